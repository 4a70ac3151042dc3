/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.ui.swing;

import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.ui.common.UICallbackRequest;

import javax.swing.JTabbedPane;

public interface ExtensionObjectSwingUI {
	ExtensionObject getExtensionObject();

	Object getControlValue(String controlId);

	JTabbedPane getJTabbedPane();

	SwingResourceProvider getSwingResourceProvider();

	UICallbackRequest newUICallbackRequest(String actionName, Object data);

	Object invokeUICallback(UICallbackRequest request);
}
