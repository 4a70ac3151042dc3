/*
 * Keeps a data model's fields in an ordered vector, filled either by CFDataModelParser from XML or
 * by setFields. Name lookups are linear scans. Index order is insertion order, and field groups
 * are not supported. Its FieldFormats methods forward to a separate format source, which
 * setToolFieldFormats must supply before any format query.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.core.util.FieldListSorter;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.FieldGroup;
import com.obvezo.framework.common.data.FieldSortDirection;
import com.obvezo.framework.common.data.FieldSortMode;
import com.obvezo.framework.common.data.StorageType;
import com.obvezo.framework.common.data.format.FieldFormat;
import com.obvezo.framework.common.data.format.FieldFormats;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CFDataModel extends CFExtendableAdaptor implements DataModel,FieldFormats {
	/**
	 * Insertion order defines the index order used by getFieldName.
	 */
	private Vector<Field> fields = new Vector<Field>();

	private FieldListSorter fieldSorter = new FieldListSorter();
	/**
	 * Stays null until setToolFieldFormats; the three format getters dereference it.
	 */
	private FieldFormats fieldFormats ;
	public CFDataModel() {}
	
	public boolean setDataModelXml(String dataModelXml,boolean includeFormat) {
		return loadDataModelXML(dataModelXml,includeFormat);
	}

	/**
	 * Replaces all current fields with the list's elements in list order; later changes to the
	 * list itself do not reach this model.
	 */
	public void setFields( List<Field> list) {
		fields.clear();
		fields.addAll(list);
	}
	
	public void setToolFieldFormats(FieldFormats fieldFormats) {
		this.fieldFormats = fieldFormats;
	}
	public Field getField(String name) {
		return lookupField(name);
	}

	public int getFieldGroupCount() {
		// Reports no groups, matching getFieldGroup's null.
		return 0;
	}

	public FieldGroup getFieldGroup(int index) {
		return null;
	}

	public boolean containsField(String name) {
		return lookupField(name) != null;
	}

	public int getFieldCount() {
		return fields.size();
	}

	public String getFieldName(int index) {
		return fields.get(index).getFieldName();
	}

	public Iterator<Field> fieldIterator(FieldSortMode ordering, FieldSortDirection direction, boolean showLabels) {
		// The sorter works on a clone of the vector, so sorting or iterating never reorders the
		// stored fields.
		return this.fieldSorter.fieldIterator(this, (Vector<Field>) this.fields.clone(), ordering, direction, showLabels);
	}
	
	public FieldFormat getDefaultFieldFormat(StorageType storageType) {
		return fieldFormats.getDefaultFieldFormat(storageType);
	}

	public FieldFormat getSharedFieldFormat(String name) {
		return fieldFormats.getSharedFieldFormat(name);
	}

	public List<FieldFormat> getSharedFieldFormats() {
		return fieldFormats.getSharedFieldFormats();
	}
	
	/**
	 * Returns the first field with that name when names repeat; a null name matches nothing, and a
	 * miss returns null.
	 */
	private Field lookupField(String name) {
		for (Field field : fields) {
			if (field.getFieldName().equals(name))
				return field;
		}
		return null;
	}
	
	private boolean loadDataModelXML(String dataModelXml, boolean includeFormat) {
		// The parser fills this model in place, and its boolean result is passed back unchanged to
		// setDataModelXml callers.
		return CFDataModelParser.parseDataModelXml(this, dataModelXml, includeFormat);
	}


}
