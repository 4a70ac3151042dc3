/* Stand-in for the host workbench's runtime, which cannot be had here. */
package com.obvezo.core.datamodel;

import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.extension.data.DataModelOperation;

/** Adds a field, under the given name, to a node's output data model. */
public class AddFieldImpl implements DataModelOperation {
	private final String name;
	private final Field field;

	public AddFieldImpl(String name, Field field) {
		this.name = name;
		this.field = field;
	}

	public String getName() {
		return name;
	}

	public Field getField() {
		return field;
	}
}
