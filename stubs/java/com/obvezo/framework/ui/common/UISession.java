/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.ui.common;

import com.obvezo.core.application.callback.SessionCallbackRequest;
import com.obvezo.core.application.callback.SessionCallbackResponse;

public interface UISession {
	Object getFrameworkUISupport();

	void handleCallback(SessionCallbackRequest request, SessionCallbackResponse response);
}
