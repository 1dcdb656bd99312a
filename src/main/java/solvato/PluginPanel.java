/*
 * Panel with a black Canvas filling a grown top row and, below it, "Load Plugin" and "Enable"
 * buttons. Each button's listener receives this panel, so canvas and preferences are
 * package-visible for them.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Canvas;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class PluginPanel extends JPanel{

	Canvas canvas;
	SystemPreferences preferences;

	public PluginPanel() {

		super();
		setOpaque(true);

		preferences=SystemPreferences.getInstance();

		canvas=new Canvas();
		Color black = new Color(0,0,0);
		canvas.setBackground(black);

		// The layout's height is at least 300 pixels with a preferred height of 300, and one
		// growing column.
		setLayout(new MigLayout(
				"h 300:300:," +		// Layout Constraints
				"fill",
				"[fill,grow]", 		// Column constraints
				"[fill,grow][]"));	// Row constraints

		// The canvas has minimum width and height 0 and a preferred size of 200.
		add(canvas, "cell 0 0, grow, hmin 0, wmin 0,w 0:200:,h 0:200:");

		JButton addVst=new JButton("Load Plugin");
		addVst.addActionListener(new VstAddListener(this));
		add(addVst, "cell 0 1");

		JButton enable = new JButton("Enable");
		enable.addActionListener(new VstEnableListener(this));
		add(enable, "cell 0 2");

	}

	public static void reset(){
	}
}
