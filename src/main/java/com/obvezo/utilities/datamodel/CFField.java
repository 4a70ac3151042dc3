/*
 * Describes one data field: name, label, measurement, storage, role, value labels, structure, geo
 * and optional missing-value and model-output descriptors. The full constructor builds a
 * CFValidValues from the value labels only when there are any. The copy constructor keeps just the
 * core attributes and shares labels with a CFField source. Only null counts as missing or invalid.
 * Storage is the one attribute with a setter.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.framework.common.data.ExtendedField;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.Geo;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.data.MissingValueDescriptor;
import com.obvezo.framework.common.data.ModelOutputDescriptor;
import com.obvezo.framework.common.data.RoleType;
import com.obvezo.framework.common.data.StorageType;
import com.obvezo.framework.common.data.StructureType;
import com.obvezo.framework.common.data.ValidValueDescriptor;
import com.obvezo.framework.common.extension.data.FieldBase;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

public class CFField extends CFExtendableAdaptor implements ExtendedField {

	String name;

	String label;

	MeasurementType measurementType;

	StorageType storageType;
	
	StructureType structureType;
	int elementCount;
	int depth;
	Geo geo;
	
	/**
	 * Defaults to an empty map so the label getters work when no labels are given.
	 */
	TreeMap<Object, String> valueLabels = new TreeMap<Object, String>();

	/**
	 * Defaults to none, but the full constructor overwrites it with its argument even when that is
	 * null.
	 */
	RoleType fieldRole = RoleType.none;

	/**
	 * Null whenever there are no value labels.
	 */
	CFValidValues validValues;

	ModelOutputDescriptor modelOutputDescriptor;

	MissingValueDescriptor missingValueDescriptor = null;


	public CFField(String name, String label, MeasurementType measurementType, StorageType storageType,
			TreeMap<Object, String> valueLabels, RoleType fieldRole, ModelOutputDescriptor modelOutputDescriptor,
			MissingValueDescriptor missingValueDescriptor,
			StructureType structureType, int elementCount, int depth, Geo geo) {
		this.name = name;
		this.label = label;
		this.measurementType = measurementType;
		this.storageType = storageType;

		if (valueLabels != null) {
			// The caller's map is kept, not copied, so the caller's later changes show through the
			// label getters.
			this.valueLabels = valueLabels;
		}
		this.fieldRole = fieldRole;
		// Built from the same map: labels {1:"Yes"} give a CFValidValues, while null or an empty
		// map leaves it null.
		this.validValues = this.valueLabels.size() > 0 ? new CFValidValues(measurementType, storageType, valueLabels) : null;
		this.modelOutputDescriptor = modelOutputDescriptor;

		this.missingValueDescriptor = missingValueDescriptor;

		this.structureType = structureType;
		this.elementCount = elementCount;
		this.depth = depth;
		this.geo = geo;
	}
	
	public CFField(Field field) {
		this(field.getFieldName(),field);
	}

	/**
	 * Copies only name, label, measurement, storage and role; structure, geo, missing values and
	 * model output are left unset. Value labels are shared, not copied, and only when the source
	 * is or wraps a CFField.
	 */
	public CFField(String name, Field fieldMetadata) {
		this.name = name;
		this.label = fieldMetadata.getFieldLabel();
		this.measurementType = fieldMetadata.getFieldMeasurement();
		this.storageType = fieldMetadata.getFieldStorage();

		// valueLabels stays empty unless taken from a CFField.
		this.valueLabels = new TreeMap<Object, String>();
		this.validValues = null;

		// Unwraps one FieldBase layer so a wrapped CFField still passes on its labels.
		Field baseField = fieldMetadata instanceof FieldBase ? ((FieldBase)fieldMetadata).getBaseField() : fieldMetadata;
		if(baseField instanceof CFField) {
			CFField toolField = (CFField)baseField;
			// The map and valid values object are shared with the source, so a change to one map
			// shows in both fields.
			this.valueLabels = toolField.valueLabels;
			this.validValues = toolField.validValues;
		}
		this.fieldRole = fieldMetadata.getFieldRole();
	}
	
	public CFField changeFieldName(String newName) {
		// Returns a new field and leaves this one unchanged; the copy drops what the copy
		// constructor drops.
		return new CFField(newName,this);
	}

	public String getFieldName() {
		return name;
	}

	public String getFieldLabel() {
		return label;
	}

	public MeasurementType getFieldMeasurement() {
		return measurementType;
	}

	public StorageType getFieldStorage() {
		return storageType;
	}

	public void setFieldStorage(StorageType storageType) {
		// validValues is not rebuilt, so it keeps the storage type it was built with.
		this.storageType = storageType;
	}

	public RoleType getFieldRole() {
		return fieldRole;
	}

	public boolean isValidValue(Object value) {
		// Any non-null value counts as valid; neither descriptor is consulted.
		return !isMissingValue(value);
	}

	public boolean hasValidValueDescriptor() {
		return validValues != null;
	}

	public ValidValueDescriptor getValidValueDescriptor() {
		return validValues;
	}

	public boolean isMissingValue(Object value) {
		// Only null is missing; the missing-value descriptor is not consulted.
		return value == null;
	}

	public boolean hasMissingValueDescriptor() {
		return missingValueDescriptor != null;
	}

	public MissingValueDescriptor getMissingValueDescriptor() {
		return missingValueDescriptor;
	}

	public boolean isMeasureUnorderedSet() {
		return measurementType == MeasurementType.nominal;
	}

	public boolean isMeasureOrderedSet() {
		return measurementType == MeasurementType.ordinal;
	}

	public boolean isMeasureFlag() {
		return measurementType == MeasurementType.flag;
	}

	public boolean isMeasureContinuous() {
		return measurementType == MeasurementType.continuous;
	}

	public boolean isMeasureDiscrete() {
		return measurementType == MeasurementType.discrete;
	}

	public boolean isStorageInteger() {
		return storageType == StorageType.integer;
	}

	public boolean isStorageDecimal() {
		// Decimal storage means the real type.
		return storageType == StorageType.real;
	}

	public boolean isStorageString() {
		return storageType == StorageType.string;
	}

	public boolean isStorageDateTime() {
		// Date, time and timestamp all count as date-time.
		return storageType == StorageType.date || storageType == StorageType.time ||
				storageType == StorageType.timestamp;
	}

	public Iterator<Object> getValueLabelKeys() {
		return this.valueLabels.keySet().iterator();
	}

	public String getValueLabel(Object key) {
		// A null key returns null without a lookup, since a naturally ordered TreeMap throws on a
		// null key.
		return key != null ? this.valueLabels.get(key) : null;
	}

	public int getStringLength() {
		// A fixed length of 10 for string storage and 0 otherwise, whatever the data holds.
		return isStorageString() ? 10 : 0;
	}

	public boolean isModelOutputField() {
		// A field counts as model output exactly when it has a model-output descriptor.
		return this.modelOutputDescriptor != null;
	}

	public ModelOutputDescriptor getModelOutputDescriptor() {
		return this.modelOutputDescriptor;
	}

	public StructureType getFieldStructure() {
		return structureType;
	}

	public int getElementCount() {
		return elementCount;
	}
	
	public int getDepth() {
		return depth;
	}
	
	public Geo getGeo() {
		return geo;
	}

	public Vector<String> getAttributeValues(String attributeName) {
		// Always null for any attribute name.
		return null;
	}
}
