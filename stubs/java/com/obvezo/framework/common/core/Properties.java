/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** A property map. */
public class Properties {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public Object getProperty(String name) {
		return values.get(name);
	}

	public void setProperty(String name, Object value) {
		values.put(name, value);
	}

	public boolean containsProperty(String name) {
		return values.containsKey(name);
	}
}
