/*
 * Holds the property keys and the feature reference that the JSON import and export peers build
 * on. initExtensionObject stores the feature, disposeExtensionObject clears it, and getProperty
 * reads from that feature's properties, so getProperty only works between those two calls. The
 * default getDataModelOperations returns null and the event hook does nothing; the subclasses
 * override them.
 */
package com.obvezo.json.peer;

import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;
import com.obvezo.framework.common.extension.spi.OutputDataModelProvider;
import com.obvezo.framework.common.extension.spi.PaswDataModelException;

import java.util.List;

/**
 *
 *  Basic Peer class for JSON import and export peer, exposing the basic attributes and
 *  common methods. 
 * 
 */
public class JsonBasePeer implements ExtensionObjectPeer, OutputDataModelProvider {
	
    /**
     * The export and import path keys hold the same string, so both peers read the file path from
     * one property.
     */
    protected final static String EXPORT_FILEPATH = "full_filename";
    protected final static String EXPORT_SYNTAX = "pythonexport.export_syntax";
    
    /**
     * Public because the UI peer compares control ids against this key.
     */
    public final static String IMPORT_FILE_PATH = "full_filename";
    protected final static String AUTO_LABEL = "autoLabel";
    protected final static String STRING_FORMAT = "stringFormat";
    
    
    protected final static String IMPORT_SYNTAX = "pythonimport.import_syntax";
    protected final static String PYTHON_INTERACTOR = "pythoninteractor";
    /**
     * Built from the interactor name plus a suffix, the same "name.syntax" shape as the other
     * script keys.
     */
    protected final static String INTERACTOR_SYNTAX = PYTHON_INTERACTOR + ".interactor_syntax";
    
    protected ExtensionObject feature = null;
    
	@Override
	public void disposeExtensionObject() {
		feature = null;
	}

	@Override
	public void initExtensionObject(ExtensionObject feature, Properties props, ExtensionObjectContext context) {
		this.feature = feature;
	}

	
	@Override
	public List<DataModelOperation> getDataModelOperations(
			DataModel inputDataModel, Properties props)
			throws PaswDataModelException {
		// Returns null, not an empty list, so callers of this base version must handle null.
		return null;
	}

	@Override
	public void onExtensionObjectEvent(ExtensionObjectEvent event) {
	}

	/**
	 * Throws NullPointerException before initExtensionObject or after disposeExtensionObject,
	 * since feature is then null.
	 */
	protected Object getProperty(String propertyKey) {
		return feature.getProperties().getProperty(propertyKey);
	}
}
