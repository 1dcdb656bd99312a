/*
 * Builds a test window for the native Mac bridge. The constructor looks up two user folders and
 * the home directory, installs a quit handler, creates an 800 by 600 frame holding this panel,
 * builds the buttons, and then logs the user name and bundle version. Each button gets a small
 * listener that calls back into a method here. Most of these methods call the native library and
 * append the result to the shared log area. buildUi must run before any appendLog call, because it
 * creates the log area.
 */
package solvato;

import com.apple.eawt.Application;
import com.solvato.jnative.mac.JNativeMac;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;

import net.miginfocom.swing.MigLayout;

public final class MainPanel2 extends JPanel {

    private JFrame frame;
    private JTextArea logArea;
    private JButton fontButton;
    private JButton colorButton;
    private JButton bundleButton;

    private static void main() {
        new MainPanel2();
    }

    public MainPanel2() {
        // user domain, four-char folder type 'pref'
         String prefsFolder = JNativeMac.findFolder(-32763,
                1886545254,
                false);

        // Printed to standard output instead of the log because logArea is only created later, in
        // buildUi.
        System.out.println("prefsFolder = " + prefsFolder);

        // user domain, four-char folder type 'asup'
        String appDataFolder = JNativeMac.findFolder(-32763,
                1634956656,
                false);

        System.out.println("appDataFolder = " + appDataFolder);

        String homeDir = JNativeMac.GetUserHomeDirectory();

        System.out.println("homeDir = " + homeDir);

        // Quit requests from the application menu go to QuitRequestHandler, which confirms them.
        Application.getApplication().setQuitHandler(new QuitRequestHandler(this));


        frame = new JFrame("Test");
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Passing null centres the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.add(this);




        // buildUi creates logArea, so the appendLog calls below depend on it running first.
        // Running it before setVisible also means the frame first appears already filled.
        buildUi();
        frame.setVisible(true);

        String userName  = JNativeMac.GetCurrentFullUserName();
        appendLog("userName = " + userName);

        String bundleVersion = JNativeMac.GetCFBundleVersion();
        appendLog( String.format("CFBundleVersion: %s", bundleVersion) );

    }

    private void buildUi() {
        // Add Toggle Button
        final JToggleButton fullscreen = new JToggleButton("Fullscreen");
        fullscreen.addActionListener(new FullscreenToggleListener(this, fullscreen));

        // A click on this button makes the panel log a GUID line through createGuid and then calls
        // the native quit.
        JButton guid = new JButton("Show GUID");

        // Add Quit Button
        guid.addActionListener(new QuitButtonListener(this));

        JButton dockStatus = new JButton("Is Dock Hidden");

        // Add Dock Hidden Button
        dockStatus.addActionListener(new DockStatusListener	(this));

        JButton toggleDock = new JButton("Show/Hide Dock Hidden");

        // Add Toggle Dock Hidden Button
        toggleDock.addActionListener(new ToggleDockListener(this));

        // Add Color Button
        colorButton = new JButton();
        // A look and feel that reads this client property draws the button as a color well; look
        // and feels that don't read it ignore it.
        colorButton.putClientProperty("Quaqua.Button.style", "colorWell");
        colorButton.addActionListener(new ColorChooserListener(this));


        // Add Font Button
        fontButton = new JButton("Show FontChooser");
        fontButton.addActionListener(new FontChooserListener2(this));

        // Add BundlePath Button
        bundleButton = new JButton("Show BundlePath");
        bundleButton.addActionListener(new BundlePathListener(this));

        // Add ExecutablePath Button
        JButton executablePath = new JButton("Show ExecutablePath");
        executablePath.addActionListener(new ExecutablePathListener(this));

        // Add MenuItem Button
        JButton addMenuItem = new JButton("Add MenuItem");
        addMenuItem.addActionListener(new AddMenuItemListener(this));

        // Log
        logArea = new JTextArea();

        // Panel to hold this GUI
        setLayout(new MigLayout("", "[fill,grow]", "[][grow]"));

        FlowLayout layout = new FlowLayout();
        JPanel buttons = new JPanel(layout);
        buttons.add(addMenuItem);
        buttons.add(fullscreen);
        buttons.add(guid);
		buttons.add(dockStatus);
        buttons.add(toggleDock);
		buttons.add(fontButton);
        buttons.add(colorButton);
		buttons.add(bundleButton);
		buttons.add(executablePath);

        add(buttons, "grow");
        // The newline constraint places the scrolling log in the second, growing row below the
        // button panel.
        add(new JScrollPane(logArea), "newline, grow");
    }

    void addFreischaltenItem() {
        JNativeMac.AddMenuItem("Freischalten", 0, 1, new FreischaltenAction(this));
    }

    void showExecutablePath() {
        appendLog( String.format("ExecutablePath: %s", JNativeMac.GetExecutablePath()) );
    }

	/**
	 * Reads the current Dock state and passes its negation, so each call flips it; being static,
	 * it uses no panel state.
	 */
	static void toggleDockHidden() {
		boolean hideDock = !JNativeMac.isDockHidden();
		JNativeMac.HideDock(hideDock);
	}

		void showDockHidden() {
        appendLog( String.format("isDockHidden: %s", JNativeMac.isDockHidden()) );
    }

	void showColorChooser() {
		ComponentHelper helper = new ComponentHelper(this);
        // The helper built from this panel is handed to the native chooser call.
        JNativeMac.ShowColorChooser$5e8b0355(helper);
    }

	void showFontChooser() {
		FadeHelper fadeHelper = new FadeHelper(this);
        JNativeMac.ShowFontChooser$5fb8925d(fadeHelper);
    }

	void enableFullscreen(boolean state) {
        appendLog(state ? "FullSCreen on!" : "FullSCreen off!");
        // The state is logged before the native call, so the log line appears even if the switch
        // has no visible effect.
        JNativeMac.ShowFullscreen(state);
	}

    void createGuid() {
        appendLog("GUI: ");
        // Only the "GUI: " prefix is appended to the log; the native call's own output does not go
        // through appendLog.
        JNativeMac.CreateGUID();
    }

    /**
     * Each message is preceded rather than followed by a newline, so the log starts with an empty
     * line and never ends with one. Needs logArea, which buildUi creates.
     */
    public final void appendLog(String pLogMsg) {
        logArea.append("\n");
        logArea.append(pLogMsg);
    }


    private static void sleep(int msec) {
        try {
            Thread.sleep(msec);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void showBundlePath() {
        appendLog( String.format("BundlePath: %s", JNativeMac.GetBundlePath()) );
    }

    /**
     * Static accessor for the private color button of the given panel, for use by other classes in
     * the package.
     */
    public static JButton getColorButton(MainPanel2 owner) {
        return owner.colorButton;
    }
}
