/*
 * Lets a component open its popup and accept action listeners.
 */
package solvato;

import java.awt.event.ActionListener;

public interface PopupTarget {

	public void showPopup();
	public void addActionListener(ActionListener l);
}
