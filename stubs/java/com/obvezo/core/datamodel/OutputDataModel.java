/* Stand-in for the host workbench's runtime, which cannot be had here. */
package com.obvezo.core.datamodel;

import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.FieldSortDirection;
import com.obvezo.framework.common.data.FieldSortMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A node's output data model: its fields in order. */
public class OutputDataModel implements DataModel {
	private final List<Field> fields = new ArrayList<Field>();

	public void addField(Field field) {
		fields.add(field);
	}

	public int getFieldCount() {
		return fields.size();
	}

	public String getFieldName(int index) {
		return fields.get(index).getFieldName();
	}

	public Field getField(String name) {
		for (Field field : fields) {
			if (field.getFieldName().equals(name))
				return field;
		}
		return null;
	}

	public Iterator<Field> fieldIterator(FieldSortMode ordering, FieldSortDirection direction, boolean showLabels) {
		return fields.iterator();
	}
}
