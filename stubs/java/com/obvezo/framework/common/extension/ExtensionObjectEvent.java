/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.extension;

public class ExtensionObjectEvent {
	public enum EventType {
		serverPreExecution
	}

	private final EventType type;
	private final Object data;

	public ExtensionObjectEvent(EventType type, Object data) {
		this.type = type;
		this.data = data;
	}

	public EventType getEventType() {
		return type;
	}

	public Object getEventData() {
		return data;
	}
}
