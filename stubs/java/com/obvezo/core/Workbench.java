/* Stand-in for the host workbench itself, which cannot be had here: its start, the host's part only. */
package com.obvezo.core;

import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.core.extension.interaction.PythonInteractor;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;
import com.obvezo.json.peer.JsonExportPeer;
import com.obvezo.json.peer.JsonImportPeer;

import java.nio.charset.StandardCharsets;
import java.util.ResourceBundle;

/**
 * import FILE FORMAT: the JSON import node's label, output fields and rows.
 * export IN INFORMAT OUT OUTFORMAT: the stream JSON import into JSON export, writing OUT.
 */
public class Workbench {
	public static final ResourceBundle MESSAGES = ResourceBundle.getBundle("com.obvezo.json.messages");

	public static void main(String[] args) {
		if (args.length == 3 && args[0].equals("import")) {
			FeatureImpl node = newNode(new JsonImportPeer(), args[1], args[2]);
			System.out.println("Node: " + node.getProperty("autoLabel"));
			DataModel model = node.getOutputDataModel(null, node.getProperties());
			if (model == null)
				System.exit(1);
			for (int i = 0; i < model.getFieldCount(); i++) {
				Field field = model.getField(model.getFieldName(i));
				System.out.println("Field: " + field.getFieldName() + " " + field.getFieldStorage() + " "
						+ field.getFieldMeasurement());
			}
			System.out.print(new String(execute(node, "pythonimport.import_syntax", new byte[0]), StandardCharsets.UTF_8));
		} else if (args.length == 5 && args[0].equals("export")) {
			byte[] rows = execute(newNode(new JsonImportPeer(), args[1], args[2]), "pythonimport.import_syntax", new byte[0]);
			execute(newNode(new JsonExportPeer(), args[3], args[4]), "pythonexport.export_syntax", rows);
			System.out.println("Wrote " + args[3]);
		} else {
			System.err.println("usage: import FILE FORMAT | export IN INFORMAT OUT OUTFORMAT");
			System.exit(2);
		}
	}

	public static FeatureImpl newNode(ExtensionObjectPeer peer, String path, String format) {
		FeatureImpl node = new FeatureImpl(peer, MESSAGES);
		node.setProperty("stringFormat", new CFEnum(format));
		node.setProperty("full_filename", path);
		return node;
	}

	/** Runs the node at execution: its peer stores its script, which runs with the rows given. */
	public static byte[] execute(FeatureImpl node, String syntaxProperty, byte[] rows) {
		ExtensionObjectPeer peer = node.getExtensionObjectPeer();
		peer.onExtensionObjectEvent(new ExtensionObjectEvent(ExtensionObjectEvent.EventType.serverPreExecution, peer));
		PythonInteractor.ScriptResult result = PythonInteractor.run((String) node.getProperty(syntaxProperty), false, rows);
		if (result.exitCode != 0) {
			System.err.println(result.error);
			System.exit(1);
		}
		return result.output;
	}
}
