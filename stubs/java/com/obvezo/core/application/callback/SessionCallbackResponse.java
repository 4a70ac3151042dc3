/* Stand-in for the host workbench's runtime, which cannot be had here. */
package com.obvezo.core.application.callback;

import com.obvezo.framework.common.session.SessionCallbackType;

public class SessionCallbackResponse {
	public SessionCallbackResponse(SessionCallbackType type) {
	}
}
