/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.data;

import java.util.Iterator;

public interface DataModel {
	int getFieldCount();

	String getFieldName(int index);

	Field getField(String name);

	Iterator<Field> fieldIterator(FieldSortMode ordering, FieldSortDirection direction, boolean showLabels);
}
