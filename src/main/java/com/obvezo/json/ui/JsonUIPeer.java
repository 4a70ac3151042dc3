/*
 * Swing UI peer for the JSON nodes that dispatches dialog actions. initSwingUI stores the UI and
 * its feature, which the other methods use, so it must run first. The refresh action clears the
 * import peer's cache and then asks the node for its output data model, forcing a new interactor
 * query. Help first tries the framework's help and falls back to a topic chosen by the selected
 * tab; preview and unknown actions go to the application callback, with a message on standard
 * error when none handles them.
 */
package com.obvezo.json.ui;

import com.obvezo.core.application.callback.SessionCallbackRequest;
import com.obvezo.core.application.callback.SessionCallbackResponse;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.common.extension.Feature;
import com.obvezo.framework.common.session.SessionCallbackType;
import com.obvezo.framework.ui.common.UICallbackRequest;
import com.obvezo.framework.ui.common.UISession;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUIContext;
import com.obvezo.framework.ui.swing.FrameworkSwingSupport;
import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.framework.ui.swing.spi.ExtensionObjectSwingUIPeer;
import com.obvezo.json.peer.JsonImportPeer;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public class JsonUIPeer implements ExtensionObjectSwingUIPeer {

	protected ExtensionObject feature;
	protected ExtensionObjectSwingUI swingUI;
	/**
	 * Set on refresh; the cast means refresh works only when the node's peer is a JsonImportPeer.
	 */
	protected JsonImportPeer peerObject;

	@Override
	public void onSwingUIEvent(SwingUIEvent event) {
	}

	@Override
	public void disposeSwingUI() {
	}

	@Override
	public void handleAction(String actionName, String controlName,
			Properties controlValues) {
		// The cache is cleared before getOutputDataModel so the node queries the interactor again
		// instead of returning the cached model.
		if (actionName.equals("refresh")) {
			handleRefresh();
			Feature node = (Feature)swingUI.getExtensionObject();
			// Called with a null input model only to trigger the refresh; the result is discarded.
			node.getOutputDataModel(null, swingUI.getExtensionObject().getProperties());
		} else if (actionName.equals("helpButton")) {
			handleHelpButton();
		} else if (actionName.equals("previewTable")) {
		    handlePreviewTable(actionName);
		} else {
			UICallbackRequest uiCallbackRequest = swingUI
					.newUICallbackRequest(actionName, null);
			// A null reply means no handler took the action.
			if (swingUI.invokeUICallback(uiCallbackRequest) == null)
				System.err.println("Action "
						+ uiCallbackRequest.getActionName()
						+ " not handled by the Application");
		}
	}
	
	private UISession getUISession() {
        return this.swingUI.getSwingResourceProvider().getUISession();
    }
	
	private void handleRefresh(){
		peerObject = (JsonImportPeer)feature.getExtensionObjectPeer();
		peerObject.refreshObject();
	}
	
	private void handleHelpButton() {
	    // A false result means the framework gave no help, so a tab-specific topic is tried.
	    if (!((FrameworkSwingSupport) getUISession().getFrameworkUISupport()).helpRequested(this.swingUI)) {
	        handleJSONSpecificHelpButton();
	    }
	}
	private void handleJSONSpecificHelpButton() {
	    
	    JTabbedPane tabbedPane = swingUI.getJTabbedPane();
	    String helpLinkID="";
	    Component selectedTab = tabbedPane.getSelectedComponent();
	    
	    // Tabs are matched by exact class name, so a subclass of these panels gets no topic.
	    if(selectedTab.getClass().getName().equals("com.obvezo.ui.swing.control.CustomControlPanel")){
	        helpLinkID = "varfile_data";
	    }
	    else if(selectedTab.getClass().getName().equals("com.spss.clementine.ui.panel.FilterPanel")){
	        helpLinkID = "shared_filter";
	    }
	    else if(selectedTab.getClass().getName().equals("com.spss.clementine.ui.panel.TypePanel")){
	        helpLinkID = "shared_type";
	    }
	    else if(selectedTab.getClass().getName().equals("com.spss.clementine.ui.panel.PublishPanel")){
	        helpLinkID = "solutionpublisher/exportnode_publishtab";
	    }

	    // Reference comparison that holds because an unmatched tab leaves the same literal in
	    // place.
	    if(helpLinkID!=""){
	    	// A final copy is needed for the anonymous Runnable to capture it.
	    	final String helpLinkIDToBeInvoked = helpLinkID;
	        // Defers the help callback to the event dispatch thread after the current event
	        // finishes.
	        SwingUtilities.invokeLater(new Runnable() {
	            public void run() {
	                JsonUIPeer.this.getUISession().handleCallback(new SessionCallbackRequest(SessionCallbackType.invoke_native_help,
	                				helpLinkIDToBeInvoked,JsonUIPeer.this.swingUI.getExtensionObject()) , 
	                 			    new SessionCallbackResponse(SessionCallbackType.invoke_native_help));
	            }
	        });
	    }
	}
	
	/**
	 * Same handling as unknown actions in handleAction.
	 */
	private void handlePreviewTable(String actionName) {
	    UICallbackRequest uiCallbackRequest = this.swingUI.newUICallbackRequest(actionName, null);
        if (this.swingUI.invokeUICallback(uiCallbackRequest) == null)
            System.err.println("Action " + uiCallbackRequest.getActionName() + " not handled by the Application");
	}

	@Override
	public void initSwingUI(ExtensionObjectSwingUI swingUI, Properties props,
			ExtensionObjectSwingUIContext context) {
		// The feature is taken from the UI, so the UI must be stored first.
		this.swingUI = swingUI;
		this.feature = swingUI.getExtensionObject();
	}
}
