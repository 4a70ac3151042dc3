/*
 * Reacts to edits of the file path control so the import peer drops its cached data model as soon
 * as the dialog shows a different path.
 */
package com.obvezo.json.ui;

import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.json.peer.JsonImportPeer;

public class JsonImportUIPeer extends JsonUIPeer {
    public void onSwingUIEvent(SwingUIEvent event) {
        Object eventData = event.getEventData();
        if(eventData == null)
            return;
        SwingUIEvent.EventType eventType = event.getEventType();
        if(eventType == SwingUIEvent.EventType.controlValueChanged) {
            // For controlValueChanged the event data is the changed control's id.
            String controlId = event.getEventData().toString();
            if(controlId.equals(JsonImportPeer.IMPORT_FILE_PATH)) {
                String uiJsonFilePath = (String)swingUI.getControlValue(controlId);
                // Fetched on each change and cast, so this only works when the node's peer is a
                // JsonImportPeer.
                peerObject = (JsonImportPeer)feature.getExtensionObjectPeer();
                if (peerObject.isJsonFilePathChange(uiJsonFilePath)) {
                    peerObject.refreshObject();
                    peerObject.updateJsonFilePath(uiJsonFilePath);
                }
            }
        }
    }
}
