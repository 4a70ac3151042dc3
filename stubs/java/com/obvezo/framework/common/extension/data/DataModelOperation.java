/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.extension.data;

public interface DataModelOperation {
}
