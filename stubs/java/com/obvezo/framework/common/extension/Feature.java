/* Stand-in for the host workbench's framework API, which cannot be had here. */
package com.obvezo.framework.common.extension;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.extension.interaction.Interactor;
import com.obvezo.framework.common.extension.spi.InteractorListener;

public interface Feature extends ExtensionObject {
	Interactor newInteractor(String id, InteractorListener listener);

	DataModel getOutputDataModel(DataModel inputDataModel, Properties props);
}
