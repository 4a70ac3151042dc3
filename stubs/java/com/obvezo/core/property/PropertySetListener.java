/* Stand-in for the host workbench's runtime, which cannot be had here. */
package com.obvezo.core.property;

public interface PropertySetListener {
	void propertySetChanged(PropertySetEvent event);
}
