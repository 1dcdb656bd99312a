/*
 * Shows a long message as a Quaqua message sheet attached to the panel's frame, with the text
 * wrapped at a width of 300 pixels.
 */
package solvato;

import ch.randelshofer.quaqua.JSheet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.UIManager;

final class ShowMessageListener implements ActionListener
{
	
	private DialogTestPanel panel;
	
	ShowMessageListener( DialogTestPanel panel )
	{ this.panel = panel; }
	
	public final void actionPerformed( ActionEvent e )
	{ 
		final String msg = "This is a really long message so it's neccessary to wrap the lines automatically. This is done by HTML";
		
		// The div width makes the HTML renderer wrap the lines; OptionPane.css is prepended so the
		// text keeps the look and feel's styling.
		final String htmlMsg = String.format("<html>%s<div style=\"width: 300px;\">%s</div></html>", 
			UIManager.getString("OptionPane.css"), msg);
		
		JSheet.showMessageSheet( panel.frame, htmlMsg );
	}
	
}
