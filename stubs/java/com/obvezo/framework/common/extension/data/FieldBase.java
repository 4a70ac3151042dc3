/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.extension.data;

import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.data.RoleType;
import com.obvezo.framework.common.data.StorageType;

import java.util.Iterator;

/** The host's field in its output data model: the field an operation brought, under the operation's name. */
public class FieldBase implements Field {
	private final String name;
	private final Field baseField;

	public FieldBase(String name, Field baseField) {
		this.name = name;
		this.baseField = baseField;
	}

	public Field getBaseField() {
		return baseField;
	}

	public String getFieldName() {
		return name;
	}

	public String getFieldLabel() {
		return baseField.getFieldLabel();
	}

	public StorageType getFieldStorage() {
		return baseField.getFieldStorage();
	}

	public MeasurementType getFieldMeasurement() {
		return baseField.getFieldMeasurement();
	}

	public RoleType getFieldRole() {
		return baseField.getFieldRole();
	}

	public Iterator<Object> getValueLabelKeys() {
		return baseField.getValueLabelKeys();
	}

	public String getValueLabel(Object key) {
		return baseField.getValueLabel(key);
	}
}
