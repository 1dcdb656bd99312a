package solvato;

import java.awt.Font;
import java.awt.Image;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;

/**
 * Dialog that offers to restart the application now or later. It can also
 * show that a restart attempt failed.
 * 
 */
public final class RestartDialog extends OkCancelDialog2 {

    /** Labels and Buttons. */
    private HeaderLabel iconLabel;
    private JXLabel messageLabel;
    private HeaderLabel headlineLabel;
    private ActionButton okButton;
    private ActionButton restartButton;

    /**
     * The logger is named after the runtime class.
     */
    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Click on the "later" button, or on the Ok button of the
     * failure-layout, and we close the dialog.
     */
    @Override
    public final void cancel() {

        // Disable the dialog
        dispose();
    }

    /**
     * Click on the restart button and we close the dialog and call the Restart
     * function of the AppContext.
     */
    @Override
    public final void ok() {

        // Disable the dialog
        dispose();

        // And kindly ask the AppContext to restart the application
        AppContext.getInstance().restartApplication();
    }

    /** Makes this dialog appear on the screen. */
    public final void display() {
        // Show the dialog
        setVisible(true);
    }

    /**
     * Shows a message that the App tried to restart itself but failed.
     * 
     * @param script
     *            The file the restart was attempted from, logged if given.
     */
    public final void showRestartFailure(File script) {

        // With no script, the logged message simply ends after "from".
        String path = "";

        // If a script was specified
        if (script != null) {
            path = script.getAbsolutePath();
        }

        // Log the event as an info
        logger.info(String.format("Couldn't restart App from %s", path));

        // --- Construct the new layout for the dialog ---

        // Step 1.) The header label for the dialog
        headlineLabel = new HeaderLabel("");
        // The headline text comes from the config binding, and the restart prompt uses the same
        // key.
        ConfigResolver.getInstance().bind(
                headlineLabel,
                "setup/dialogs/dialog[@id='restart_um']/jlabel"
                        + "[@id='headline']");
        
        // An int argument to deriveFont sets the style and keeps the size.
        headlineLabel.setFont(headlineLabel.getFont().deriveFont(Font.BOLD));

        // Step 2.) The label to tell the user that restarting failed.
        messageLabel = new JXLabel();
        // The text is cleared first; the bound text then replaces it.
        messageLabel.setText("");
        ConfigResolver.getInstance().bind(
                messageLabel,
                "setup/dialogs/dialog[@id='restart_um']/jlabel"
                        + "[@id='failed_restarting']");

        // A float argument to deriveFont sets the size: 11.0F gives 11 pt and keeps the style.
        messageLabel.setFont(messageLabel.getFont().deriveFont(11.0F));
        // Wrapping, together with the "w 10:400:" cell width, makes long text add lines instead of
        // widening the dialog.
        messageLabel.setLineWrap(true);

        // Step 3.) Set the dialog-icon
        Image image = AppPaths.getIconImage(64);

        // If no icon is found, iconLabel keeps the label the constructor created.
        if (image != null) {

            // Rescale the icon if we need to.
            if (image.getWidth(null) != 64
                    || image.getHeight(null) != 64) {
                // Scaled only if not already 64 x 64; for example a 128 x 128 icon is halved.
                // getWidth also returns -1 while the size is still unknown, and that case is
                // scaled too.
                image = image.getScaledInstance(
                        64,
                        64,
                        Image.SCALE_SMOOTH);
            }

            iconLabel = new HeaderLabel(new ImageIcon(image));

        }

        // Step 4.) The button for closing the dialog
        okButton = new ActionButton();

        // Bind the label to the config-resolver.
        ConfigResolver.getInstance().bindButton(okButton,
                "general/jbutton[@id='ok']");
        
        // This button calls cancel(), which only disposes the dialog, so closing it never triggers
        // another restart attempt.
        okButton.addActionListener(new CancelActionListener6(this));

        // Finally, construct the dialog-layout.
        getContentPane().removeAll();
        setLayout(new MigLayout("w :380:", "[80!][]", "[]"));

        // ... the "icon label", which is spanned over three rows
        add(iconLabel, "spany 3");

        // Put the header and description to the right of the icon
        add(headlineLabel, "");
        // skip 1 leaves column 0 to the icon, which spans three rows: headline, message and
        // buttons.
        add(messageLabel, "newline, skip 1, gaptop 5, w 10:400:");

        // Create a new panel with its own layout for the button
        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout("ins 0", "", ""));
        // The "ok" tag lets MigLayout place the button where the platform expects an OK button.
        panel.add(okButton, "tag ok, cell 0 0");
        // ... finally, we add the button-panel.
        add(panel, "newline, skip 1, gaptop 10, gapbottom 15");

