package solvato;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * This class maximizes the space used by combo box components.
 */
public final class TightComboBoxUI extends WindowsComboBoxUI {

/**
 * Derives a size with an extra 2 pixels grown in
 * vertical direction.
 * @param c the component to figure out the size of
 * @return the height + 2 pixels
 */
@Override
public final Dimension getPreferredSize(JComponent c) {
	Dimension current = super.getPreferredSize(c);
	// The preferred size is 2 pixels taller; 22 becomes 24. The width is unchanged.
	current.height += 2;
	return current;
}

/**
 * Adjusts the insets so most of the component is for
 * getting work done, and not padding.
 * @return relative positioning within the component
 */
@Override
protected final Insets getInsets() {
	Insets insets = super.getInsets();
	// The top inset becomes 1, the bottom 0 and the left 2. The right inset is kept as the base
	// class sets it.
	insets.top = 1;
	insets.bottom = 0;
	insets.left = 2;
	return insets;	
}

/**
 * Removes the border of the component.
 */
@Override
protected final void installDefaults() {
	super.installDefaults();
	// The border is removed after the base defaults, which would otherwise install one.
	comboBox.setBorder(null);
}
}
