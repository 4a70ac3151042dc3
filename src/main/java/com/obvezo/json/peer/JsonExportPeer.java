/*
 * Builds a Python script that writes the data to a JSON file and stores it in the feature's export
 * syntax property. onExtensionObjectEvent acts only on a serverPreExecution event whose data is
 * this peer; buildModelingScript then stores the text from getPythonScript.
 */
package com.obvezo.json.peer;

import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;
import com.obvezo.utilities.JsonUtils;

public class JsonExportPeer extends JsonBasePeer {

	private String getPythonScript() {
		// The path must be a String; a null path throws at replace. Backslashes become slashes, so
		// C:\data\o'k.json ends up as C:/data/o\'k.json inside the quotes.
		String jsonFilePath = (String) getProperty(EXPORT_FILEPATH);
		// escape single quotes so the path stays inside the Python string literal
		jsonFilePath = jsonFilePath.replace('\\', '/').replace("'", "\\'");

		// An enum value contributes its label, any other value its toString; a null value throws
		// when the script line is built.
		Object objStringFormat = getProperty(STRING_FORMAT);
		if (objStringFormat instanceof CFEnum)
			objStringFormat = ((CFEnum) objStringFormat).getLabel();

		String C_ENTER = "\n";
		String jsonScript = "";
		jsonScript += "import modeler_json" + C_ENTER;
		jsonScript += "extraParas = { 'orient' : '" + objStringFormat.toString()
				+ "'}" + C_ENTER;
		jsonScript += "localMessages = {" + JsonUtils.getAllLocalMessage(feature)
				+ "}" + C_ENTER;
		jsonScript += "modelerJson = modeler_json.ModelerJson(messages=localMessages)"
				+ C_ENTER;
		jsonScript += "jsonFilePath = '" + jsonFilePath + "'" + C_ENTER;
		jsonScript += "modelerJson.write_json(jsonFilePath, **extraParas)"
				+ C_ENTER;

		return jsonScript;
	}

	@Override
	public void onExtensionObjectEvent(
			ExtensionObjectEvent event) {
		switch (event.getEventType()) {
		case serverPreExecution:
			ExtensionObjectPeer peer = (ExtensionObjectPeer) event.getEventData();
			// Identity check, so only the peer named in the event rebuilds its script.
			if (peer != null && peer == this) {
				buildModelingScript();
			}
			break;
		}
	}

	private void buildModelingScript() {
		feature.setProperty(EXPORT_SYNTAX, getPythonScript());
	}
}
