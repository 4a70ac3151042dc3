/*
 * Describes a field's allowed values as the keys of a sorted value-label map. Flag and partition
 * roles are mapped to positions in that sorted order.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.data.StorageType;
import com.obvezo.framework.common.data.ValidValueDescriptor;
import com.obvezo.framework.common.data.ValidValueType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class CFValidValues implements ValidValueDescriptor {

    StorageType storageType;
    MeasurementType measurementType;
    TreeMap<Object, String> valueLabels = new TreeMap<Object, String>();
    /**
     * This snapshot of the keys is taken in the constructor, while valueLabels keeps the caller's
     * map. Later changes to that map therefore show in getValueCount and getValues but not in the
     * flag and partition lookups.
     */
    List<Object> values;

    /**
     * valueLabels must not be null, because its keySet is read at once.
     */
    public CFValidValues(MeasurementType measurementType, StorageType storageType,
            TreeMap<Object, String> valueLabels) {
        this.measurementType = measurementType;
        this.storageType = storageType;
        this.valueLabels = valueLabels;
        this.values = Collections.unmodifiableList(new ArrayList<Object>(valueLabels.keySet()));
    }

    public int getValueCount() {
        return valueLabels.size();
    }

    public List<Object> getValues() {
        return new ArrayList<Object>(valueLabels.keySet());
    }

    public Object getFlagFalse() {
        return (values.size() > 0) ? values.get(0) : null;
    }

    public Object getFlagTrue() {
        return (values.size() > 1) ? values.get(1) : null;
    }

    /**
     * Picks by sorted position. With keys 1, 2 and 3, training is 1, testing 2 and validation 3;
     * with keys "F" and "T", flagFalse is "F" and flagTrue is "T". Too few keys, or any other
     * type, gives null.
     */
    public Object getValidValue(ValidValueType type) {
        Object result = null;
        if (type == ValidValueType.flagFalse)
            result = (values.size() > 0) ? values.get(0) : null;
        else if (type == ValidValueType.flagTrue)
            result = (values.size() > 1) ? values.get(1) : null;
        else if (type == ValidValueType.partitionTraining)
            result = (values.size() > 0) ? values.get(0) : null;
        else if (type == ValidValueType.partitionTesting)
            result = (values.size() > 1) ? values.get(1) : null;
        else if (type == ValidValueType.partitionValidation)
            result = (values.size() > 2) ? values.get(2) : null;
        return result;
    }

    public boolean hasRange() {
        return false;
    }

    public Object getRangeLowerBound() {
        return null;
    }

    public Object getRangeUpperBound() {
        return null;
    }

}
