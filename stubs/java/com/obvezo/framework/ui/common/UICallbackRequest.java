/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.ui.common;

public class UICallbackRequest {
	private final String actionName;

	public UICallbackRequest(String actionName) {
		this.actionName = actionName;
	}

	public String getActionName() {
		return actionName;
	}
}
