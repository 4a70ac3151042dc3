/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.extension.interaction;

import com.obvezo.framework.common.core.Properties;

public interface Interactor {
	void initInteractor();

	Properties getInteractorProperties(Properties properties);

	byte[] request(String request, Properties properties, byte[] data);

	void disposeInteractor();
}
