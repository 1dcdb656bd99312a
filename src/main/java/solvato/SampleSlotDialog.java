/*
 * Edits one sample slot of the sampler in a dialog. loadSlot copies a slot's file, name, flags,
 * volume and speed into the widgets. showAt picks the slot, fills the slot combo and places the
 * dialog. save writes the widgets back to the slot and reloads it in the player when its file
 * changed. The chosen sample is held in samplePath between calls: setSampleFile and clearSample
 * change it and the text fields without touching the slot, so nothing reaches the slot until save
 * runs. On macOS the panel sits in a transparent DialogHost; elsewhere an OK/Cancel dialog wraps
 * it and routes OK to save(true).
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * A dialog that allows editing of slot properties
 *
 */
public final class SampleSlotDialog extends JPanel {

    private static SampleSlotDialog instance;

    /**
     * Sampler whose bank supplies the slots for the combo, and which reloads a slot whose sample
     * changed.
     */
    SamplerWidget playerPanel;
    /**
     * Slot being edited; set by loadSlot and showAt, and written to only by save.
     */
    SampleSlot slot;
    JDialog dialog;
    /**
     * Absolute path of the sample pending for the slot, or null for none; only save copies it into
     * the slot.
     */
    String samplePath;
    SearchTextField fileField;

    SearchTextField nameField;
    ThemedCheckBox fadeOutBox;
    ThemedCheckBox playOverBox;
    SkinSlider speedSlider;
    SkinSlider volumeSlider;
    /**
     * Localized placeholder shown in the file and name fields whenever a slot has no usable
     * sample.
     */
    String noSampleText;
    ThemedCheckBox loopBox;
    ThemedComboBox sampleCombo;
    ThemedCheckBox directPlayBox;
    private SystemPreferences preferences;
    /**
     * Translation source for the dialog's labels, buttons, checkboxes and title.
     */
    I18nManager2 layout;

    /**
     * Localized label texts, looked up once when the class loads through the shared I18nManager2
     * instance.
     */
    static String volumeLabelPath = I18nManager2.getInstance().getText("middleconsole/sampleplayer/dialog[@id='slot_configuration']/jlabel[@id='slot_volume']/text");
    static String speedLabelPath = I18nManager2.getInstance().getText("middleconsole/sampleplayer/dialog[@id='slot_configuration']/jlabel[@id='slot_speed']/text");
    private Logger log;

    /**
     * Set only on macOS; its contentPanel receives this panel instead of the dialog.
     */
    private DialogHost dialogHost;


