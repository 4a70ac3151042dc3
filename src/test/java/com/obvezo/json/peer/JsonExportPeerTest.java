/*
 * Checks that the export node stores a Python script under pythonexport.export_syntax at server
 * pre-execution, and that the script, fed a fields-and-rows document, writes just the rows array
 * to the chosen file.
 */
package com.obvezo.json.peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvezo.core.Workbench;
import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.core.extension.interaction.PythonInteractor;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsonExportPeerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void preExecutionStoresTheScriptThatWritesTheRows() throws IOException {
		// The file name, joined with a backslash and holding a quote, must appear in the script
		// with a forward slash and an escaped quote.
		FeatureImpl node = Workbench.newNode(new JsonExportPeer(), tmp.getRoot() + "\\it's.json", "values");
		node.getExtensionObjectPeer().onExtensionObjectEvent(
				new ExtensionObjectEvent(ExtensionObjectEvent.EventType.serverPreExecution, node.getExtensionObjectPeer()));
		String script = (String) node.getProperty("pythonexport.export_syntax");
		assertTrue(script, script.contains("jsonFilePath = '" + tmp.getRoot() + "/it\\'s.json'"));

		String rows = "{\"fields\": [{\"name\": \"a\"}, {\"name\": \"b\"}], \"rows\": [[1, \"x\"], [2, null]]}";
		assertEquals(0, PythonInteractor.run(script, false, rows.getBytes(StandardCharsets.UTF_8)).exitCode);
		// The null in the input rows must come out as JSON null in the written file.
		assertEquals("[[1, \"x\"], [2, null]]",
				new String(Files.readAllBytes(new File(tmp.getRoot(), "it's.json").toPath()), StandardCharsets.UTF_8));
	}
}
