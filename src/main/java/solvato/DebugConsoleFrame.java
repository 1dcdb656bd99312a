/*
 * Singleton debug window: text typed into it is sent as a command to the native audio player, and
 * the reply is shown below. The private constructor builds the frame once. An editable input area
 * and a read-only output area share a vertical split, and the Debug, Reverse and Forward buttons
 * sit on the south, east and west edges. Each button is wired to a listener that holds this frame
 * and reads or writes inputArea and outputArea directly, so those fields must be set before any
 * button can fire. After packing, the frame registers itself with the window properties store.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Window;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;

/**
 *  Debugging console frame.
 **/

public final class DebugConsoleFrame 
	extends JFrame
{	
	// The singleton instance
	private static DebugConsoleFrame instance;
	UndoTextArea inputArea = null, outputArea = null;
	private String iconPath = "/res/pics/";

	/**
		 * Return the singleton instance.
		 */
	public static synchronized DebugConsoleFrame getInstance() {
        if (instance == null) {
            instance = new DebugConsoleFrame();
        }

        return instance;
    }

	private DebugConsoleFrame() {

		// The icon folder must be on the classpath, because getResource returns null otherwise.
		// iconPath is then replaced by that folder's file path, and the icon name is appended to
		// it.
		URL url = getClass().getResource(iconPath);
		iconPath = url.getFile();
		this.setIconImage(new ImageIcon(iconPath + "icon_frame.gif").getImage());
		this.setTitle("UM Debugging Console");
        this.setName("debugdialog");
		
		getContentPane().setLayout(new BorderLayout());

		inputArea = new UndoTextArea(10, 40);
		outputArea = new UndoTextArea(10, 40);

		outputArea.setBackground(ThemeManager.paleGrayColor);
		outputArea.setEditable(false);

		inputArea.setEditable(true);
		inputArea.setEnabled(true);
		inputArea.requestFocus();

		ShortcutButton debug = new ShortcutButton("Debug");
		debug.addActionListener(new DebugButtonListener(this));
		ShortcutButton rewind = new ShortcutButton("Reverse");
		rewind.addActionListener(new ReverseButtonListener(this));
		ShortcutButton forward = new ShortcutButton("Forward");
		forward.addActionListener(new ForwardButtonListener(this));

		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setTopComponent(new JScrollPane(inputArea));
		splitPane.setBottomComponent(new JScrollPane(outputArea));
		getContentPane().add(splitPane, BorderLayout.CENTER);
		getContentPane().add(debug, BorderLayout.SOUTH);
		getContentPane().add(rewind, BorderLayout.EAST);
		getContentPane().add(forward, BorderLayout.WEST);

		// Closing disposes the frame but keeps the singleton reference, so a later getInstance
		// returns this same frame.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		pack();

		GuiProperties.locateFile().registerWindow((Window) this);
	}
	
	/**
	 * Builds the same layout as the constructor and replaces both text area fields with new
	 * instances.
	 */
	private void buildLayout() {
		
		getContentPane().setLayout(new BorderLayout());

		inputArea = new UndoTextArea(10, 40);
		outputArea = new UndoTextArea(10, 40);

		outputArea.setBackground(ThemeManager.paleGrayColor);
		outputArea.setEditable(false);

		inputArea.setEditable(true);
		inputArea.setEnabled(true);
		inputArea.requestFocus();

		ShortcutButton debug = new ShortcutButton("Debug");
		debug.addActionListener(new DebugButtonListener(this));
		ShortcutButton rewind = new ShortcutButton("Reverse");
		rewind.addActionListener(new ReverseButtonListener(this));
		ShortcutButton forward = new ShortcutButton("Forward");
		forward.addActionListener(new ForwardButtonListener(this));

		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setTopComponent(new JScrollPane(inputArea));
		splitPane.setBottomComponent(new JScrollPane(outputArea));
		getContentPane().add(splitPane, BorderLayout.CENTER);
		getContentPane().add(debug, BorderLayout.SOUTH);
		getContentPane().add(rewind, BorderLayout.EAST);
		getContentPane().add(forward, BorderLayout.WEST);
		
		
	}
	
	/**
	 * Creates the frame on first use and then shows it.
	 */
	private static void showConsole() {
		final DebugConsoleFrame w = getInstance();		
		w.setVisible(true);
		
	}
	
}
