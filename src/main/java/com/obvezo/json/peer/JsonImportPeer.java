/*
 * Reads a JSON file through a Python interactor to work out a data model, and builds the import
 * script run at execution time. The property listener added in initExtensionObject tracks the file
 * path; when the path changes, refreshObject clears the cache and the new path is stored.
 * getDataModelOperations queries the interactor only when a path is set and a refresh is pending,
 * turns the XML reply into operations and caches them; later calls return the cache. Errors arrive
 * through onInteractorEvent, whose parsed message getDataModelOperations waits for before it
 * throws.
 */
package com.obvezo.json.peer;

import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.core.property.PropertySetEvent;
import com.obvezo.core.property.PropertySetListener;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.ExtensionObjectContext;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.extension.data.DataModelOperation;
import com.obvezo.framework.common.extension.interaction.Interactor;
import com.obvezo.framework.common.extension.interaction.InteractorEvent;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;
import com.obvezo.framework.common.extension.spi.InteractorListener;
import com.obvezo.framework.common.extension.spi.PaswDataModelException;
import com.obvezo.utilities.CFDataModelProvider;
import com.obvezo.utilities.JsonUtils;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class JsonImportPeer extends JsonBasePeer implements InteractorListener, PropertySetListener {
    
    /**
     * Written by onInteractorEvent and polled in getDataModelOperations; reset before each
     * request.
     */
    private String errorMessage;
    /**
     * Milliseconds per poll; five polls give a wait of about 500 ms for an error message.
     */
    private int sleepTime = 100;
    /**
     * Starts true so the first call with a path queries the interactor; set false only after a
     * successful reply.
     */
    private boolean needUpdateDataModel = true;
    private String jsonFilePath;
    private List<DataModelOperation> cachedDataModel = null;
    
    /**
     * Uses the jsonFilePath field, not the property, so it reflects the path last given to
     * updateJsonFilePath; a null field throws at replace. The script asks modelerpy whether only
     * the data model is wanted, so one script serves both the data-model query and the full read.
     */
    private String getPythonScript() {
        String C_ENTER = "\n";
        String jsonScript = "";
        
        Object objStringFormat = getProperty(STRING_FORMAT);
        if(objStringFormat instanceof CFEnum)  //import node
            objStringFormat = ((CFEnum)objStringFormat).getLabel();  
        
        jsonScript += "import modelerpy" + C_ENTER;
        jsonScript += "import modeler_json" + C_ENTER;
        jsonScript += "extraParas = { 'orient' : '" + objStringFormat.toString() + "'}" + C_ENTER;
        jsonScript += "localMessages = {" + JsonUtils.getAllLocalMessage(feature) + "}" + C_ENTER;
        jsonScript += "modelerJson = modeler_json.ModelerJson(messages=localMessages)" + C_ENTER;
        // escape single quotes so the path stays inside the Python string literal
        jsonScript += "jsonFilePath = '" + jsonFilePath.replace('\\', '/').replace("'", "\\'") + "'" + C_ENTER;
        jsonScript += "modelerJson.read_json(jsonFilePath, dataModelOnly=modelerpy.isComputeDataModelOnly(), **extraParas)" + C_ENTER;
        
        return jsonScript;
    }
    
    /**
     * The cast fails for feature types other than FeatureImpl; the listener makes path changes
     * reach propertySetChanged.
     */
    public void initExtensionObject(ExtensionObject feature, Properties props, ExtensionObjectContext context) {
    	super.initExtensionObject(feature, props, context);
        ((FeatureImpl)feature).addPropertySetListener(this);
    }
    
    /**
     * True when no path is stored yet or the new one differs; stored "a.json" against "a.json"
     * gives false, and a null argument against any stored path gives true.
     */
    public boolean isJsonFilePathChange(String jsonFilePath) {

        if (this.jsonFilePath == null || !this.jsonFilePath.equals(jsonFilePath))
            return true;
        return false;
    }

    public void updateJsonFilePath(String jsonFilePath) {
        this.jsonFilePath = jsonFilePath;
    }
    
    /**
     * Marks the peer for a new query without touching the stored path.
     */
    public void refreshObject() {
        this.needUpdateDataModel = true;
        this.cachedDataModel = null;
    }
    
    public List<DataModelOperation> getDataModelOperations(DataModel inputDataModel, Properties props) throws PaswDataModelException{
        // Queries only when a non-empty path is set and a refresh is pending; otherwise the cache
        // or an empty list is returned.
        if (jsonFilePath != null && !jsonFilePath.isEmpty() && needUpdateDataModel){
            String result = null;
            Interactor interactor = null;
            try {
                Feature node = (Feature) feature;
                // Passes this peer as listener so the interactor's messages reach
                // onInteractorEvent.
                interactor = node.newInteractor(PYTHON_INTERACTOR, this);
                if (interactor != null) {
                    interactor.initInteractor();
                    // The script must be stored before getInteractorProperties reads the feature
                    // properties, so the request carries the current path.
                    feature.setProperty(INTERACTOR_SYNTAX, getPythonScript());
                    Properties ps = interactor.getInteractorProperties(feature.getProperties());
                    // Cleared so a message left from an earlier request is not taken for this one.
                    errorMessage = null;
                    byte[] response = interactor.request("getDataModel", ps, "".getBytes());
                    // A null or empty reply counts as failure: the loop waits up to five polls for
                    // an error message, and the exception carries null if none came.
                    if(response == null || response.length == 0){
                        cachedDataModel = null;
                        needUpdateDataModel = true;
                        // wait briefly for the interactor to report an error message
                        for(int i=0;i<5;i++){
                            if(errorMessage!=null)
                                break;
                            try {
                                Thread.sleep(sleepTime);
                            }catch(InterruptedException ie) {
                                break;
                            }
                        }
                        throw new PaswDataModelException(errorMessage);
                    }
                    // Decoded as UTF-8; the flag is cleared only here, so a failed query is
                    // retried on the next call.
                    result = new String(response, "UTF-8");
                    needUpdateDataModel = false;
                    
                    interactor.disposeInteractor();
                    // Nulled after disposal so the finally block does not dispose it twice.
                    interactor = null;
                }
            }catch (PaswDataModelException e) {
                // Rethrown as is; any other exception is wrapped keeping only its message.
                throw e;
            }catch (Exception e) {
                throw new PaswDataModelException(e.getMessage());
            }finally {
                if (interactor != null)
                    interactor.disposeInteractor();
            }
            
            CFDataModelProvider dataModelProvider = new CFDataModelProvider();
            // Converts the interactor's XML reply into operations, which are then cached until
            // refreshObject.
            dataModelProvider.setDataModelXml(result, true);
            cachedDataModel = dataModelProvider.getDataModelOperation(); 
            return cachedDataModel;
        } else {
            if(cachedDataModel!=null)
                return cachedDataModel;
        }
        
        // A new empty list each time, when no path is set or nothing is cached.
        List<DataModelOperation> dataModelOperations = new ArrayList<DataModelOperation>();
        
        return dataModelOperations;
    }
    
    @Override
    public void onExtensionObjectEvent(ExtensionObjectEvent event) {
        switch(event.getEventType()) {
        case serverPreExecution:
            ExtensionObjectPeer peer = (ExtensionObjectPeer) event.getEventData();
            // Identity check, so only the peer named in the event rebuilds its script.
            if(peer != null && peer == this) {
                buildScript();
            }
            break;
        }
    }
    
    private void buildScript() {
        feature.setProperty(IMPORT_SYNTAX, getPythonScript());
    }

    @Override
    public void onInteractorEvent(InteractorEvent event) {
        try {
            // Any failure, including a null message, leaves errorMessage null.
            String replyContent = new String(event.getMessage(), "UTF-8");
            errorMessage = parseErrorMessage(replyContent);
        }catch(Exception e) {
            errorMessage = null;
        }
    }
    
    /**
     * Parses the reply as XML and returns the text of the first Param element under the root, else
     * the raw reply; for <Error><Param>File not found</Param></Error> it returns "File not found".
     */
    private String parseErrorMessage(String errorContent) {
        final String PARAMETER_NODE = "Param";
        
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setIgnoringElementContentWhitespace(true);
        f.setIgnoringComments(true);
        // Turns off external entities and external DTD loading; parsers without these features
        // skip them.
        try {
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (ParserConfigurationException e) {
            // parser does not support these features
        }
        f.setXIncludeAware(false);
        f.setExpandEntityReferences(false);
        
        Document errorDom;
        try {
            InputSource source = new InputSource(new StringReader(errorContent));
            errorDom = f.newDocumentBuilder().parse(source);
        } catch (Exception e) {
            // A reply that is not XML is printed and then returned unchanged below.
            e.printStackTrace();
            errorDom = null;
        }
        
        String errorMessage = "";
        if (errorDom != null) {
            Element rootElem = errorDom.getDocumentElement();
            // Searches all descendants of the root, not only its direct children.
            NodeList params = rootElem.getElementsByTagName(PARAMETER_NODE);
            List<String> paramList = new ArrayList<String>();
            for (int i = 0; i < params.getLength(); i++) {
                Element param = (Element) params.item(i);
                String p = param.getTextContent();
                paramList.add(p);
            }
            errorMessage = paramList.size() > 0 ? paramList.get(0) : errorContent;
        }else {
            errorMessage = errorContent;
        }
        
        return errorMessage;
    }

    @Override
    public void propertySetChanged(PropertySetEvent event) {
        Properties props = event.getProperties();
        // Acts only when the changed set includes the path key; the value is read from the
        // feature, not from the event.
        if(props.containsProperty(IMPORT_FILE_PATH)) {
            String jsonFilePath = (String)feature.getProperty(IMPORT_FILE_PATH);
            File jsonFile = new File(jsonFilePath);
            // The label is the bare file name, so /data/sales.json gives sales.json; a null path
            // throws in the File constructor.
            String autoLabel = jsonFile.getName();
            feature.setProperty(AUTO_LABEL, autoLabel);
            
            // Clears the cache before storing the new path so the next query uses it.
            if (isJsonFilePathChange(jsonFilePath)) {
                refreshObject();
                updateJsonFilePath(jsonFilePath);
            }
        }
    }
}