    /**
     * Creates the platform's dialog window, builds and lays out all editing widgets, binds Escape,
     * and finally puts this panel into the window. Nothing is shown until showAt runs.
     */
    public SampleSlotDialog(JFrame frame, SamplerWidget player) {

        super();    // JPanel

        Logger.getLogger(getClass().getName());

        // On macOS the root pane is painted with a fully transparent colour and this panel is made
        // non-opaque, so the host's own background shows through.
        if (OperatingSystem.isMac()) {

            dialogHost = new DialogHost("", frame);
            dialog = dialogHost.dialog;
            dialog.getRootPane().setOpaque(true);
            dialog.getRootPane().setBackground(new Color(0,0,0,0));
            this.setOpaque(false);
        } else {

            // Elsewhere the OK/Cancel wrapper calls back into save and closeDialog, and a window
            // listener handles closing through the window frame.
            dialog = new SampleSlotOkCancelDialog(this, frame);

            dialog.addWindowListener(new WindowCloseAdapter(this));
        }

        // This is only the initial placement; showAt later packs the dialog and moves it to the
        // requested point.
        dialog.setLocationRelativeTo(null);
        dialog.setSize(270,200);

        playerPanel = player;
        layout = I18nManager2.getInstance();
        SystemPreferences.getInstance();
        noSampleText = layout.getText("middleconsole/sampleplayer/jlabel[@id='no_sample']");


        // a combo box that let's the user pick a slot

        sampleCombo = new LookAwareComponent(this);
        sampleCombo.addActionListener(new SlotSelectListener(this));

        // the sample file name

        fileField = new LookAwarePanel(this);
        // Read-only: the file text changes only through the load and empty buttons, via
        // setSampleFile and clearSample.
        fileField.setEditable(false);

        // the load sample button

        ShortcutButton loadSampleButton = new LookAwareToggle(this);
        layout.translateButton(loadSampleButton, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jbutton[@id='load']");
        loadSampleButton.addActionListener(new ForwardingActionListener(this));

        // the empty sample button

        ShortcutButton emptySampleButton = new LookAwareLabel(this);
        layout.translateButton(emptySampleButton, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jbutton[@id='empty']");
        // Emptying clears only the pending path and the fields; the slot keeps its file until
        // save.
        emptySampleButton.addActionListener(new ClearSampleListener(this));

        // a panel containing sample path components

        JPanel fileInfoPanel = new JPanel();
        fileInfoPanel.setOpaque(false);
        // Two equal growing columns: the file field spans both columns in row 0, and the load and
        // empty buttons share row 1.
        fileInfoPanel.setLayout(new MigLayout("ins 0", "[fill,grow][fill,grow]", "[][]"));
        fileInfoPanel.add(fileField, "cell 0 0, span 2 0, grow");
        fileInfoPanel.add(loadSampleButton, "cell 0 1,grow");
        fileInfoPanel.add(emptySampleButton, "cell 1 1,grow");

        // name of the slot

        StyledLabel nameLabel = new StyledLabel(this, "Name");

        nameField = new StyledTextField(this);
        nameField.setEditable(true);
        nameField.setColumns(13);

        // loop checkbox

        loopBox = new StyledCheckBox(this);
        layout.translateCheckBox(loopBox, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jcheckbox[@id='loop']");
        loopBox.setOpaque(false);


        // direct play checkbox

        directPlayBox = new ToolbarUiRefresher(this);
        layout.translateCheckBox(directPlayBox, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jcheckbox[@id='direct_play']");
        directPlayBox.setOpaque(false);

        // fade out on stop checkbox

        fadeOutBox = new ButtonBarUiRefresher(this);
        layout.translateCheckBox(fadeOutBox, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jcheckbox[@id='fade_out']");
        fadeOutBox.setOpaque(false);

        // play over checkbox

        playOverBox = new LabelUiRefresher(this);
        layout.translateCheckBox(playOverBox, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jcheckbox[@id='playover']");
        playOverBox.setOpaque(false);

        // volume label of the slot (for this slot)

        CheckBoxUiRefresher volLevelLabel = new CheckBoxUiRefresher(this);
        layout.translateLabel(volLevelLabel, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jlabel[@id='slot_volume']");

        // volume slider for slot (for this slot)

        volumeSlider = new VolumeSlider5(this, null, 0, 100);
        volumeSlider.setOrientation(SwingConstants.HORIZONTAL);
        volumeSlider.setOpaque(false);
        volumeSlider.setFocusable(false);
        volumeSlider.setPaintValue(false);
        volumeSlider.setPaintLabels(false);
        volumeSlider.setPaintTicks(false);
        volumeSlider.setPaintTrack(true);
        volumeSlider.setMinorTickSpacing(1);
        volumeSlider.setMajorTickSpacing(5);
        volumeSlider.setOpaque(false);
        volumeSlider.addChangeListener(new VolumeChangeListener(this, volLevelLabel));

        // speed label of the slot

        ToggleUiRefresher speedLabel = new ToggleUiRefresher(this);
        layout.translateLabel(speedLabel, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jlabel[@id='slot_speed']");

        // speed slider for slot (for this slot)

        speedSlider = new PitchSlider2(this, null, -100, 100);
        speedSlider.setMinimum(-100);
        speedSlider.setMaximum(100);
        speedSlider.setValue(0);
        speedSlider.setOpaque(false);
        speedSlider.setFocusable(false);
        speedSlider.setPaintValue(false);
        speedSlider.setPaintLabels(false);
        speedSlider.setPaintTicks(false);
        speedSlider.setPaintTrack(true);
        speedSlider.setMinorTickSpacing(1);
        speedSlider.setMajorTickSpacing(5);
        speedSlider.addChangeListener(new SpeedChangeListener(this, speedLabel));

        // the reset speed button

        MultiFireButton resetSpeedButton = new SpinnerUiRefresher(this);
        layout.translateButton(resetSpeedButton, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jbutton[@id='reset_speed']");
        resetSpeedButton.addActionListener(new PitchResetListener(this));

        // the ok and cancel buttons

        JPanel okCancelPanel = new JPanel();
        okCancelPanel.setOpaque(false);
        ShortcutButton okButton = new ComboBoxUiRefresher(this);
        layout.translateButton(okButton, "general/jbutton[@id='ok']");
        okButton.addActionListener(new PlayListener(this));
        // Default-capable so the OK button may act as the root pane's default button.
        okButton.setDefaultCapable(true);
        okCancelPanel.add(okButton);

        ShortcutButton cancelButton = new MenuUiRefresher(this);
        layout.translateButton(cancelButton, "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new CloseActionListener2(this));
        okCancelPanel.add(cancelButton);

        // flowy stacks the widgets top to bottom in one filling column, in the order they are
        // added below.
        setLayout(new MigLayout("flowy", "[fill,grow]", "[]"));
        add(sampleCombo, "spanx 2, gapbottom 10");
        add(fileInfoPanel, "gapbottom 5,grow");
        add(nameLabel, "");
        add(nameField, "grow");
        add(loopBox, "");
        add(directPlayBox, "");
        add(fadeOutBox, "");
        add(playOverBox, "");
        add(volLevelLabel, "");
        add(volumeSlider, "grow");
        add(speedLabel, "");
        add(speedSlider, "grow , ");
        add(resetSpeedButton, "width pref! , center");
        add(okCancelPanel, "grow");

        // define an action for when the escape key is pressed

        String escapeKey = "cancel";

        // WHEN_FOCUSED means the Escape binding fires only while this panel itself holds focus,
        // not while a child widget does.
        InputMap iMap = getInputMap(JPanel.WHEN_FOCUSED);

        iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), escapeKey);
        getActionMap().put(escapeKey, new OwnerAction(this));


        // The panel goes into the host's content panel on macOS and straight into the dialog
        // elsewhere, filling the window in both cases.
        if (OperatingSystem.isMac()) {

            dialogHost.contentPanel.setLayout(new MigLayout("ins 0, fill", "[grow,fill]", "[grow,fill]"));
            dialogHost.contentPanel.add(this, "grow");

        } else {

            dialog.setLayout(new MigLayout("ins 0, fill", "[grow,fill]", "[grow,fill]"));
            dialog.add(this, "grow");
        }


    }


    /**
     * Saves all slot changes to the dialog to the sample slot that is being edited
     * @param closeDialog defines if the dialog has to be closed
     */
    void save(boolean closeDialog) {

        // Flags and name are copied every time, so they are written even when the sample file is
        // unchanged.
        slot.setLoop(loopBox.isSelected());

        slot.setDirectPlay(directPlayBox.isSelected());

        slot.setFadeOutOnStop(fadeOutBox.isSelected());

        slot.setPlayOver(playOverBox.isSelected());

        slot.setName(nameField.getText());

        // a new sample has been selected for this slot, load it into the audio engine

        if(samplePath == null || !samplePath.equals(slot.getSampleFile())) {

            // Reached when the pending path is null (a cleared sample) or differs from the slot's
            // file, e.g. /a.wav pending against /b.wav. The slot's file is replaced and the player
            // reloads the slot; an unchanged non-null path skips the reload.
            slot.setSampleFile(samplePath);
            playerPanel.loadSlot(slot);
        }

        // update the player panel's slot button

        playerPanel.getSlotPanel().refreshSlot(slot);

        // save(false) keeps the dialog open after writing; the OK/Cancel wrapper calls save(true).
        if (closeDialog) {

            dialog.dispose();
        }
    }



    /**
     * Builds and adds the components to this dialog
     */
    private void buildComponents() {

        // a combo box that let's the user pick a slot

        this.sampleCombo = new LookAwareComponent(this);
        // Recreates every editing widget and reassigns the combo, field, checkbox and slider
        // fields, so later reads in save and loadSlot use these new widgets.
        sampleCombo.addActionListener(new SlotSelectListener(this));

        // the sample file name

        this.fileField = new LookAwarePanel(this);
        fileField.setEditable(false);

        // the load sample button

        ShortcutButton loadSampleButton = new LookAwareToggle(this);
        layout.translateButton(loadSampleButton, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jbutton[@id='load']");
        loadSampleButton.addActionListener(new ForwardingActionListener(this));

        // the empty sample button

        ShortcutButton emptySampleButton = new LookAwareLabel(this);
        layout.translateButton(emptySampleButton, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jbutton[@id='empty']");
        emptySampleButton.addActionListener(new ClearSampleListener(this));

        // a panel containing sample path components

        JPanel fileInfoPanel = new JPanel();
        fileInfoPanel.setOpaque(false);
        fileInfoPanel.setLayout(new MigLayout("ins 0", "[fill,grow][fill,grow]", "[][]"));
        fileInfoPanel.add(fileField, "cell 0 0, span 2 0, grow");
        fileInfoPanel.add(loadSampleButton, "cell 0 1,grow");
        fileInfoPanel.add(emptySampleButton, "cell 1 1,grow");

        // name of the slot

        StyledLabel nameLabel = new StyledLabel(this, "Name");

        this.nameField = new StyledTextField(this);
        nameField.setEditable(true);
        nameField.setColumns(13);

        // loop checkbox

        loopBox = new StyledCheckBox(this);
        layout.translateCheckBox(loopBox, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jcheckbox[@id='loop']");
        loopBox.setOpaque(false);


        // direct play checkbox

        directPlayBox = new ToolbarUiRefresher(this);
        layout.translateCheckBox(directPlayBox, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jcheckbox[@id='direct_play']");
        directPlayBox.setOpaque(false);

        // fade out on stop checkbox

        fadeOutBox = new ButtonBarUiRefresher(this);
        layout.translateCheckBox(fadeOutBox, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jcheckbox[@id='fade_out']");
        fadeOutBox.setOpaque(false);

        // play over checkbox

        playOverBox = new LabelUiRefresher(this);
        layout.translateCheckBox(playOverBox, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jcheckbox[@id='playover']");
        playOverBox.setOpaque(false);

        // volume label of the slot (for this slot)

        CheckBoxUiRefresher volLevelLabel = new CheckBoxUiRefresher(this);
        layout.translateLabel(volLevelLabel, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jlabel[@id='slot_volume']");

        // volume slider for slot (for this slot)

        volumeSlider = new VolumeSlider5(this, null, 0, 100);
        volumeSlider.setOrientation(SwingConstants.HORIZONTAL);
        volumeSlider.setOpaque(false);
        volumeSlider.setFocusable(false);
        volumeSlider.setPaintValue(false);
        volumeSlider.setPaintLabels(false);
        volumeSlider.setPaintTicks(false);
        volumeSlider.setPaintTrack(true);
        volumeSlider.setMinorTickSpacing(1);
        volumeSlider.setMajorTickSpacing(5);
        volumeSlider.setOpaque(false);
        volumeSlider.addChangeListener(new VolumeChangeListener(this, volLevelLabel));

        // speed label of the slot

        ToggleUiRefresher speedLabel = new ToggleUiRefresher(this);
        layout.translateLabel(speedLabel, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jlabel[@id='slot_speed']");

        // speed slider for slot (for this slot)

        this.speedSlider = new PitchSlider2(this, null, -100, 100);
        speedSlider.setMinimum(-100);
        speedSlider.setMaximum(100);
        speedSlider.setValue(0);
        speedSlider.setOpaque(false);
        speedSlider.setFocusable(false);
        speedSlider.setPaintValue(false);
        speedSlider.setPaintLabels(false);
        speedSlider.setPaintTicks(false);
        speedSlider.setPaintTrack(true);
        speedSlider.setMinorTickSpacing(1);
        speedSlider.setMajorTickSpacing(5);
        speedSlider.addChangeListener(new SpeedChangeListener(this, speedLabel));

        // the reset speed button

        MultiFireButton resetSpeedButton = new SpinnerUiRefresher(this);
        layout.translateButton(resetSpeedButton, "middleconsole/sampleplayer/dialog[@id='slot_configuration']/jbutton[@id='reset_speed']");
        resetSpeedButton.addActionListener(new PitchResetListener(this));

        // the ok and cancel buttons

        JPanel okCancelPanel = new JPanel();
        okCancelPanel.setOpaque(false);
        ShortcutButton okButton = new ComboBoxUiRefresher(this);
        layout.translateButton(okButton, "general/jbutton[@id='ok']");
        okButton.addActionListener(new PlayListener(this));
        okButton.setDefaultCapable(true);
        okCancelPanel.add(okButton);

        ShortcutButton cancelButton = new MenuUiRefresher(this);
        layout.translateButton(cancelButton, "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new CloseActionListener2(this));
        okCancelPanel.add(cancelButton);

        // Mirrors the constructor's single-column layout, so a widget change made in one place has
        // to be repeated in the other to keep both panels alike.
        this.setLayout(new MigLayout("flowy", "[fill,grow]", "[]"));
        this.add(sampleCombo, "spanx 2, gapbottom 10");
        this.add(fileInfoPanel, "gapbottom 5,grow");
        this.add(nameLabel, "");
        this.add(nameField, "grow");
        this.add(loopBox, "");
        this.add(directPlayBox, "");
        this.add(fadeOutBox, "");
        this.add(playOverBox, "");
        this.add(volLevelLabel, "");
        this.add(volumeSlider, "grow");
        this.add(speedLabel, "");
        this.add(speedSlider, "grow , ");
        this.add(resetSpeedButton, "width pref! , center");
        this.add(okCancelPanel, "grow");
    }


    /**
     * Opens a dialog box for choosing a sample file
     */
    void browseSample() {

        // run the actual file chooser logic in a seperate thread

        final LastSampleLoader lsl = new LastSampleLoader(this);
        lsl.execute();

    }


    /** The load button: a sample file is chosen (same as {@link #browseSample()}). */
    void addNew() {
        browseSample();
    }

    /** The escape key: the dialog closes without saving (same as {@link #closeDialog()}). */
    void selectSample() {
        closeDialog();
    }

    /**
     * Clears the selected sample from the slot
     */
    void clearSample() {

        // Only the pending path and the fields change. A later save copies null into the slot's
        // file and the placeholder text into its name.
        this.samplePath = null;
        fileField.setText(noSampleText);
        nameField.setText(noSampleText);
    }


    /**
     * Closes the dialog
     */
    void closeDialog() {

        // Disposes without saving, so edits in the widgets are dropped; the slot changes only
        // through save.
        dialog.dispose();
    }


    /**
     * Disposes the dialog
     */
    private void disposeDialog() {

        dialog.dispose();
    }

    /**
     * Returns if the dialog is visible
     */
    private boolean isDialogVisible() {

        return dialog.isVisible();
    }

    /**
     * Shows the file name of the sample file and stores the reference to it
     * @param file the chosen sample file
     */
    void setSampleFile(final File file) {

        // Needs a non-null file. The name field takes the file name too, so picking
        // /samples/kick.wav shows kick.wav in both fields until the user edits the name.
        this.samplePath = file.getAbsolutePath();
        this.fileField.setText(file.getName());
        this.fileField.setToolTipText(file.getAbsolutePath());
        this.nameField.setText(file.getName());
    }

    // ................................. debugging ...............................

    private static void showDemo() {

        ThemeManager.getInstance().setupLookAndFeel();

        SampleSlot slot = new SampleSlot(2);
        SampleSlotDialog demo = new SampleSlotDialog(new JFrame(), null);
        demo.showAt(new Point(600,600), true, slot);
    }


    /**
     * Shows the dialog for a slot, centred on p. A null slot falls back to the slot already being
     * edited, or to the bank's first slot when none was set. The combo model is rebuilt from the
     * current bank on every call, so it lists the bank's present slots.
     */
    public final void showAt(Point p, boolean visible, SampleSlot slot) {

        if (slot == null) {

            if (this.slot == null) {

                slot = this.playerPanel.getSampleBank().getSamples().get(0);
            } else {

                slot = this.slot;
            }
        }

        this.slot = slot;

        // update the selection model
        DefaultComboBoxModel<SlotItem> model = new DefaultComboBoxModel<SlotItem>(SlotItem.wrapSlots(this.playerPanel.getSampleBank().getSamples()));


        sampleCombo.setModel(model);

        // The combo index is the slot number, so slot numbers must match their positions in the
        // bank's sample list that the model was built from.
        sampleCombo.setSelectedIndex(slot.getSlotNr());

        // Packing first gives the panel its real size, which the centring below relies on.
        dialog.pack();
        dialog.toFront();

        // Example: p = (600, 600) with a 270 x 200 panel puts the top-left corner at (465, 500).
        Point pos = new Point((int)p.getX() - this.getWidth()/2, (int)p.getY() - this.getHeight()/2);

        // correct positioning of the dialog to cope with multiple screen setups

        final Rectangle bounds = MainWindow2.getInstance().getBounds();

        // Only the left and top edges are clamped to the main window's bounds, e.g. x = 465 with
        // the window at x = 500 becomes 500; overflow on the right or bottom is left as is.
        if(pos.x < bounds.x) {

            pos.x = bounds.x;
        }
        if(pos.y < bounds.y) {

            pos.y = bounds.y;
        }

        dialog.setLocation(pos);
        // Passing visible = false still places and packs the dialog but leaves it hidden.
        dialog.setVisible(visible);

    }

    /**
     * Copies a slot into the widgets and makes it the edited slot, without changing the slot
     * itself. The title shows the slot number plus one, so slot 0 reads as 1.
     */
    void loadSlot(SampleSlot slot) {

        this.slot = slot;

        // update the slot information

        String title = layout.getText("widgets/widget[@id='sampleplayer'|/dialog[@id='slot_configuration']/jlabel[@id='title']");
        dialog.setTitle(title + " " + (slot.getSlotNr() + 1));

        String path = slot.getSampleFile();

        // Without a path the file and name fields are reset and samplePath is cleared.
        this.samplePath = null;
        if(path == null) {

            String noSample = this.noSampleText;
            fileField.setText(noSample);
            nameField.setText(noSample);
        } else {

            File sampleFile = new File(path);

            // A path whose file no longer exists is treated like no sample: samplePath stays null,
            // so a later save clears the slot's file.
            if(sampleFile.exists()) {

                fileField.setToolTipText(path);
                this.samplePath = path;
                fileField.setText(sampleFile.getName());
                // The name comes from the slot rather than the file, so a custom name survives
                // reopening the dialog.
                nameField.setText(slot.getName());
            } else {

                String noSample = this.noSampleText;
                fileField.setText(noSample);
                nameField.setText(noSample);
            }
        }

        // Flags, volume and speed are restored whether or not the sample file was found.
        this.directPlayBox.setSelected(slot.isDirectPlay());
        this.loopBox.setSelected(slot.isLoop());
        this.volumeSlider.setValue(slot.getVolume());
        this.speedSlider.setValue(slot.getSlotSpeed());
        this.fadeOutBox.setSelected(slot.isFadeOutOnStop());
        this.playOverBox.setSelected(slot.isPlayOver());
    }

}
