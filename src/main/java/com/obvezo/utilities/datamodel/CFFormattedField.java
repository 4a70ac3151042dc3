/*
 * Adds formatting to a field by passing both format getters on to a FormattedField supplied after
 * construction. The constructors only hand their arguments to the parent field class.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.Geo;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.data.MissingValueDescriptor;
import com.obvezo.framework.common.data.ModelOutputDescriptor;
import com.obvezo.framework.common.data.RoleType;
import com.obvezo.framework.common.data.StorageType;
import com.obvezo.framework.common.data.StructureType;
import com.obvezo.framework.common.data.format.FieldFormat;
import com.obvezo.framework.common.data.format.FormattedField;

import java.util.TreeMap;

public class CFFormattedField extends CFField implements FormattedField {

    /**
     * While this is null, getFieldFormat and getSharedFormatName both return null rather than
     * throwing.
     */
    private FormattedField formattedField;

    public CFFormattedField(String name, String label, MeasurementType measurementType,
            StorageType storageType, TreeMap<Object, String> valueLabels, RoleType fieldRole,
            ModelOutputDescriptor modelOutputDescriptor,
            MissingValueDescriptor missingValueDescriptor, StructureType structureType,
            int elementCount, int depth, Geo geo) {
        super(name, label, measurementType, storageType, valueLabels, fieldRole,
                modelOutputDescriptor, missingValueDescriptor, structureType, elementCount, depth,
                geo);

    }

    /**
     * Builds the field from an existing field; this constructor does not set the formatting
     * delegate, which has to be supplied through setFormattedField.
     */
    public CFFormattedField(Field field) {
        super(field);
    }

    public CFFormattedField(String name, Field fieldMetadata) {
        super(name, fieldMetadata);
    }

    public FieldFormat getFieldFormat() {
        if (formattedField != null)
            return formattedField.getFieldFormat();
        return null;
    }

    public String getSharedFormatName() {
        if (formattedField != null)
            return formattedField.getSharedFormatName();
        return null;
    }

    /**
     * Any FormattedField works here, for example a CFFormattedFieldFormat. Passing null turns
     * formatting off again, and both getters then return null.
     */
    public void setFormattedField(FormattedField formattedField) {
        this.formattedField = formattedField;
    }

}
