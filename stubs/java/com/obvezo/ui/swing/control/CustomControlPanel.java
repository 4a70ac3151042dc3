/* Stand-in for the host workbench's panel of a node's own controls, which cannot be had here. */
package com.obvezo.ui.swing.control;

import javax.swing.JPanel;

public class CustomControlPanel extends JPanel {
	private static final long serialVersionUID = 1L;
}
