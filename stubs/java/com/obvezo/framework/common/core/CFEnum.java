/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.core;

public class CFEnum {
	private final String label;

	public CFEnum(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public String toString() {
		return label;
	}
}
