/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.extension.interaction;

public class InteractorEvent {
	private final byte[] message;

	public InteractorEvent(byte[] message) {
		this.message = message;
	}

	public byte[] getMessage() {
		return message;
	}
}
