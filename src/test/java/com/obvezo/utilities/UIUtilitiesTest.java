/*
 * Checks UIUtilities. createButton takes its text, mnemonic, tooltip and accessible name from
 * resources under one key, which also becomes its action command. fitAllComponents gives every
 * component the largest width and height of each size kind.
 */
package com.obvezo.utilities;

import static org.junit.Assert.assertEquals;

import com.obvezo.core.Workbench;
import com.obvezo.core.ui.DialogSession;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

import org.junit.Test;

public class UIUtilitiesTest {
	@Test
	public void buttonTakesItsResources() {
		JButton button = UIUtilities.createButton(new DialogSession(Workbench.MESSAGES), "refresh");
		assertEquals("Refresh", button.getText());
		assertEquals("refresh", button.getActionCommand());
		assertEquals(KeyEvent.VK_R, button.getMnemonic());
		assertEquals("Read the file's fields again", button.getToolTipText());
		assertEquals("Refresh the fields", button.getAccessibleContext().getAccessibleName());
	}

	@Test
	public void fitAllComponentsGivesEveryComponentTheLargestSizes() {
		JButton wide = new JButton();
		JButton tall = new JButton();
		wide.setPreferredSize(new Dimension(120, 20));
		tall.setPreferredSize(new Dimension(80, 30));
		wide.setMaximumSize(new Dimension(200, 40));
		tall.setMaximumSize(new Dimension(100, 50));
		wide.setMinimumSize(new Dimension(10, 5));
		tall.setMinimumSize(new Dimension(5, 10));
		UIUtilities.fitAllComponents(wide, tall);
		for (JButton button : new JButton[] { wide, tall }) {
			// Each size kind takes the larger width and the larger height over both buttons:
			// preferred (120, 20) and (80, 30) give (120, 30), and even the minimums (10, 5) and
			// (5, 10) give (10, 10).
			assertEquals(new Dimension(120, 30), button.getPreferredSize());
			assertEquals(new Dimension(200, 50), button.getMaximumSize());
			assertEquals(new Dimension(10, 10), button.getMinimumSize());
		}
	}
}
