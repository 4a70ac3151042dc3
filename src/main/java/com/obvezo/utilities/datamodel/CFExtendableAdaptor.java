/*
 * Gives a class a map of extended values keyed by ExtendedValue; CFDataModel and CFField inherit
 * it. Values are stored and read directly, with no validation.
 */
package com.obvezo.utilities.datamodel;

import com.obvezo.framework.common.Extendable;
import com.obvezo.framework.common.ExtendedValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CFExtendableAdaptor implements Extendable {

	
	private Map<ExtendedValue,Object> extendedValues = new HashMap<ExtendedValue,Object>();

	
	/**
	 * Returns null both for an absent key and for a key stored with null; containsExtendedValue
	 * tells them apart.
	 */
	public Object getExtendedValue(ExtendedValue valueType) {
		return extendedValues.get(valueType);
	}
	public void setExtendedValue(ExtendedValue valueType, Object value) {
		extendedValues.put(valueType,value);
	}

	public boolean containsExtendedValue(ExtendedValue valueType) {
		return extendedValues.containsKey(valueType);
	}

	public Iterator<ExtendedValue> extendedValueTypes() {
		// Key order follows the hash map, not insertion.
		return extendedValues.keySet().iterator();
	}
}
