/*
 * Serves two roles: it builds a test frame whose Help menu launches the help viewer through
 * HelpAction, and it acts as a refresh callback for a licence dialog. The callback enables the
 * dialog's activate button only when every text field it checks is non-blank after trimming, and
 * disables it otherwise. Only the constructor taking a dialog sets form, so refresh needs an
 * instance built that way.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class HelpWindow implements Refreshable2 {
    public LicenceDialog form;


    public HelpWindow() {

    }

    private static void showHelpWindow() {
        // builds a test frame whose Help menu opens the help viewer
        JFrame f = new JFrame("Test JHelpBook");
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(new JMenu("File"));
        menuBar.add(new JMenu("Edit"));
        JMenu helpMenu = new JMenu("Help");
        JMenuItem helpItem = new JMenuItem("Hello World Help");
        helpMenu.add(helpItem);
        // The shortcut is Shift plus slash combined with the platform's menu shortcut modifier,
        // which is Command-Shift-slash on a Mac.
        helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        helpItem.addActionListener(new HelpAction());
        menuBar.add(helpMenu);
        f.setJMenuBar(menuBar);
        f.getContentPane().add(new JLabel("Test JHelpBook", JLabel.CENTER), BorderLayout.CENTER);
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        centerWindow(f, 300, 400);
        f.setVisible(true);
    }

    /**
     * Sizes the window to a fixed 400 by 300 and centres it horizontally, with its middle a third
     * of the way down the screen. On a 1440 by 900 screen, x = (1440 - 400) / 2 = 520 and y = 900
     * / 3 - 300 / 2 = 150.
     */
    private static void centerWindow(Window w,int x,int y)
    {
        Dimension windowSize = new Dimension(400, 300);
        w.setSize(windowSize);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Point windowLocation = new Point( 0, 0);
        windowLocation.x=(screenSize.width - windowSize.width) / 2;
        windowLocation.y=screenSize.height/3 - windowSize.height / 2;
        w.setLocation(windowLocation);
    }


    public HelpWindow(LicenceDialog licenceDialog) {
        form = licenceDialog;
    }

    /**
     * Re-evaluates the activate button; any checked field that is empty or holds only whitespace
     * keeps it disabled.
     */
    public void refresh() {
        if (!LicenceDialog.getPurchaseIdField(form).getText().trim().isEmpty()
                && !LicenceDialog.getPurchaseIdField(form).getText().trim().isEmpty()
                && !LicenceDialog.getLicenceKeyField(form).getText().trim().isEmpty()) {
            LicenceDialog.getActivateButton(form).setEnabled(true);
        } else {
            LicenceDialog.getActivateButton(form).setEnabled(false);
        }
    }
}
