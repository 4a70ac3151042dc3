/* Stand-in for the host workbench itself, which cannot be had here: its start, the host's part only. */
package com.obvezo.core;

import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.core.extension.interaction.PythonInteractor;
import com.obvezo.core.ui.DialogSession;
import com.obvezo.core.ui.NodeDialog;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;
import com.obvezo.framework.common.extension.spi.ExtensionObjectPeer;
import com.obvezo.json.peer.JsonExportPeer;
import com.obvezo.json.peer.JsonImportPeer;
import com.obvezo.json.ui.JsonImportUIPeer;

import java.nio.charset.StandardCharsets;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * import FILE FORMAT: the JSON import node's label, output fields and rows.
 * export IN INFORMAT OUT OUTFORMAT: the stream JSON import into JSON export, writing OUT.
 * dialog FILE: the import node's dialog.
 */
public class Workbench {
	public static final ResourceBundle MESSAGES = ResourceBundle.getBundle("com.obvezo.json.messages");

	public static void main(String[] args) {
		if (args.length == 3 && args[0].equals("import")) {
			FeatureImpl node = newNode(new JsonImportPeer(), args[1], args[2]);
			System.out.println("Node: " + node.getProperty("autoLabel"));
			byte[] rows = printFields(node.getOutputDataModel(null, node.getProperties()))
					? execute(node, "pythonimport.import_syntax", new byte[0]) : null;
			if (rows == null)
				System.exit(1);
			System.out.print(new String(rows, StandardCharsets.UTF_8));
		} else if (args.length == 5 && args[0].equals("export")) {
			byte[] rows = execute(newNode(new JsonImportPeer(), args[1], args[2]), "pythonimport.import_syntax", new byte[0]);
			if (rows == null || execute(newNode(new JsonExportPeer(), args[3], args[4]), "pythonexport.export_syntax", rows) == null)
				System.exit(1);
			System.out.println("Wrote " + args[3]);
		} else if (args.length == 2 && args[0].equals("dialog")) {
			SwingUtilities.invokeLater(() -> showDialog(args[1]));
		} else {
			System.err.println("usage: import FILE FORMAT | export IN INFORMAT OUT OUTFORMAT | dialog FILE");
			System.exit(2);
		}
	}

	/** The import node's dialog in a window; the application handles its Preview. */
	static void showDialog(String path) {
		FeatureImpl node = new FeatureImpl(new JsonImportPeer(), MESSAGES);
		node.setProperty("full_filename", path);
		NodeDialog dialog = new NodeDialog(node, new JsonImportUIPeer(), new DialogSession(MESSAGES),
				request -> request.getActionName().equals("previewTable") ? preview(node) : null);
		JFrame frame = new JFrame((String) node.getProperty("autoLabel"));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(dialog.getJTabbedPane());
		frame.pack();
		frame.setVisible(true);
	}

	/** Prints the model's fields; false when there is no model. */
	public static boolean printFields(DataModel model) {
		for (int i = 0; model != null && i < model.getFieldCount(); i++) {
			Field field = model.getField(model.getFieldName(i));
			System.out.println("Field: " + field.getFieldName() + " " + field.getFieldStorage() + " "
					+ field.getFieldMeasurement());
		}
		return model != null;
	}

	/** Runs the import node and prints its fields line and its first ten rows; the action is handled. */
	static Boolean preview(FeatureImpl node) {
		byte[] rows = execute(node, "pythonimport.import_syntax", new byte[0]);
		String[] lines = rows == null ? new String[0] : new String(rows, StandardCharsets.UTF_8).split("\n");
		for (int i = 0; i < lines.length && i < 12; i++)
			System.out.println(lines[i]);
		return Boolean.TRUE;
	}

	public static FeatureImpl newNode(ExtensionObjectPeer peer, String path, String format) {
		FeatureImpl node = new FeatureImpl(peer, MESSAGES);
		node.setProperty("stringFormat", new CFEnum(format));
		node.setProperty("full_filename", path);
		return node;
	}

	/**
	 * Runs the node at execution: its peer stores its script, which runs with the rows given. Gives
	 * the script's output, or null when it fails.
	 */
	public static byte[] execute(FeatureImpl node, String syntaxProperty, byte[] rows) {
		ExtensionObjectPeer peer = node.getExtensionObjectPeer();
		peer.onExtensionObjectEvent(new ExtensionObjectEvent(ExtensionObjectEvent.EventType.serverPreExecution, peer));
		PythonInteractor.ScriptResult result = PythonInteractor.run((String) node.getProperty(syntaxProperty), false, rows);
		if (result.exitCode == 0)
			return result.output;
		System.err.println(result.error);
		return null;
	}
}
