/* Stand-in for the host workbench's runtime, which cannot be had here. */
package com.obvezo.core.extension.feature;

import com.obvezo.core.datamodel.AddFieldImpl;
import com.obvezo.core.datamodel.OutputDataModel;
import com.obvezo.core.extension.interaction.PythonInteractor;
import com.obvezo.core.property.PropertySetEvent;
import com.obvezo.core.property.PropertySetListener;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.data.FieldSortDirection;
import com.obvezo.framework.common.data.FieldSortMode;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.framework.common.extension.data.FieldBase;
import com.obvezo.framework.common.extension.interaction.Interactor;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;
import com.obvezo.framework.common.extension.spi.InteractorListener;
import com.obvezo.framework.common.extension.spi.OutputDataModelProvider;
import com.obvezo.framework.common.extension.spi.PaswDataModelException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/** The host's node: holds the properties and joins the plug-in's peer to the runtime. */
public class FeatureImpl implements Feature {
	private final ExtensionObjectPeer peer;
	private final ResourceBundle messages;
	private final Properties properties = new Properties();
	private final List<PropertySetListener> listeners = new ArrayList<PropertySetListener>();

	public FeatureImpl(ExtensionObjectPeer peer, ResourceBundle messages) {
		this.peer = peer;
		this.messages = messages;
		peer.initExtensionObject(this, properties, null);
	}

	public void addPropertySetListener(PropertySetListener listener) {
		listeners.add(listener);
	}

	public Properties getProperties() {
		return properties;
	}

	public Object getProperty(String name) {
		return properties.getProperty(name);
	}

	public void setProperty(String name, Object value) {
		properties.setProperty(name, value);
		Properties changed = new Properties();
		changed.setProperty(name, value);
		for (PropertySetListener listener : listeners)
			listener.propertySetChanged(new PropertySetEvent(changed));
	}

	public String getLocalizedMessage(String key) {
		return messages.getString(key);
	}

	public ExtensionObjectPeer getExtensionObjectPeer() {
		return peer;
	}

	public Interactor newInteractor(String id, InteractorListener listener) {
		return new PythonInteractor(listener);
	}

	/** The input model's fields, then those the peer's operations add; null when the peer fails. */
	public DataModel getOutputDataModel(DataModel inputDataModel, Properties props) {
		OutputDataModel output = new OutputDataModel();
		try {
			List<DataModelOperation> operations = ((OutputDataModelProvider) peer).getDataModelOperations(inputDataModel, props);
			if (inputDataModel != null) {
				Iterator<Field> fields = inputDataModel.fieldIterator(FieldSortMode.natural, FieldSortDirection.ascending, false);
				while (fields.hasNext())
					output.addField(fields.next());
			}
			if (operations != null) {
				for (DataModelOperation operation : operations) {
					AddFieldImpl addField = (AddFieldImpl) operation;
					output.addField(new FieldBase(addField.getName(), addField.getField()));
				}
			}
		} catch (PaswDataModelException e) {
			System.err.println(e.getMessage());
			return null;
		}
		return output;
	}
}
