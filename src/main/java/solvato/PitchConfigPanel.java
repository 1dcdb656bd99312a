/*
 * Builds and drives the pitch settings dialog. A single shared panel, created on the first
 * getInstance call, holds five range preset boxes, a range spinner and two increment spinners, all
 * seeded from SystemPreferences. Every getInstance call points that shared panel at a deck index,
 * and showAt reloads the stored values for that deck before placing and showing the dialog.
 * applyChanges writes the range for the current deck and the global minor and major increments
 * back, then closes the dialog. The increase and decrease methods step the stored range between
 * the presets 8, 16, 32, 64 and 100 and save at once through setPitchRangeAndApply.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import sun.java2d.SunGraphicsEnvironment;

public final class PitchConfigPanel extends JPanel {
                                    
                                    /**
                                     * The one shared panel. It is assigned only inside the
                                     * synchronized getInstance when still null, and is never
                                     * replaced afterwards.
                                     */
                                    private static PitchConfigPanel instance;
                                    /**
                                     * Supplies every visible text in the dialog, looked up by
                                     * path-like keys.
                                     */
                                    private ConfigResolver translator;
                                    /**
                                     * Holds the pitch range for the current deck. Its model limits
                                     * the value to 1 through 100 in whole steps. It is
                                     * package-visible, unlike the two increment spinners.
                                     */
                                    NumericSpinner pitchRangeSpinner;
                                    private NumericSpinner pitchMajorSpinner;
                                    private NumericSpinner pitchMinorSpinner;
                                    /**
                                     * The single preference store that is read on construction and
                                     * on each showAt, and written by applyChanges.
                                     */
                                    private SystemPreferences preferences;
                                    /**
                                     * Created once in the constructor and reused on every showAt,
                                     * never rebuilt. PitchConfigDialog.cancel, closeDialog and
                                     * applyChanges all dispose this same instance.
                                     */
                                    OkCancelDialog2 dialog;
                                    private Logger logger;
                                    /**
                                     * The deck whose range is read and written. It is -1 when the
                                     * panel was last fetched with the no-argument getInstance. The
                                     * minor and major increments are not per deck.
                                     */
                                    private int deckIndex;
                                    /**
                                     * The ButtonGroup keeps at most one of the five preset boxes
                                     * selected at a time.
                                     */
                                    ButtonGroup rangeButtonGroup;
                                    /**
                                     * The preset boxes for ranges 8, 16, 32, 64 and 100.
                                     * updateRangeSelection clicks the one that matches the stored
                                     * range, which also fires that box's listener.
                                     */
                                    private ColoredCheckBox button8;
                                    private ColoredCheckBox button16;
                                    private ColoredCheckBox button32;
                                    private ColoredCheckBox button64;
                                    private ColoredCheckBox button100;
                                    private static int SPACING_XS = 6;
                                    private static int SPACING_S = 8;
                                    private static int SPACING_M = 10;
                                    private static int SPACING_L = 16;
                                    private static int SPACING_XL = 32;
                                    private static int SPACING_XXL = 64;
                                    private static int SPACING_MAX = 100;

                                    /**
                                     * Passes -1 as the deck index. Like every getInstance call,
                                     * this also changes the deck seen by anyone already holding
                                     * the shared panel.
                                     */
                                    public static synchronized PitchConfigPanel getInstance() {

                                        return getInstance(-1);

                                    }

                                    /**
                                     * Synchronized on the class, so the lazy creation happens only
                                     * once even with concurrent callers. The panel is shared, so
                                     * the deck index set here replaces any earlier one.
                                     */
                                    public static synchronized PitchConfigPanel getInstance(int deckIndex) {

                                        if (instance == null) {

                                            instance = new PitchConfigPanel();

                                        }

                                        // On the first call, the constructor runs before
                                        // setDeckIndex. Its spinner therefore starts from the
                                        // stored range for deck 0 until showAt reloads the values
                                        // for the deck set here.
                                        PitchConfigPanel panel;

                                        (panel = instance).setDeckIndex(deckIndex);

                                        return instance;

                                    }

                                    private void setDeckIndex(int deckIndex) {

                                        this.deckIndex = deckIndex;

                                    }

                                    /**
                                     * Private, so getInstance is the only way to obtain a panel.
                                     * The steps run in this order: create the dialog, build and
                                     * lay out the components, bind Escape, pack, then load the
                                     * stored values.
                                     */
                                    private PitchConfigPanel() {

                                        logger = Logger.getLogger(getClass().getName());

                                        translator = ConfigResolver.getInstance();

                                        preferences = SystemPreferences.getInstance();

                                        // At least one frame must already exist. The dialog is
                                        // parented on the first entry of JFrame.getFrames(), and
                                        // an empty array would make this index throw.
                                        dialog = new PitchConfigDialog(this, JFrame.getFrames()[0], translator.getText("general/dialogs/dialog[@id='pitch_configuration']/title"));

                                        dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

                                        dialog.addWindowListener(new CloseWindowAdapter(this));

                                        // The panel becomes the dialog's content, so the pack call
                                        // further down sizes the dialog from this panel's layout.
                                        dialog.add(this);

                                        PitchConfigPanel self;

                                        (self = this).button8 = new ColoredCheckBox("8");

                                        self.button8.addActionListener(new ShortcutActionListener(self));

                                        self.button16 = new ColoredCheckBox("16");

                                        self.button16.addActionListener(new Step16ActionListener(self));

                                        self.button32 = new ColoredCheckBox("32");

                                        self.button32.addActionListener(new Step32ActionListener(self));

                                        self.button64 = new ColoredCheckBox("64");

                                        self.button64.addActionListener(new Step64ActionListener(self));

                                        self.button100 = new ColoredCheckBox("100");

                                        self.button100.addActionListener(new Step100ActionListener(self));

                                        self.rangeButtonGroup = new ButtonGroup();

                                        self.rangeButtonGroup.add(self.button8);

                                        self.rangeButtonGroup.add(self.button16);

                                        self.rangeButtonGroup.add(self.button32);

                                        self.rangeButtonGroup.add(self.button64);

                                        self.rangeButtonGroup.add(self.button100);

                                       // The initial value is the stored range for deckIndex,
                                       // which is still the default 0 here. The SpinnerNumberModel
                                       // constructor throws IllegalArgumentException if that
                                       // stored value lies outside 1..100.
                                       SpinnerNumberModel pitchRangeModel = (new SpinnerNumberModel(self.preferences.getPitchRange(self.deckIndex), 1, 100, 1));
                                        self.pitchRangeSpinner = new NumericSpinner();
                                        self.pitchRangeSpinner.addChangeListener(new FocusClearSelectionListener(self));
                                        self.pitchRangeSpinner.setModel(pitchRangeModel);


                                        JPanel pitchRangePanel;
                                        (pitchRangePanel = new JPanel()).setOpaque(false);
                                        // Six columns sit between two push gaps, so the five
                                        // preset boxes and the spinner share one row centred in
                                        // the titled box.
                                        pitchRangePanel.setLayout(new MigLayout("insets 0, flowx", "push[][][][][][]push", "[]"));
                                        pitchRangePanel.setBorder(new TitledBorder(self.translator.getNormalizedText("setup/mixing/soundplayer/jlabel[@id='pitchRange']/label")));

                                        pitchRangePanel.add(self.button8);
                                        pitchRangePanel.add(self.button16);
                                        pitchRangePanel.add(self.button32);
                                        pitchRangePanel.add(self.button64);
                                        pitchRangePanel.add(self.button100);
                                        pitchRangePanel.add(self.pitchRangeSpinner);


                                        HeaderLabel minorLabel = new HeaderLabel(self.translator.getNormalizedText("setup/mixing/soundplayer/jlabel[@id='pitchMinorIncrement']/label"));

                                        // Minor increment runs from 0.01 to 100 in steps of 0.01.
                                        // A stored value outside these limits makes the model
                                        // constructor throw, just as with the range.
                                        SpinnerNumberModel minorModel = new SpinnerNumberModel(self.preferences.getPitchMinorIncrement(), 0.01D, 100D, 0.01D);
                                        self.pitchMinorSpinner = new NumericSpinner();
                                        self.pitchMinorSpinner.setModel(minorModel);

                                        HeaderLabel majorLabel = new HeaderLabel(self.translator.getNormalizedText("setup/mixing/soundplayer/jlabel[@id='pitchMajorIncrement']/label"));

                                        // The major increment has the same 0.01..100 limits but
                                        // moves by 0.05 per spinner click. For example, 0.10 goes
                                        // up to 0.15.
                                        SpinnerNumberModel majorModel = new SpinnerNumberModel(self.preferences.getPitchMajorIncrement(), 0.01D, 100D, 0.05D);
                                        self.pitchMajorSpinner = new NumericSpinner();
                                        self.pitchMajorSpinner.setModel(majorModel);

                                        JPanel pitchPanel;
                                        (pitchPanel = new JPanel()).setOpaque(false);
                                        // Two label-and-spinner pairs with a gap of at least 20
                                        // pixels between the minor and major pairs. The outer push
                                        // gaps centre the whole row.
                                        pitchPanel.setLayout(new MigLayout("insets 0", "push[][]20::[][]push", "[]"));
                                        pitchPanel.setBorder(new TitledBorder(self.translator.getNormalizedText("setup/mixing/soundplayer/jlabel[@id='pitchIncrement']/label")));

                                        pitchPanel.add(minorLabel, "");
                                        pitchPanel.add(self.pitchMinorSpinner, "");
                                        pitchPanel.add(majorLabel, "");
                                        pitchPanel.add(self.pitchMajorSpinner, " ");



                                        Button2 okButton = new Button2();
                                        self.translator.translateButton(okButton, "general/jbutton[@id='ok']");
                                        // OK runs RefreshActionListener and cancel runs
                                        // CloseActionListener. Both listeners receive this panel.
                                        okButton.addActionListener(new RefreshActionListener(self));
                                        okButton.setDefaultCapable(true);
                                        Button2 cancelButton = new Button2();
                                        self.translator.translateButton(cancelButton, "general/jbutton[@id='cancel']");
                                        cancelButton.addActionListener(new CloseActionListener(self));
                                        JPanel buttonPanel;
                                        (buttonPanel = new JPanel()).setOpaque(false);
                                        buttonPanel.add(okButton);
                                        buttonPanel.add(cancelButton);
                                        // One stretched column with three rows: the range box, the
                                        // increment box, and the buttons, which "south" docks to
                                        // the bottom edge.
                                        self.setLayout(new MigLayout("insets 15", "[fill,grow] ", "[][][]"));

                                        self.add(pitchRangePanel, "cell 0 0 ,  grow");
                                        self.add(pitchPanel, "cell 0 1 , grow");
                                        self.add(buttonPanel, "cell 0 2,  grow , south");
                                        // Escape pressed anywhere in the dialog's focused window
                                        // maps to the "cancel" key, which the next statement binds
                                        // to CloseAction.
                                        InputMap inputMap;
                                        (inputMap = self.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
                                        self.getActionMap().put("cancel", new CloseAction(self));
                                        // pack gives the dialog its width here. showAt needs that
                                        // width to centre the dialog on the requested point, and
                                        // an unpacked dialog would report 0.
                                        self.dialog.pack();
                                        // Loads the stored values and selects the matching preset
                                        // box, exactly as showAt does again before every display.
                                        self.updateRangeSelection();

                                    }

                                    /**
                                     * Saves the range for deckIndex and the two global increments,
                                     * reading each one from its spinner's number model. A spinner
                                     * whose model is not a SpinnerNumberModel is left unsaved. The
                                     * dialog is disposed only after all three writes.
                                     */
                                    final void applyChanges() {

                                        if (pitchRangeSpinner.getModel() instanceof SpinnerNumberModel) {

                                            preferences.setPitchRange(deckIndex, ((SpinnerNumberModel) pitchRangeSpinner.getModel()).getNumber().intValue());

                                        }

                                        if (pitchMinorSpinner.getModel() instanceof SpinnerNumberModel) {

                                            preferences.setPitchMinorIncrement(((SpinnerNumberModel) pitchMinorSpinner.getModel()).getNumber().doubleValue());

                                        }

                                        if (pitchMajorSpinner.getModel() instanceof SpinnerNumberModel) {

                                            preferences.setPitchMajorIncrement(((SpinnerNumberModel) pitchMajorSpinner.getModel()).getNumber().doubleValue());

                                        }

                                        if (this.dialog != null) {

                                            this.dialog.dispose();

                                        }

                                    }

                                    private void initComponents() {

                                        this.button8 = new ColoredCheckBox("8");
                                        this.button8.addActionListener(new ShortcutActionListener(this));
                                        this.button16 = new ColoredCheckBox("16");
                                        this.button16.addActionListener(new Step16ActionListener(this));
                                        this.button32 = new ColoredCheckBox("32");
                                        this.button32.addActionListener(new Step32ActionListener(this));
                                        this.button64 = new ColoredCheckBox("64");
                                        this.button64.addActionListener(new Step64ActionListener(this));
                                        this.button100 = new ColoredCheckBox("100");
                                        this.button100.addActionListener(new Step100ActionListener(this));
                                        this.rangeButtonGroup = new ButtonGroup();
                                        this.rangeButtonGroup.add(this.button8);
                                        this.rangeButtonGroup.add(this.button16);
                                        this.rangeButtonGroup.add(this.button32);
                                        this.rangeButtonGroup.add(this.button64);
                                        this.rangeButtonGroup.add(this.button100);
                                        SpinnerNumberModel pitchRangeModel = new SpinnerNumberModel(this.preferences.getPitchRange(this.deckIndex), 1, 100, 1);
                                        this.pitchRangeSpinner = new NumericSpinner();
                                        this.pitchRangeSpinner.addChangeListener(new FocusClearSelectionListener(this));
                                        this.pitchRangeSpinner.setModel(pitchRangeModel);
                                        JPanel pitchRangePanel;
                                        (pitchRangePanel = new JPanel()).setOpaque(false);
                                        pitchRangePanel.setLayout(new MigLayout("insets 0, flowx", "push[][][][][][]push", "[]"));
                                        pitchRangePanel.setBorder(new TitledBorder(this.translator.getNormalizedText("setup/mixing/soundplayer/jlabel[@id='pitchRange']/label")));
                                        pitchRangePanel.add(this.button8);
                                        pitchRangePanel.add(this.button16);
                                        pitchRangePanel.add(this.button32);
                                        pitchRangePanel.add(this.button64);
                                        pitchRangePanel.add(this.button100);
                                        pitchRangePanel.add(this.pitchRangeSpinner);
                                        HeaderLabel minorLabel = new HeaderLabel(this.translator.getNormalizedText("setup/mixing/soundplayer/jlabel[@id='pitchMinorIncrement']/label"));
                                        SpinnerNumberModel minorModel = new SpinnerNumberModel(this.preferences.getPitchMinorIncrement(), 0.01D, 100D, 0.01D);
                                        this.pitchMinorSpinner = new NumericSpinner();
                                        this.pitchMinorSpinner.setModel(minorModel);
                                        HeaderLabel majorLabel = new HeaderLabel(this.translator.getNormalizedText("setup/mixing/soundplayer/jlabel[@id='pitchMajorIncrement']/label"));
                                        SpinnerNumberModel majorModel = new SpinnerNumberModel(this.preferences.getPitchMajorIncrement(), 0.01D, 100D, 0.05D);
                                        this.pitchMajorSpinner = new NumericSpinner();
                                        this.pitchMajorSpinner.setModel(majorModel);
                                        JPanel pitchPanel;
                                        (pitchPanel = new JPanel()).setOpaque(false);
                                        pitchPanel.setLayout(new MigLayout("insets 0", "push[][]20::[][]push", "[]"));
                                        pitchPanel.setBorder(new TitledBorder(this.translator.getNormalizedText("setup/mixing/soundplayer/jlabel[@id='pitchIncrement']/label")));
                                        pitchPanel.add(minorLabel, "");
                                        pitchPanel.add(this.pitchMinorSpinner, "");
                                        pitchPanel.add(majorLabel, "");
                                        pitchPanel.add(this.pitchMajorSpinner, " ");
                                        Button2 okButton = new Button2();
                                        this.translator.translateButton(okButton, "general/jbutton[@id='ok']");
                                        okButton.addActionListener(new RefreshActionListener(this));
                                        okButton.setDefaultCapable(true);
                                        Button2 cancelButton = new Button2();
                                        this.translator.translateButton(cancelButton, "general/jbutton[@id='cancel']");
                                        cancelButton.addActionListener(new CloseActionListener(this));
                                        JPanel buttonPanel;
                                        (buttonPanel = new JPanel()).setOpaque(false);
                                        buttonPanel.add(okButton);
                                        buttonPanel.add(cancelButton);
                                        this.setLayout(new MigLayout("insets 15", "[fill,grow] ", "[][][]"));

                                        this.add(pitchRangePanel, "cell 0 0 ,  grow");
                                        this.add(pitchPanel, "cell 0 1 , grow");
                                        this.add(buttonPanel, "cell 0 2,  grow , south");

                                    }

                                    /**
                                     * Changes only the spinner. The stored preference stays as it
                                     * is until applyChanges runs, and the int is autoboxed to an
                                     * Integer for setValue.
                                     */
                                    final void setPitchRangeValue(int range) {

                                        this.pitchRangeSpinner.setValue(range);

                                    }

                                    final void closeDialog() {

                                        this.dialog.dispose();

                                    }

                                    /**
                                     * Overwrites all three spinners with the stored values, which
                                     * discards any edits left unsaved. It then clicks the preset
                                     * box equal to the range: a stored 32 clicks the 32 box, while
                                     * a stored 20 clicks none and leaves the group's earlier
                                     * selection in place.
                                     */
                                    private void updateRangeSelection() {

                                        this.pitchRangeSpinner.setValue(this.preferences.getPitchRange(this.deckIndex));

                                        this.pitchMajorSpinner.setValue(this.preferences.getPitchMajorIncrement());

                                        this.pitchMinorSpinner.setValue(this.preferences.getPitchMinorIncrement());

                                        // doClick fires the box's action listener just as a real
                                        // click would. The switch also has no default branch, so
                                        // values that are not presets fall through silently.
                                        switch (this.pitchRangeSpinner.getIntValue()) {

                                            case 8:
                                                this.button8.doClick();
                                                return;

                                            case 16:
                                                this.button16.doClick();
                                                return;

                                            case 32:
                                                this.button32.doClick();
                                                return;

                                            case 64:
                                                this.button64.doClick();
                                                return;

                                            case 100:
                                                this.button100.doClick();
                                                break;

                                        }

                                    }

                                    public final boolean isDialogVisible() {

                                        return this.dialog.isVisible();

                                    }

                                    /**
                                     * The spinner is always set. Saving happens only when the flag
                                     * is true, and applyChanges then also writes whatever the
                                     * increment spinners hold and closes the dialog.
                                     */
                                    public final void setPitchRangeAndApply(int pitchRange, boolean applyChanges) {

                                        this.setPitchRangeValue(pitchRange);

                                        if (applyChanges) {

                                            this.applyChanges();

                                        }

                                    }

                                    private static void showTestDialog() {

                                        Theme.getInstance().applyLookAndFeelDefaults();

                                        DialogFrame frame;

                                        (frame = new DialogFrame("Test")).setSize(800, 600);

                                        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

                                        frame.setLocationRelativeTo(null);

                                        frame.setVisible(true);

                                        PitchConfigPanel.getInstance(1).showAt(true, new Point(100, 100));

                                    }

                                    /**
                                     * Reloads the stored values first, so anything changed without
                                     * pressing OK is gone on the next show. The given Point is
                                     * changed in place, and the caller's object ends up holding
                                     * the final position.
                                     */
                                    public final void showAt(boolean visible, Point location) {

                                        this.updateRangeSelection();

                                        // Centres the dialog horizontally on the requested x. For
                                        // example, x 500 with a dialog 300 wide becomes 350.
                                        location.x -= this.dialog.getWidth() / 2;

                                        if (this.preferences.isVE()) {

                                            GraphicsConfiguration screenConfiguration;
                                            // Usable bounds come from the internal sun.java2d API
                                            // for the screen returned by
                                            // VideoMixRenderer.findScreenConfiguration. They are
                                            // used to keep the right edge on that screen.
                                            Rectangle screenBounds = SunGraphicsEnvironment.getUsableBounds((screenConfiguration = VideoMixRenderer.findScreenConfiguration(false)).getDevice());
                                            int maxPosition = screenBounds.x + screenBounds.width - this.dialog.getWidth();

                                            // Only the right edge is clamped. For example, usable
                                            // bounds starting at 0 and 1920 wide with a dialog 300
                                            // wide cap x at 1620, while an x left of the screen is
                                            // kept as it is.
                                            if (location.x > maxPosition) {

                                                location.x = maxPosition;

                                            }

                                        }

                                        this.dialog.setLocation(location);
                                        // Passing false hides the dialog but keeps it. toFront is
                                        // called only when showing.
                                        this.dialog.setVisible(visible);

                                        if (visible) {

                                            this.dialog.toFront();

                                        }

                                    }

                                    // Steps the pitch range down to the next smaller preset and applies it.
                                    public final void increasePitchRange(boolean ON_UP, boolean reverse) {

                                        int currentRange;
                                        int newRange;

                                        // Maps the stored range to the preset below it. For
                                        // example, 64 gives 32, 50 gives 32, 20 gives 16, anything
                                        // up to 16 gives 8, and anything above 100 gives 100.
                                        if ((currentRange = this.preferences.getPitchRange(this.deckIndex)) <= 16) {

                                            newRange = 8;

                                        } else if (currentRange <= 32) {

                                            newRange = 16;

                                        } else if (currentRange <= 64) {

                                            newRange = 32;

                                        } else if (currentRange <= 100) {

                                            newRange = 64;

                                        } else {

                                            newRange = 100;

                                        }

                                        // Saving goes through applyChanges, which also writes both
                                        // increments from their spinners and disposes the dialog.
                                        this.setPitchRangeAndApply(newRange, true);

                                    }

                                    // Steps the pitch range up to the next larger preset and applies it;
                                    // from 100 it wraps around to 8 unless the second flag is set.
                                    public final void decreasePitchRange(boolean ON_UP, boolean reverse) {

                                        int currentRange = this.preferences.getPitchRange(this.deckIndex);
                                        int newRange;

                                        // Below 100, or with the second flag set, the range climbs
                                        // to the preset above it. For example, 8 gives 16, 20
                                        // gives 32, 64 or more gives 100, under 8 gives 8, and
                                        // with the flag set 100 stays at 100.
                                        if (reverse || currentRange < 100) {

                                            if (currentRange >= 64) {

                                                newRange = 100;

                                            } else if (currentRange >= 32) {

                                                newRange = 64;

                                            } else if (currentRange >= 16) {

                                                newRange = 32;

                                            } else if (currentRange >= 8) {

                                                newRange = 16;

                                            } else {

                                                newRange = 8;

                                            }

                                        } else {

                                            // A stored range of 100 or more, without the flag,
                                            // restarts the cycle at 8.
                                            newRange = 8;

                                        }

                                        this.setPitchRangeAndApply(newRange, true);

                                    }

                                }
