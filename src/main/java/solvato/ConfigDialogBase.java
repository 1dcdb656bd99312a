/*
 * Base panel for a settings dialog that its constructor builds in full. It wraps this panel in a
 * JDialog: a DialogHolder's dialog on Mac, an OkCancelDialog elsewhere. It then stacks the
 * subclass's createContentPanel result above a centred OK/Cancel row and finally calls
 * buildContent. OK reaches playSoundFile and Cancel reaches cancel; each runs the subclass hook
 * and then disposes the dialog. Callers show it with showAt or setVisible, and both pack the
 * dialog to its content first.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
public abstract class ConfigDialogBase extends JXPanel {
    /**
     * The window that holds this panel; on Mac it is taken from the DialogHolder, otherwise it is
     * an OkCancelDialog that also gets a CloseWindowListener.
     */
    JDialog dialog;
    
    protected I18nManager2 context;
    
    protected SystemPreferences preferences;
    
    private Logger logger;
    
    private DialogHolder dialogHolder;
    
    protected JPanel buttonPanel;
    
    private int width;
    
    private int height;
    
    /**
     * Needs at least one Frame to exist already, since JFrame.getFrames()[0] throws
     * ArrayIndexOutOfBoundsException when none has been created. createContentPanel and
     * buildContent run inside this superclass constructor, so a subclass's own field initializers
     * have not run yet when they are called.
     */
    public ConfigDialogBase() {
        super();
        Logger.getLogger(getClass().getName());
        context = I18nManager2.getInstance();
        preferences = SystemPreferences.getInstance();
        final Frame parent = JFrame.getFrames()[0];
        if(OperatingSystem.isMac()) {
            dialogHolder = new DialogHolder("", parent);
            dialog = dialogHolder.dialog;
            // On Mac the root pane stays opaque but is given a colour with alpha 0, and this panel
            // is made non-opaque.
            dialog.getRootPane().setOpaque(true);
            Color transparent = new Color(0, 0, 0, 0);
            dialog.getRootPane().setBackground(transparent);
            setOpaque(false);
        } else {
            dialog = new OkCancelDialog(this, parent);
            dialog.addWindowListener(new CloseWindowListener(this));
        }
        dialog.setLocationRelativeTo(null);
        dialog.setSize(270, 200);
        dialog.setAlwaysOnTop(true);
        dialog.add(this);
        dialog.setTitle(context.getText("middleconsole/sampleplayer/dialog[@id='sampleplayer_configuration']/title"));
        JPanel panel = createContentPanel();
        panel.setOpaque(false);
        // flowy stacks children in one column that fills and grows; the content panel takes the
        // first row, and the buttons go to row 3. With hidemode 2, hidden children shrink to zero
        // size.
        setLayout(new MigLayout("inset 2 2 2 2, flowy, hidemode 2", "[fill,grow]", "[][]"));
        add(panel, "");
        buttonPanel = new JPanel();
        buttonPanel.setOpaque(false);
        ShortcutButton okButton = new ThemeAwareWidget(this);
        context.translateButton(okButton, "general/jbutton[@id='ok']");
        okButton.addActionListener(new PlayActionListener(this));
        okButton.setDefaultCapable(true);
        ShortcutButton cancelButton = new ThemeAwarePanel(this);
        context.translateButton(cancelButton, "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new CancelActionListener6(this));
        // push on both sides centres the single column; both buttons share cell 0 0, and their
        // ok/cancel tags let MigLayout order the pair by platform convention.
        buttonPanel.setLayout(new MigLayout("insets 0 0 0 0", "push[]push", "[]"));
        buttonPanel.add(okButton, "tag ok, cell 0 0");
        buttonPanel.add(cancelButton, "tag cancel, cell 0 0");
        add(buttonPanel, "cell 0 3");
        // Runs last, once the content panel and the button row are already in place.
        buildContent();
    }
    
    protected abstract void onOk();
    
    protected abstract void buildContent();
    
    protected abstract void onCancel();
    
    /**
     * dispose comes after onOk, so an exception thrown by onOk leaves the dialog open.
     */
    private void okAndClose() {
        onOk();
        dialog.dispose();
    }
    
    /**
     * Repeats the constructor's layout steps without creating a new dialog or calling
     * buildContent; it adds a fresh content panel and button row to whatever children are already
     * present.
     */
    private void rebuildLayout() {
        dialog.setTitle(context.getText("middleconsole/sampleplayer/dialog[@id='sampleplayer_configuration']/title"));
        JPanel panel = createContentPanel();
        panel.setOpaque(false);
        setLayout(new MigLayout("inset 2 2 2 2, flowy, hidemode 2", "[fill,grow]", "[][]"));
        add(panel, "");
        buttonPanel = new JPanel();
        buttonPanel.setOpaque(false);
        ShortcutButton okButton = new ThemeAwareWidget(this);
        context.translateButton(okButton, "general/jbutton[@id='ok']");
        okButton.addActionListener(new PlayActionListener(this));
        okButton.setDefaultCapable(true);
        ShortcutButton cancelButton = new ThemeAwarePanel(this);
        context.translateButton(cancelButton, "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new CancelActionListener6(this));
        buttonPanel.setLayout(new MigLayout("insets 0 0 0 0", "push[]push", "[]"));
        buttonPanel.add(okButton, "tag ok, cell 0 0");
        buttonPanel.add(cancelButton, "tag cancel, cell 0 0");
        add(buttonPanel, "cell 0 3");
    }
    
    protected abstract JPanel createContentPanel();
    
    /**
     * Builds the same OK/Cancel row as the constructor and stores it in buttonPanel, but only
     * returns it and does not add it to this panel.
     */
    private JPanel createButtonPanel() {
        buttonPanel = new JPanel();
        buttonPanel.setOpaque(false);
        ShortcutButton okButton = new ThemeAwareWidget(this);
        context.translateButton(okButton, "general/jbutton[@id='ok']");
        okButton.addActionListener(new PlayActionListener(this));
        okButton.setDefaultCapable(true);
        ShortcutButton cancelButton = new ThemeAwarePanel(this);
        context.translateButton(cancelButton, "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new CancelActionListener6(this));
        buttonPanel.setLayout(new MigLayout("insets 0 0 0 0", "push[]push", "[]"));
        buttonPanel.add(okButton, "tag ok, cell 0 0");
        buttonPanel.add(cancelButton, "tag cancel, cell 0 0");
        return buttonPanel;
    }
    
    private void cancelAndClose() {
        onCancel();
        dialog.dispose();
    }

    /** The OK button's action: the page's onOk, then the dialog closes. */
    final void playSoundFile() {
        okAndClose();
    }

    /** Cancel (button or closing the window): the page's onCancel, then the dialog closes. */
    final void cancel() {
        cancelAndClose();
    }
    
    protected abstract void onInit();
    
    private boolean isDialogVisible() {
        return dialog.isVisible();
    }
    
    /**
     * The location is set before setVisible packs, so point becomes the top-left corner of the
     * packed dialog.
     */
    public final void showAt(Point point, boolean visible) {
        dialog.setLocation(point);
        setVisible(visible);
    }
    
    /**
     * pack sizes the dialog to its content's preferred size, which replaces the 270x200 set in the
     * constructor; hiding packs as well.
     */
    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
        dialog.pack();
        dialog.setVisible(b);
    }

/**
 * ActionListener for the Cancel button; it keeps the dialog panel it was built for.
 */
final class CancelActionListener6 implements ActionListener
{
    private ConfigDialogBase owner;

    CancelActionListener6( ConfigDialogBase owner )
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        // Same effect as closing the window: the owner's cancel runs.
        owner.cancel();
    }
}
}
