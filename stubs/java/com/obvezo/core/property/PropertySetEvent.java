/* Stand-in for the host workbench's runtime, which cannot be had here. */
package com.obvezo.core.property;

import com.obvezo.framework.common.core.Properties;

public class PropertySetEvent {
	private final Properties properties;

	public PropertySetEvent(Properties properties) {
		this.properties = properties;
	}

	/** The properties that were set. */
	public Properties getProperties() {
		return properties;
	}
}
