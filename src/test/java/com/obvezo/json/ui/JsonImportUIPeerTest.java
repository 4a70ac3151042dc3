/*
 * Drives the JSON import dialog through its Swing controls and checks what reaches the node, the
 * session and the application. openDialog makes a node on a one-field file and builds a NodeDialog
 * around it. The dialog's session records help callbacks, and its application handler records each
 * action name. control looks among the direct components of the first tab for a control of a given
 * type and, for buttons, a given action command.
 */
package com.obvezo.json.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvezo.core.Workbench;
import com.obvezo.core.application.callback.SessionCallbackRequest;
import com.obvezo.core.application.callback.SessionCallbackResponse;
import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.core.ui.DialogSession;
import com.obvezo.core.ui.NodeDialog;
import com.obvezo.framework.common.session.SessionCallbackType;
import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.json.peer.JsonImportPeer;
import static com.obvezo.json.peer.JsonImportPeerTest.write;

import com.obvezo.json.peer.JsonImportPeerTest;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsonImportUIPeerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	final List<SessionCallbackRequest> helpCallbacks = new ArrayList<SessionCallbackRequest>();
	final List<String> applicationActions = new ArrayList<String>();
	final JsonImportUIPeer uiPeer = new JsonImportUIPeer();
	FeatureImpl node;
	NodeDialog dialog;

	@Before
	public void openDialog() throws Exception {
		node = Workbench.newNode(new JsonImportPeer(), write(tmp.getRoot(), "in.json", "[{\"a\": 1}]").getPath(), "records");
		// ArrayList.add gives true, so the handler records every action, answers "shown" for
		// previewTable, and answers null for anything else.
		dialog = new NodeDialog(node, uiPeer, new DialogSession(Workbench.MESSAGES) {
			public void handleCallback(SessionCallbackRequest request, SessionCallbackResponse response) {
				helpCallbacks.add(request);
			}
		}, request -> applicationActions.add(request.getActionName()) && request.getActionName().equals("previewTable") ? "shown" : null);
	}

	<T extends Component> T control(Class<T> type, String actionCommand) {
		for (Component component : ((Container) dialog.getJTabbedPane().getComponentAt(0)).getComponents()) {
			// With an action command set, the component is cast to AbstractButton, so only button
			// types fit that lookup.
			if (type.isInstance(component) && (actionCommand == null || actionCommand.equals(((AbstractButton) component).getActionCommand())))
				return type.cast(component);
		}
		return null;
	}

	String outputFields() {
		return JsonImportPeerTest.fields(node.getOutputDataModel(null, node.getProperties()));
	}

	@Test
	public void typingAPathDropsTheCacheOnlyWhenItChanges() throws Exception {
		assertEquals("a:integer:continuous", outputFields());
		write(tmp.getRoot(), "in.json", "[{\"b\": \"x\"}]");
		// A value-changed event with the path unchanged keeps the cached fields even though the
		// file changed.
		uiPeer.onSwingUIEvent(new SwingUIEvent(SwingUIEvent.EventType.controlValueChanged, "full_filename"));
		assertEquals("a:integer:continuous", outputFields());

		File other = write(tmp.getRoot(), "other.json", "[{\"c\": 1.5}]");
		// Typing a different path into the text field drops the cache, so the new file's fields
		// appear.
		control(JTextComponent.class, null).setText(other.getPath());
		assertEquals("c:real:continuous", outputFields());
	}

	@Test
	public void refreshRecomputesFromTheCurrentFile() throws Exception {
		assertEquals("a:integer:continuous", outputFields());
		write(tmp.getRoot(), "in.json", "[{\"b\": \"x\"}]");
		control(AbstractButton.class, "refresh").doClick();
		assertEquals("b:string:nominal", outputFields());
	}

	@Test
	public void helpAsksForTheTopicOfTheCustomControlPanelOnly() throws Exception {
		control(AbstractButton.class, "helpButton").doClick();
		// Waits until events already queued on the Swing event thread have run, so any callback
		// posted from the click is counted.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(1, helpCallbacks.size());
		assertEquals(SessionCallbackType.invoke_native_help, helpCallbacks.get(0).getType());
		assertEquals("varfile_data", helpCallbacks.get(0).getId());

		dialog.getJTabbedPane().addTab("other", new JPanel());
		// With another tab selected, help on the first tab's panel sends no further callback.
		dialog.getJTabbedPane().setSelectedIndex(1);
		control(AbstractButton.class, "helpButton").doClick();
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(1, helpCallbacks.size());
	}

	@Test
	public void previewGoesToTheApplicationAndUnhandledActionsAreReported() {
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// stderr is captured to catch the report for the unhandled action, and it is restored in
		// finally even if a click throws.
		System.setErr(new PrintStream(errors, true));
		try {
			control(AbstractButton.class, "previewTable").doClick();
			// other also reaches the application handler, which answers null, so the peer reports
			// it as not handled.
			uiPeer.handleAction("other", null, null);
		} finally {
			System.setErr(err);
		}
		assertEquals("[previewTable, other]", applicationActions.toString());
		assertTrue(errors.toString(), errors.toString().trim().equals("Action other not handled by the Application"));
	}
}
