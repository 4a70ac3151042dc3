/* Stand-in for the host workbench's UI session and resources, which cannot be had here. */
package com.obvezo.core.ui;

import com.obvezo.core.application.callback.SessionCallbackRequest;
import com.obvezo.core.application.callback.SessionCallbackResponse;
import com.obvezo.framework.ui.common.UISession;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.FrameworkSwingSupport;
import com.obvezo.framework.ui.swing.SwingResourceProvider;

import java.util.ResourceBundle;

/**
 * A dialog's resources from the plug-in's bundle (KEY.label, KEY.accessKey, KEY.tooltip,
 * KEY.description), and its session, which shows the help topic asked for.
 */
public class DialogSession implements SwingResourceProvider, UISession, FrameworkSwingSupport {
	private final ResourceBundle bundle;

	public DialogSession(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	private String get(String key) {
		return bundle.containsKey(key) ? bundle.getString(key) : null;
	}

	public String getLabel(String key) {
		return get(key + ".label");
	}

	public Integer getAccessKey(String key) {
		String accessKey = get(key + ".accessKey");
		return accessKey == null ? null : Integer.valueOf(Character.toUpperCase(accessKey.charAt(0)));
	}

	public String getTooltip(String key) {
		return get(key + ".tooltip");
	}

	public String getDescription(String key) {
		return get(key + ".description");
	}

	public UISession getUISession() {
		return this;
	}

	public Object getFrameworkUISupport() {
		return this;
	}

	public boolean helpRequested(ExtensionObjectSwingUI swingUI) {
		return false;
	}

	public void handleCallback(SessionCallbackRequest request, SessionCallbackResponse response) {
		System.out.println("Help: " + request.getId());
	}
}
