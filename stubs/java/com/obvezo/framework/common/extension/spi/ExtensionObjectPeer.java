/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.extension.spi;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;

public interface ExtensionObjectPeer {
	void initExtensionObject(ExtensionObject feature, Properties props, ExtensionObjectContext context);

	void disposeExtensionObject();

	void onExtensionObjectEvent(ExtensionObjectEvent event);
}
