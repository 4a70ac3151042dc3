/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.data;

import java.util.Iterator;

public interface Field {
	String getFieldName();

	String getFieldLabel();

	StorageType getFieldStorage();

	MeasurementType getFieldMeasurement();

	RoleType getFieldRole();

	Iterator<Object> getValueLabelKeys();

	String getValueLabel(Object key);
}
