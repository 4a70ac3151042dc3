/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.ui.swing.spi;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.SwingUIEvent;

public interface ExtensionObjectSwingUIPeer {
	void initSwingUI(ExtensionObjectSwingUI swingUI, Properties props, ExtensionObjectSwingUIContext context);

	void onSwingUIEvent(SwingUIEvent event);

	void handleAction(String actionName, String controlName, Properties controlValues);

	void disposeSwingUI();
}
