/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.ui.swing;

public class SwingUIEvent {
	public enum EventType {
		controlValueChanged
	}

	private final EventType type;
	private final Object data;

	public SwingUIEvent(EventType type, Object data) {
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
