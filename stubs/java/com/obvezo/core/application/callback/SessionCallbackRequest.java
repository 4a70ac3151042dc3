/* Stand-in for the host workbench's runtime, which cannot be had here. */
package com.obvezo.core.application.callback;

import com.obvezo.framework.common.session.SessionCallbackType;

public class SessionCallbackRequest {
	private final SessionCallbackType type;
	private final String id;

	public SessionCallbackRequest(SessionCallbackType type, String id, Object object) {
		this.type = type;
		this.id = id;
	}

	public SessionCallbackType getType() {
		return type;
	}

	public String getId() {
		return id;
	}
}
