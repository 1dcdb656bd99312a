/*
 * Standalone program that opens a window holding a log-file send panel. main sets up logging and
 * the system look and feel, then the constructor builds the frame, lays out the panel and shows
 * it. Closing the window exits the process.
 */
package com.solvato.logreporter;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import solvato.AppIconFrame;
import solvato.BugReporter;
import solvato.LogFileSendPanel;
import solvato.OperatingSystem;
import solvato.PanelBorders;

public class LogReporter extends JPanel
{

	private AppIconFrame frame;

	public LogReporter()
	{
		frame = new AppIconFrame("LogReporter");
		// pack below replaces this size with one computed from the layout, in which the panel has
		// a minimum of 300 high and 450 wide.
		frame.setSize(800, 600);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		initLayout();
		frame.add(this);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	private void initLayout()
	{
		frame.getRootPane().putClientProperty("apple.awt.brushMetalLook", Boolean.TRUE);
		if (OperatingSystem.isMac())
		{
			setBorder(PanelBorders.createTitledBorderFor("", this));
		}
		LogFileSendPanel sendPanel = new LogFileSendPanel();
		sendPanel.setOpaque(false);
		setLayout(new MigLayout("insets 0", "[fill,grow]", "[fill,grow]"));
		add(sendPanel, "grow, h :300:, w :450:");
		// Makes Enter press the send button while the frame has focus.
		frame.getRootPane().setDefaultButton(sendPanel.getSendButton());
	}

	private static void exitApp()
	{
		System.exit(0);
	}

	public static void main(String[] args)
	{
		BugReporter.getInstance().initLogging();
		try
		{
			if (OperatingSystem.isMac())
			{
				// Runs before the look and feel is set. An exception from either call is printed,
				// and the window still opens with whatever look and feel is active.
				UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));
			}
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		new LogReporter();
	}
}
