/*
 * Modal dialog that decides what closing the main window does: quit, minimize to the tray or
 * switch to minimode, plus whether to remember that choice. The constructor looks up every text
 * through I18nManager2, preselects the options from SystemPreferences and wires OK, Cancel and
 * Escape back to the dialog through small listener objects. ok() disposes the dialog, runs the
 * chosen action on MainWindow2 and writes the choice back to SystemPreferences, so the next dialog
 * starts from it. cancel() only disposes, leaving the preferences untouched. Instances are created
 * only inside this class, since the constructor is private.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public final class FrameClosingDialog extends OkCancelDialog2 {
    /**
     * Preselected when SystemPreferences reports tray-on-closing; choosing it makes ok() start the
     * main window's idle timer.
     */
    private ShortcutRadioButton trayOption;

    /**
     * Preselected whenever the tray preference is off; choosing it makes ok() call confirmQuit on
     * the main window.
     */
    private ShortcutRadioButton quitOption;

    /**
     * Checked means the stored choice applies without asking; its state is saved inverted as the
     * ask-on-closing preference.
     */
    private ThemedCheckBox rememberChoice;

    /**
     * Preselected from the minimode preference; choosing it makes ok() call deprecatedNoOp on the
     * main window.
     */
    private ShortcutRadioButton minimodeOption;

    /**
     * Creates a new instance of FrameClosingDialog
     * 
     * @param parent
     *            Frame
     */
    private FrameClosingDialog(Frame parent) {
        // The dialog is created without an owner frame, so setLocationRelativeTo(null) further
        // down centres it on the screen.
        super((Frame) null);
        I18nManager2 texts = I18nManager2.getInstance();
        // Every text of this dialog is looked up under this XPath-style prefix; only the suffixes
        // appended below differ.
        final String path = "general/dialogs/dialog[@id='choice_dialog_on_frame_closing']";
        String dialogTitle = texts.getText(path + "/title");
        String mainLabelText = texts.getText(path
            + "/message[@id='main_message']");
        String option_1_text = texts.getText(path
            + "/jradiobutton[@id='option_quit']/label");
        String option_2_text = texts.getText(path
            + "/jradiobutton[@id='option_minimize_to_tray']/label");
        String option_3_text = texts.getText(path
            + "/jradiobutton[@id='option_switch_to_minimode']/label");
        String legendText = texts.getText(path
            + "/jcheckbox[@id='remember_choice']/label");
        // The option table goes in CENTER and the OK/Cancel row in SOUTH.
        this.setLayout(new BorderLayout());
        // -1 fills the remaining space, -2 takes the preferred size
        double rowSize[][] = { {-1.0}, // Columns
            {-2.0, 10, -2.0,
                -2.0, -2.0, 10,
                -2.0} };
        // One column fills the width; of the seven rows, the label sits in row 0, rows 1 and 5 are
        // fixed 10-pixel gaps, rows 2 to 4 take their preferred height and the check box sits in
        // row 6, with constraints written as "column,row".
        TableLayout layout = new TableLayout(rowSize);
        JPanel tPanel = new JPanel(layout);

        // Keeps a 10-pixel margin on all four sides of the option table.
        tPanel.setBorder(BorderFactory.createEmptyBorder(10,
                10, 10, 10));
        AntialiasedLabel mainLabel = new AntialiasedLabel(mainLabelText);
        tPanel.add(mainLabel, "0,0");

        this.quitOption = new ShortcutRadioButton(" " + option_1_text);
        this.quitOption.setFocusable(true);
        // Quit is preselected exactly when the tray preference is off, so after a saved quit
        // choice, where ok() stores tray as false, quit comes up selected again.
        this.quitOption.setSelected(!SystemPreferences.getInstance()
            .isTrayOnFrameClosing());
        // The preselected option asks for keyboard focus, so arrow keys and Space act on it first.
        if (this.quitOption.isSelected())
            this.quitOption.requestFocus();
        tPanel.add(this.quitOption, "0,2"); // column , row

        this.trayOption = new ShortcutRadioButton(" " + option_2_text);
        this.trayOption.setFocusable(true);
        this.trayOption.setSelected(SystemPreferences.getInstance()
            .isTrayOnFrameClosing());
        if (this.trayOption.isSelected())
            this.trayOption.requestFocus();
        // On a Mac the tray button is not placed on the panel, but it still joins the button group
        // below, so a stored tray choice still selects it there and ok() takes the tray branch.
        if (!OperatingSystem.isMac())
            tPanel.add(this.trayOption, "0,3");

        this.minimodeOption = new ShortcutRadioButton(" " + option_3_text);
        this.minimodeOption.setFocusable(true);
        this.minimodeOption.setSelected(SystemPreferences.getInstance()
            .isMinimodeOnFrameClosing());
        if (this.minimodeOption.isSelected())
            this.minimodeOption.requestFocus();
        // Group the radio buttons.
        ButtonGroup group = new ButtonGroup();
        // Several buttons can start selected here, because quit and minimode are set from
        // different preferences; ButtonGroup keeps the first selected button added and clears
        // later ones. Example: tray false and minimode true select both quit and minimode,
        // minimode is added before quit, so quit is cleared and minimode stays selected.
        group.add(this.trayOption);
        group.add(this.minimodeOption);
        group.add(this.quitOption);

        this.rememberChoice = new ThemedCheckBox(legendText);
        this.rememberChoice.setFocusable(true);
        // The check box is the inverse of the ask preference: ask=false shows it checked.
        this.rememberChoice.setSelected(!SystemPreferences
            .getInstance().isAskOnFrameClosing());
        tPanel.add(this.rememberChoice, "0,6");

        this.add(tPanel, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel();

        ShortcutButton okButton;
        okButton = new ShortcutButton();
        texts.translateButton(okButton, "general/jbutton[@id='ok']");
        okButton.setFocusable(true);
        // The OK button reaches ok() through FrameClosingOkListener.
        okButton.addActionListener(new FrameClosingOkListener(this));
        buttonPanel.add(okButton);

        ShortcutButton cancelButton;
        cancelButton = new ShortcutButton();
        texts.translateButton(cancelButton,
            "general/jbutton[@id='cancel']");
        cancelButton.setFocusable(true);
        // The Cancel button reaches cancel() through FrameClosingCancelListener, which only
        // disposes.
        cancelButton.addActionListener(new FrameClosingCancelListener(this));
        buttonPanel.add(cancelButton);

        this.add(buttonPanel, BorderLayout.SOUTH);
        // Closing the window from its frame disposes it in the same way.
        this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        // Enter anywhere in the dialog triggers OK, and so applies and stores the choice.
        this.getRootPane().setDefaultButton(okButton);
        // Escape is bound for the whole focused window, not only the focused component; the
        // "ESCAPE" key below maps it to EscapeKeyAction, which cancels.
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
            .put(KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_ESCAPE, 0, false), "ESCAPE");
        this.getRootPane().getActionMap().put("ESCAPE",
            new EscapeKeyAction(this));
        this.setTitle(dialogTitle);
        this.setResizable(false);
        // pack() runs after every component is added, so the size is final before the window is
        // centred.
        this.pack();
        this.setLocationRelativeTo(null);
        // Modality is set last; it applies once the dialog is shown.
        this.setModal(true);
    }

    /**
     * Rebuilds the same texts, layout, preselection, listeners and key bindings as the
     * constructor, replacing the option fields with new buttons.
     */
    private void buildLayout() {
        I18nManager2 texts = I18nManager2.getInstance();
        final String path = "general/dialogs/dialog[@id='choice_dialog_on_frame_closing']";
        String dialogTitle = texts.getText(path + "/title");
        String mainLabelText = texts.getText(path
            + "/message[@id='main_message']");
        String option_1_text = texts.getText(path
            + "/jradiobutton[@id='option_quit']/label");
        String option_2_text = texts.getText(path
            + "/jradiobutton[@id='option_minimize_to_tray']/label");
        String option_3_text = texts.getText(path
            + "/jradiobutton[@id='option_switch_to_minimode']/label");
        String legendText = texts.getText(path
            + "/jcheckbox[@id='remember_choice']/label");
        this.setLayout(new BorderLayout());
        // -1 fills the remaining space, -2 takes the preferred size
        double rowSize[][] = { {-1.0}, // Columns
            {-2.0, 10, -2.0,
                -2.0, -2.0, 10,
                -2.0} };
        TableLayout layout = new TableLayout(rowSize);
        JPanel tPanel = new JPanel(layout);

        tPanel.setBorder(BorderFactory.createEmptyBorder(10,
                10, 10, 10));
        AntialiasedLabel mainLabel = new AntialiasedLabel(mainLabelText);
        tPanel.add(mainLabel, "0,0");

        quitOption = new ShortcutRadioButton(" " + option_1_text);
        quitOption.setFocusable(true);
        quitOption.setSelected(!SystemPreferences.getInstance()
            .isTrayOnFrameClosing());
        if (quitOption.isSelected())
            quitOption.requestFocus();
        tPanel.add(quitOption, "0,2"); // column , row

        trayOption = new ShortcutRadioButton(" " + option_2_text);
        trayOption.setFocusable(true);
        trayOption.setSelected(SystemPreferences.getInstance()
            .isTrayOnFrameClosing());
        if (trayOption.isSelected())
            trayOption.requestFocus();
        if (!OperatingSystem.isMac())
            tPanel.add(trayOption, "0,3");

        minimodeOption = new ShortcutRadioButton(" " + option_3_text);
        minimodeOption.setFocusable(true);
        minimodeOption.setSelected(SystemPreferences.getInstance()
            .isMinimodeOnFrameClosing());
        if (minimodeOption.isSelected())
            minimodeOption.requestFocus();
        // Group the radio buttons.
        ButtonGroup group = new ButtonGroup();
        group.add(trayOption);
        group.add(minimodeOption);
        group.add(quitOption);

        rememberChoice = new ThemedCheckBox(legendText);
        rememberChoice.setFocusable(true);
        rememberChoice.setSelected(!SystemPreferences.getInstance()
            .isAskOnFrameClosing());
        tPanel.add(rememberChoice, "0,6");

        this.add(tPanel, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel();

        ShortcutButton okButton;
        okButton = new ShortcutButton();
        texts.translateButton(okButton, "general/jbutton[@id='ok']");
        okButton.setFocusable(true);
        okButton.addActionListener(new FrameClosingOkListener(this));
        buttonPanel.add(okButton);

        ShortcutButton cancelButton;
        cancelButton = new ShortcutButton();
        texts.translateButton(cancelButton,
            "general/jbutton[@id='cancel']");
        cancelButton.setFocusable(true);
        cancelButton.addActionListener(new FrameClosingCancelListener(this));
        buttonPanel.add(cancelButton);

        this.add(buttonPanel, BorderLayout.SOUTH);
        this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
        this.getRootPane().setDefaultButton(okButton);
        this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
            .put(KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_ESCAPE, 0, false), "ESCAPE");
        this.getRootPane().getActionMap().put("ESCAPE",
            new EscapeKeyAction(this));
        this.setTitle(dialogTitle);
        this.setResizable(false);
        this.pack();
        this.setLocationRelativeTo(null);
        this.setModal(true);
    }

    /**
     * 
     * @see solvato.OkCancelDialog2#ok()
     */
    @Override
    public final void ok() {
        // The dialog is disposed first, then exactly one action runs. The options are checked in
        // the order quit, tray, minimode; if none is selected, no action runs but the preferences
        // are still written.
        this.dispose();
        if (this.quitOption.isSelected())
            MainWindow2.getInstance().confirmQuit(false,
                new Runnable[] {});
        else if (this.trayOption.isSelected()) {
            MainWindow2.getInstance().startIdleTimer();
        } else if (this.minimodeOption.isSelected()) {
            MainWindow2.getInstance().deprecatedNoOp();
        }
        // Stores the choice as two flags. Quit gives tray=false and minimode=false, tray gives
        // true/false, minimode gives false/true; the constructor reads these back to preselect.
        SystemPreferences.getInstance().setTrayOnFrameClosing(
            this.trayOption.isSelected());
        SystemPreferences.getInstance().setMinimodeOnFrameClosing(
            this.minimodeOption.isSelected());
        // A checked remember box stores ask=false, so later window closings can use the stored
        // choice without showing this dialog.
        SystemPreferences.getInstance().setAskOnFrameClosing(
            !rememberChoice.isSelected());
    }

    /**
     * 
     * @see solvato.OkCancelDialog2#cancel()
     */
    @Override
    public final void cancel() {
        // Only disposes; the preferences keep their earlier values.
        this.dispose();
    }

    /**
     * Builds the dialog with no parent and shows it through showDialog(true).
     */
    private static void display() {
        FrameClosingDialog d = new FrameClosingDialog(null);
        d.showDialog(true);
    }
}
