/* Stand-in for the host workbench's runtime, which cannot be had here. */
package com.obvezo.core.util;

import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.FieldSortDirection;
import com.obvezo.framework.common.data.FieldSortMode;

import java.util.Iterator;
import java.util.List;

/** Iterates a model's fields; natural ascending order is the order they are given in. */
public class FieldListSorter {
	public Iterator<Field> fieldIterator(DataModel model, List<Field> fields, FieldSortMode ordering,
			FieldSortDirection direction, boolean showLabels) {
		return fields.iterator();
	}
}
