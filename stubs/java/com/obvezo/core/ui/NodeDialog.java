/* Stand-in for the host workbench's node dialog, which cannot be had here. */
package com.obvezo.core.ui;

import com.obvezo.core.Workbench;
import com.obvezo.core.extension.feature.FeatureImpl;
import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.core.EnumerationValueDescriptor;
import com.obvezo.framework.common.core.Properties;
import com.obvezo.framework.common.extension.ExtensionObject;
import com.obvezo.framework.ui.common.UICallbackRequest;
import com.obvezo.framework.ui.swing.ExtensionObjectSwingUI;
import com.obvezo.framework.ui.swing.SwingResourceProvider;
import com.obvezo.framework.ui.swing.SwingUIEvent;
import com.obvezo.framework.ui.swing.spi.ExtensionObjectSwingUIPeer;
import com.obvezo.ui.swing.control.CustomControlPanel;
import com.obvezo.utilities.UIUtilities;

import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A node's dialog: a tabbed pane whose first tab holds the path field, the string format combo and
 * the Refresh, Preview and Help buttons. The application's handler takes the UI callbacks.
 */
public class NodeDialog implements ExtensionObjectSwingUI {
	private final FeatureImpl node;
	private final SwingResourceProvider resources;
	private final Function<UICallbackRequest, Object> application;
	private final JTabbedPane tabbedPane = new JTabbedPane();
	private final JTextComponent pathField;
	private final JComboBox<?> formatCombo;

	public NodeDialog(FeatureImpl node, ExtensionObjectSwingUIPeer uiPeer, SwingResourceProvider resources,
			Function<UICallbackRequest, Object> application) {
		this.node = node;
		this.resources = resources;
		this.application = application;
		uiPeer.initSwingUI(this, node.getProperties(), null);

		pathField = UIUtilities.createTextFiled(resources, "full_filename", 30);
		pathField.setText((String) node.getProperty("full_filename"));
		pathField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				changedUpdate(e);
			}

			public void removeUpdate(DocumentEvent e) {
				changedUpdate(e);
			}

			public void changedUpdate(DocumentEvent e) {
				uiPeer.onSwingUIEvent(new SwingUIEvent(SwingUIEvent.EventType.controlValueChanged, "full_filename"));
			}
		});
		formatCombo = UIUtilities.createComBox(resources, "stringFormat", 120, UIUtilities.createEnumComboBoxModel(
				new EnumerationValueDescriptor(new CFEnum("records"), new CFEnum("values"))));
		node.setProperty("stringFormat", formatCombo.getSelectedItem());
		formatCombo.addActionListener(e -> node.setProperty("stringFormat", formatCombo.getSelectedItem()));

		CustomControlPanel panel = new CustomControlPanel();
		panel.add(new JLabel(resources.getLabel("full_filename")));
		panel.add(pathField);
		panel.add(new JLabel(resources.getLabel("stringFormat")));
		panel.add(formatCombo);
		JButton[] buttons = { UIUtilities.createButton(resources, "refresh"),
				UIUtilities.createButton(resources, "previewTable"), UIUtilities.createButton(resources, "helpButton") };
		UIUtilities.fitAllComponents(buttons);
		for (JButton button : buttons) {
			button.addActionListener(e -> {
				Properties controlValues = new Properties();
				controlValues.setProperty("full_filename", getControlValue("full_filename"));
				controlValues.setProperty("stringFormat", getControlValue("stringFormat"));
				uiPeer.handleAction(e.getActionCommand(), e.getActionCommand(), controlValues);
				if (e.getActionCommand().equals("refresh"))
					Workbench.printFields(node.getOutputDataModel(null, node.getProperties()));
			});
			panel.add(button);
		}
		tabbedPane.addTab(resources.getLabel("dataTab"), panel);
	}

	public ExtensionObject getExtensionObject() {
		return node;
	}

	public Object getControlValue(String controlId) {
		if (controlId.equals("full_filename"))
			return pathField.getText();
		return controlId.equals("stringFormat") ? formatCombo.getSelectedItem() : null;
	}

	public JTabbedPane getJTabbedPane() {
		return tabbedPane;
	}

	public SwingResourceProvider getSwingResourceProvider() {
		return resources;
	}

	public UICallbackRequest newUICallbackRequest(String actionName, Object data) {
		return new UICallbackRequest(actionName);
	}

	public Object invokeUICallback(UICallbackRequest request) {
		return application.apply(request);
	}
}
