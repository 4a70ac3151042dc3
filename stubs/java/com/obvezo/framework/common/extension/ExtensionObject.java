/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.extension;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;

public interface ExtensionObject {
	Properties getProperties();

	Object getProperty(String name);

	void setProperty(String name, Object value);

	String getLocalizedMessage(String key);

	ExtensionObjectPeer getExtensionObjectPeer();
}
