/*
 * Builds Swing buttons, combo boxes and text fields whose label, mnemonic, tooltip and accessible
 * name all come from one resource key of a SwingResourceProvider. Each optional piece is applied
 * only when the provider returns non-null, so missing resources leave the default. The add*
 * helpers return the component they were given, which lets creators reassign through a cast.
 * fitAllComponents makes a group uniform: for preferred, maximum and minimum size in turn, it
 * takes the largest width and largest height separately and gives that size to every component.
 */
package com.obvezo.utilities;

import com.obvezo.framework.common.core.CFEnum;
import com.obvezo.framework.common.core.EnumerationValueDescriptor;
import com.obvezo.framework.ui.swing.SwingResourceProvider;

import java.awt.Dimension;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * A utility class to help create buttons, combo boxes and text fields with a
 * SwingResourceProvider, plus helpers to give components a common size.
 */

public class UIUtilities {
	public static JButton createButton(SwingResourceProvider resourceProvider, String resourceKey) {

		JButton button = new JButton();
		button.setFocusable(true);
		button.setText(resourceProvider.getLabel(resourceKey));

		// The resource key doubles as the action command, so a shared listener can tell which
		// button fired.
		button.setActionCommand(resourceKey);
		addAccessKey(button, resourceProvider, resourceKey);
		addTooltip(button, resourceProvider, resourceKey);
		// The cast holds because addDescription returns the same button it was passed.
		button = (JButton) addDescription(button, resourceProvider, resourceKey);
		return button;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static JComboBox createComBox(SwingResourceProvider resourceProvider, String resourceKey, int width,
			DefaultComboBoxModel comboBoxModel) {
		JComboBox textCombox = new JComboBox(comboBoxModel);

		// Sets current bounds only, not preferred size, so a layout manager may resize it; the
		// model passed in is used directly.
		textCombox.setSize(width, 5);
		textCombox = (JComboBox) addTooltip(textCombox, resourceProvider, resourceKey);
		textCombox = (JComboBox) addDescription(textCombox, resourceProvider, resourceKey);
		return textCombox;
	}

	/**
	 * Values are added in the descriptor's list order as the CFEnum objects themselves, so the
	 * default renderer shows their toString.
	 */
	public static DefaultComboBoxModel createEnumComboBoxModel(EnumerationValueDescriptor enumProperty) {
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		List<CFEnum> enums = enumProperty.getEnumValues();
		for (CFEnum value : enums) {
			model.addElement(value);
		}
		return model;
	}

	public static AbstractButton addAccessKey(AbstractButton button, SwingResourceProvider resourceProvider,
			String resourceKey) {
		// A null access key leaves the button without a mnemonic; otherwise the integer is used as
		// the key code.
		Integer mnemonic = resourceProvider.getAccessKey(resourceKey);
		if (mnemonic != null) {
			button.setMnemonic(mnemonic.intValue());
		}
		return button;
	}

	public static JTextComponent createTextFiled(SwingResourceProvider resourceProvider, String resourceKey,
			int width) {
		// Here width is the column count of the text field, not pixels.
		JTextComponent textComponent = new JTextField(width);
		textComponent = (JTextComponent) addTooltip(textComponent, resourceProvider, resourceKey);
		textComponent = (JTextComponent) addDescription(textComponent, resourceProvider, resourceKey);
		return textComponent;
	}

	public static JComponent addTooltip(JComponent component, SwingResourceProvider resourceProvider,
			String resourceKey) {
		String tooltip = resourceProvider.getTooltip(resourceKey);
		if (tooltip != null) {
			component.setToolTipText(tooltip);
		}
		return component;
	}

	public static JComponent addDescription(JComponent component, SwingResourceProvider resourceProvider,
			String resourceKey) {
		String description = resourceProvider.getDescription(resourceKey);
		if (description != null) {
			// The description becomes the accessible name used by assistive tools, not visible
			// text.
			component.getAccessibleContext().setAccessibleName(description);
		}
		return component;
	}

	/**
	 * Width and height maxima are independent: sizes 80x20 and 60x30 both become 80x30. With no
	 * components, each maximum is 0x0 and nothing is changed.
	 */
	public static void fitAllComponents(JComponent... components) {
		setPreferSizeOfAllComponents(getMaxPreferSizeOfAllComponents(components), components);
		setMaxSizeOfAllComponents(getMaxMaxSizeOfAllComponents(components), components);
		setMinSizeOfAllComponents(getMaxMinSizeOfAllComponents(components), components);
	}

	public static Dimension getMaxPreferSizeOfAllComponents(JComponent... components) {
		int w = 0;
		int h = 0;
		for (JComponent component : components) {
			Dimension componentDimension = component.getPreferredSize();
			// Sizes start from 0 and fractional widths and heights are truncated to int.
			if (w < componentDimension.getWidth()) {
				w = (int) componentDimension.getWidth();
			}
			if (h < componentDimension.getHeight()) {
				h = (int) componentDimension.getHeight();
			}
		}
		return new Dimension(w, h);
	}

	public static void setPreferSizeOfAllComponents(Dimension dimension, JComponent... components) {
		for (JComponent component : components) {
			component.setPreferredSize(dimension);
		}
	}

	/**
	 * Same largest-width, largest-height scan as for preferred sizes, applied to maximum sizes.
	 */
	public static Dimension getMaxMaxSizeOfAllComponents(JComponent... components) {
		int w = 0;
		int h = 0;
		for (JComponent component : components) {
			Dimension componentDimension = component.getMaximumSize();
			if (w < componentDimension.getWidth()) {
				w = (int) componentDimension.getWidth();
			}
			if (h < componentDimension.getHeight()) {
				h = (int) componentDimension.getHeight();
			}
		}
		return new Dimension(w, h);
	}

	public static void setMaxSizeOfAllComponents(Dimension dimension, JComponent... components) {
		for (JComponent component : components) {
			component.setMaximumSize(dimension);
		}
	}

	/**
	 * Same scan over minimum sizes; the result becomes every component's minimum.
	 */
	public static Dimension getMaxMinSizeOfAllComponents(JComponent... components) {
		int w = 0;
		int h = 0;
		for (JComponent component : components) {
			Dimension componentDimension = component.getMinimumSize();
			if (w < componentDimension.getWidth()) {
				w = (int) componentDimension.getWidth();
			}
			if (h < componentDimension.getHeight()) {
				h = (int) componentDimension.getHeight();
			}
		}
		return new Dimension(w, h);
	}

	public static void setMinSizeOfAllComponents(Dimension dimension, JComponent... components) {
		for (JComponent component : components) {
			component.setMinimumSize(dimension);
		}
	}
}
