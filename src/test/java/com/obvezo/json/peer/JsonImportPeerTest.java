/*
 * Exercises the JSON import node's data model side: field inference, its cache, failures, and the
 * script stored for execution. write and fields are shared helpers; fields renders a model as
 * space-separated name:storage:measurement entries. failure builds a node whose interactor counts
 * its disposals.
 */
package com.obvezo.json.peer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvezo.core.Workbench;
import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.core.extension.interaction.PythonInteractor;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.data.DataModel;
import com.obvezo.framework.common.data.Field;
import com.obvezo.framework.common.extension.ExtensionObjectEvent;
import com.obvezo.framework.common.extension.interaction.Interactor;
import com.obvezo.framework.common.extension.spi.InteractorListener;
import com.obvezo.framework.common.extension.spi.PaswDataModelException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsonImportPeerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	File write(String name, String json) throws IOException {
		return write(tmp.getRoot(), name, json);
	}

	public static File write(File folder, String name, String json) throws IOException {
		File file = new File(folder, name);
		Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	public static String fields(DataModel model) {
		String text = "";
		for (int i = 0; i < model.getFieldCount(); i++) {
			Field field = model.getField(model.getFieldName(i));
			text += field.getFieldName() + ":" + field.getFieldStorage() + ":" + field.getFieldMeasurement() + " ";
		}
		return text.trim();
	}

	@Test
	public void labelsAndListsFieldsCachedUntilRefreshOrNewPath() throws IOException {
		File records = write("in.json", "[{\"a\": 1, \"b\": \"x\"}, {\"a\": 2, \"b\": \"y\", \"c\": 0.5}]");
		FeatureImpl node = Workbench.newNode(new JsonImportPeer(), records.getPath(), "records");
		assertEquals("in.json", node.getProperty("autoLabel"));
		// Fields are the union over all records in first-seen order, so c, found only in the
		// second record, comes last; whole numbers give integer, fractions give real, and text
		// gives string.
		assertEquals("a:integer:continuous b:string:nominal c:real:continuous",
				fields(node.getOutputDataModel(null, node.getProperties())));

		// Rewriting the file under the same path leaves the cached fields in place.
		write("in.json", "[{\"z\": 1}]");
		assertEquals("a:integer:continuous b:string:nominal c:real:continuous",
				fields(node.getOutputDataModel(null, node.getProperties())));
		((JsonImportPeer) node.getExtensionObjectPeer()).refreshObject();
		assertEquals("z:integer:continuous", fields(node.getOutputDataModel(null, node.getProperties())));

		// In values format fields are named by column index, and a column holding 1 and 2.5
		// becomes real; the changed path and format give fresh fields without a refresh.
		File values = write("values.json", "[[1, \"x\"], [2.5, \"y\"]]");
		node.setProperty("stringFormat", "values");
		node.setProperty("full_filename", values.getPath());
		assertEquals("0:real:continuous 1:string:nominal", fields(node.getOutputDataModel(null, node.getProperties())));
	}

	@Test
	public void missingBadFileOrNoFormatFailsAndDisposesTheInteractor() throws IOException {
		assertEquals(Workbench.MESSAGES.getString("fileNotFound"), failure(new File(tmp.getRoot(), "none.json"), new CFEnum("records")));
		assertEquals(Workbench.MESSAGES.getString("failedToParseJsonFile"), failure(write("bad.json", "not json"), new CFEnum("records")));
		// A valid file with no format set still fails; only the disposal count is checked here.
		failure(write("in.json", "[]"), null);
	}

	String failure(File file, Object format) {
		// A one-element array lets the anonymous interactor class bump the count, since a captured
		// local must be effectively final.
		int[] disposed = {0};
		// Built directly rather than through newNode so that the format property can be null.
		FeatureImpl node = new FeatureImpl(new JsonImportPeer(), Workbench.MESSAGES) {
			@Override
			public Interactor newInteractor(String id, InteractorListener listener) {
				return new PythonInteractor(listener) {
					@Override
					public void disposeInteractor() {
						disposed[0]++;
					}
				};
			}
		};
		node.setProperty("stringFormat", format);
		node.setProperty("full_filename", file.getPath());
		try {
			((JsonImportPeer) node.getExtensionObjectPeer()).getDataModelOperations(null, node.getProperties());
			// Reaching this means no PaswDataModelException was thrown; fail throws
			// AssertionError, which the catch below does not take.
			fail();
		} catch (PaswDataModelException e) {
			// Each failure must dispose the interactor exactly once.
			assertEquals(1, disposed[0]);
			return e.getMessage();
		}
		return null;
	}

	@Test
	public void preExecutionStoresTheScriptThatReadsTheRows() throws IOException {
		File records = write("in.json", "[{\"a\": 1, \"b\": \"it's\"}]");
		FeatureImpl node = Workbench.newNode(new JsonImportPeer(), records.getPath(), "records");
		JsonImportPeer peer = (JsonImportPeer) node.getExtensionObjectPeer();
		// An event whose source is another peer is ignored, so no script is stored.
		peer.onExtensionObjectEvent(new ExtensionObjectEvent(ExtensionObjectEvent.EventType.serverPreExecution, new JsonExportPeer()));
		assertNull(node.getProperty("pythonimport.import_syntax"));

		peer.onExtensionObjectEvent(new ExtensionObjectEvent(ExtensionObjectEvent.EventType.serverPreExecution, peer));
		String rows = new String(PythonInteractor.run((String) node.getProperty("pythonimport.import_syntax"), false,
				new byte[0]).output, StandardCharsets.UTF_8);
		// The apostrophe in the value passes through to the printed rows unescaped, and the rows
		// array opens with a newline before the first row.
		assertTrue(rows, rows.contains("\"rows\": [\n[1, \"it's\"]]"));
	}
}
