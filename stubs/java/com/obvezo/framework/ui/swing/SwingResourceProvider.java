/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.ui.swing;

import com.obvezo.framework.ui.common.UISession;

public interface SwingResourceProvider {
	String getLabel(String key);

	Integer getAccessKey(String key);

	String getTooltip(String key);

	String getDescription(String key);

	UISession getUISession();
}
