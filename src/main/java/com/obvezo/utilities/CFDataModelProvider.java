/*
 * Holds one CFDataModel that is filled by parsing data-model XML, and exposes it both as a
 * DataModel and as a list of add-field operations. Until setDataModelXml succeeds, the model has
 * no fields and getDataModelOperation returns an empty list. The static helpers do not use that
 * model. They serialize any DataModel back to an XML string, and compare two models field by field
 * by name, storage, measurement and role.
 */
package com.obvezo.utilities;

import com.obvezo.core.datamodel.AddFieldImpl;
import com.obvezo.core.extension.runtime.DataModelXML;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.FieldSortDirection;
import com.obvezo.framework.common.data.FieldSortMode;
import com.obvezo.framework.common.data.MeasurementType;
import com.obvezo.framework.common.data.RoleType;
import com.obvezo.framework.common.data.StorageType;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.utilities.datamodel.CFDataModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CFDataModelProvider {


	/**
	 * The only model this provider owns; getDataModel hands out this same object, so callers see
	 * later parses through it.
	 */
	private CFDataModel dataModel = new CFDataModel();
	
	/**
	 * Parse a datamodel through the internal XML String  
	 * 
	 */
	
	public boolean setDataModelXml(String dataModelXml,boolean includeFormat) {
		return dataModel.setDataModelXml(dataModelXml,includeFormat);
	}


	public DataModel getDataModel() {
		return dataModel;
	}
	
	
	public List<DataModelOperation>  getDataModelOperation() {
		List<DataModelOperation> operations = new ArrayList<DataModelOperation>();
		// Natural ascending order without labels; the list of operations follows whatever order
		// this iterator yields.
		Iterator<Field> fieldIt =getDataModel().fieldIterator(FieldSortMode.natural, FieldSortDirection.ascending, false);
		while(fieldIt.hasNext()) {
			Field field = fieldIt.next();
			// Each field becomes one add operation keyed by the field's own name.
			operations.add(new AddFieldImpl(field.getFieldName(), field));
		}
		return operations;
	}
	
	public static String getDataModelXML(DataModel dataModel) {
	    String result = "";
	    try {
	        ByteArrayOutputStream out = new ByteArrayOutputStream();
	        // Any exception while building, writing or decoding is swallowed, so failure yields
	        // the empty string set above and cannot be told apart from empty output.
	        DataModelXML.getInstance().writeDocument(out, DataModelXML.getDataModelXML(dataModel, true));
	        // The buffered bytes are decoded as UTF-8.
	        result = out.toString("UTF-8");
	    } catch (Exception e) {
	    }
	    return result;
	}

	/**
	 * Matching is by position, not by name: the counts must agree, then field i of each model must
	 * share name, storage, measurement and role, so fields A,B against B,A return false. Labels
	 * and value labels are not compared.
	 */
	public static Boolean isDataModelEqual(DataModel dataModel1, DataModel dataModel2) {
	    if (dataModel1.getFieldCount() != dataModel2.getFieldCount()) {
	        return false;
	    }
	    for (int i = 0; i < dataModel1.getFieldCount(); i++) {
	        Field field1 = dataModel1.getField(dataModel1.getFieldName(i));
	        Field field2 = dataModel2.getField(dataModel2.getFieldName(i));
	        if (!(field1.getFieldName().equals(field2.getFieldName()) 
	            && storageEqual(field1.getFieldStorage(), field2.getFieldStorage()) 
	            && measurementEqual(field1.getFieldMeasurement(), field2.getFieldMeasurement())
	            && roleEqual(field1.getFieldRole(), field2.getFieldRole()))) {
	            return false;
	        }
	    }
	    return true;
	}

	/**
	 * Compares by enum constant name rather than identity; a null argument throws before any
	 * comparison.
	 */
	protected static boolean storageEqual(StorageType a, StorageType b) {
		return a.name().equals(b.name());
	}
	
	protected static boolean measurementEqual(MeasurementType a, MeasurementType b) {
		return a.name().equals(b.name());
	}
	
	protected static boolean roleEqual(RoleType a, RoleType b) {
		return a.name().equals(b.name());
	}
}
