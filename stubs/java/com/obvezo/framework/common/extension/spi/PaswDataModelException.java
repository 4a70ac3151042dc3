/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.extension.spi;

public class PaswDataModelException extends Exception {
	private static final long serialVersionUID = 1L;

	public PaswDataModelException(String message) {
		super(message);
	}
}
