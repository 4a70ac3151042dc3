/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.data.format;

import com.obvezo.framework.common.data.StorageType;

import java.util.List;

public interface FieldFormats {
	FieldFormat getDefaultFieldFormat(StorageType storageType);

	FieldFormat getSharedFieldFormat(String name);

	List<FieldFormat> getSharedFieldFormats();
}