        // Set the proper length of the dialog
        pack();

        // Center it align to the screen
        setLocationRelativeTo(null);

        // Set the default button, which is grabbed per default
        // when pressing <return>
        getRootPane().setDefaultButton(okButton);

        // Now make it visible
        setVisible(true);
    }

    /**
     * Constructs a new RestartDialog. It lets the user restart the
     * application now or later.
     */
    public RestartDialog() {

        // The constructor only builds the dialog; display() shows it, while showRestartFailure
        // makes itself visible.
        super();

        // Step 1.) The header label for the dialog
        headlineLabel = new HeaderLabel("");
        ConfigResolver.getInstance().bind(
                headlineLabel,
                "setup/dialogs/dialog[@id='restart_um']/jlabel"
                        + "[@id='headline']");
        headlineLabel.setFont(headlineLabel.getFont().deriveFont(Font.BOLD));

        // Step 2.) The label to tell the user that he needs to restart.
        messageLabel = new JXLabel();
        ConfigResolver.getInstance().bind(
                messageLabel,
                "setup/dialogs/dialog[@id='restart_um']/jlabel[@id='message']");

        // A float argument sets the size to 11 pt and keeps the style.
        messageLabel.setFont(messageLabel.getFont().deriveFont(11.0F));
        messageLabel.setLineWrap(true);

        // Step 3.) Set the dialog-icon
        Image image = AppPaths.getIconImage(64);

        if (image != null) {

            // Rescale the icon if we need to.
            if (image.getWidth(null) != 64
                    || image.getHeight(null) != 64) {
                image = image.getScaledInstance(
                        64,
                        64,
                        Image.SCALE_SMOOTH);
            }

            // iconLabel is always assigned here, so the "spany 3" cell always exists.
            iconLabel = new HeaderLabel(new ImageIcon(image));
        } else {
            // An empty label still takes the spanned icon cell, keeping the text in column 1.
            iconLabel = new HeaderLabel();
        }

        // Step 4.) The button for restarting now
        restartButton = new ActionButton();

        // Bind the label to the config-resolver.
        ConfigResolver.getInstance().bindButton(restartButton,
                "setup/dialogs/dialog[@id='restart_um']/jbutton[@id='restart']");
        // Restart calls ok(), which disposes the dialog before asking AppContext to restart.
        restartButton.addActionListener(new OkActionListener4(this));

        // Step 5.) The button for cancelling the dialog
        ActionButton laterButton = new ActionButton();
        ConfigResolver.getInstance().bindButton(laterButton,
                "setup/dialogs/dialog[@id='restart_um']/jbutton[@id='later']");
        // Later calls cancel(), which only disposes the dialog; no restart is requested.
        laterButton.addActionListener(new CancelActionListener5(this));

        // Finally, construct the dialog-layout.
        setLayout(new MigLayout("w :350:", "[80!][]", "[]"));

        // ... the "icon label", which is spanned over three rows
        add(iconLabel, "spany 3");

        // Put the header and description to the right of the icon
        add(headlineLabel, "");
        add(messageLabel, "newline, skip 1, gaptop 5, w 10:400:");

        // Create a new panel with its own layout for putting the two buttons
        // next to each other
        JPanel panel = new JPanel();
        panel.setLayout(new MigLayout("ins 0", "", ""));
        // Both buttons share cell 0 0, so they sit side by side. Their tags let MigLayout order OK
        // and Cancel by platform convention.
        panel.add(restartButton, "tag ok, cell 0 0");
        panel.add(laterButton, "tag cancel, cell 0 0");
        // ... finally, we add the button-panel.
        add(panel, "newline, skip 1, gaptop 10, gapbottom 15");

        // Set the proper length of the dialog
        pack();

        // Center it align to the screen
        setLocationRelativeTo(null);

        // Set the default button, which is grabbed per default
        // when pressing <return>
        getRootPane().setDefaultButton(restartButton);
    }
}
