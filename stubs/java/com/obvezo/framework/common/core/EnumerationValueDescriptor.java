/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.core;

import java.util.Arrays;
import java.util.List;

public class EnumerationValueDescriptor {
	private final List<CFEnum> values;

	public EnumerationValueDescriptor(CFEnum... values) {
		this.values = Arrays.asList(values);
	}

	public List<CFEnum> getEnumValues() {
		return values;
	}
}
