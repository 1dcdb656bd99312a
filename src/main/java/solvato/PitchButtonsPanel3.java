/*
 * Edits the Numark Total Control pitch-button mode and three on/off flags held in the
 * MidiPreferences_TotalControl singleton. The constructor builds a one-column TableLayout: row 1
 * holds a sub-panel with the header and four radio buttons tied together in one ButtonGroup, and
 * rows 2 to 4 hold the crossfader, jogwheel and auto DJ checkboxes. Each visible text is passed to
 * I18nManager2 with a path naming its entry in the setup translations. loadSettings and
 * onPrefsChanged both go through loadFromPreferences to copy stored values into the controls, and
 * saveSettings goes through saveToPreferences to write them back, using the mode codes 0 = Pitch
 * Bend, 1 = Pitch Value, 2 = Search, 3 = Loop.
 */
package solvato;

import com.solvato.midi.totalcontrol.MidiPreferences_TotalControl;

import info.clearthought.layout.TableLayout;

import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/** PitchButtons-Panel for the Midi configuration "Numark Total Control".
*/
public class PitchButtonsPanel3 extends AbstractPanel
{
    private I18nManager2 binder;
    /**
     * Set once in the constructor and then read by loadFromPreferences and written by
     * saveToPreferences, so those methods rely on the panel being fully constructed.
     */
    private MidiPreferences_TotalControl midiPrefs;

    private static PitchButtonsPanel3 instance;

    /**
     * The four radio buttons are mutually exclusive; which one is selected is the pitch-button
     * mode that gets stored.
     */
    private RadioButton pitchValueButton;
    private RadioButton pitchBendButton;
    private RadioButton searchButton;
    private RadioButton loopButton;
    /**
     * Checkboxes that mirror boolean preferences one to one.
     */
    private ControlHandle crossfaderCheckBox;
    private ControlHandle autoDjCheckBox;
    private ControlHandle jogwheelsCheckBox;

    /*-------------------------------------------------[ Constructor ]---------------------------------------------------*/

    public PitchButtonsPanel3()
    {
        I18nManager2.getInstance();
        midiPrefs = MidiPreferences_TotalControl.getInstance();

        // In TableLayout, -2.0 means preferred size, so each row is as tall as its component; row
        // 0 gets no component and so takes no height.
        double[][] size = { { -2.0 }, { -2.0, -2.0, -2.0, -2.0, -2.0 } }; // One column, five rows
        setLayout(new TableLayout(size));
        setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ));

        // Items

        // Header
        HeaderLabel headerLabel = new HeaderLabel( "pitch_buttons_behaviour" );
        // The path picks the Total Control entry for the header; the text passed to the
        // constructor is what the label holds before this call.
        I18nManager2.getInstance().translateLabel(headerLabel,
                                                 "setup/midi/device[@id='totalcontrol']/jlabel[@id='pitch_buttons_behaviour']");
        headerLabel.setFont( headerLabel.getFont().deriveFont( Font.BOLD ) );

        // Radiobuttons
        JPanel radioPanel = new JPanel();
        radioPanel.setOpaque(false);
        // The constraint "0,1" means column 0, row 1 of the table above.
        add(radioPanel, "0,1");
        ButtonGroup group;

        // RadioButton: Pitch Value
        radioPanel.add(headerLabel);
        pitchValueButton = new RadioButton( "Pitch Value");
        I18nManager2.getInstance().translateRadioButton(pitchValueButton,
                                                        "setup/midi/device[@id='totalcontrol']/jradiobutton[@id='pitch_value']");
        pitchValueButton.setOpaque(false);
        radioPanel.add(pitchValueButton);

        // RadioButton: Pitch Bend
        pitchBendButton = new RadioButton( "Pitch Bend");
        I18nManager2.getInstance().translateRadioButton(pitchBendButton,
                                                        "setup/midi/device[@id='totalcontrol']/jradiobutton[@id='pitch_bend']");
        pitchBendButton.setOpaque(false);
        radioPanel.add(pitchBendButton);

        // RadioButton: Search
        searchButton = new RadioButton( "Search");
        I18nManager2.getInstance().translateRadioButton(searchButton,
                                                        "setup/midi/device[@id='totalcontrol']/jradiobutton[@id='search']");
        searchButton.setOpaque(false);
        radioPanel.add(searchButton);

        // RadioButton: Loop
        loopButton = new RadioButton( "Loop");
        I18nManager2.getInstance().translateRadioButton(loopButton,
                                                        "setup/midi/device[@id='totalcontrol']/jradiobutton[@id='loop']");
        loopButton.setOpaque(false);
        radioPanel.add(loopButton);

        // Init ButtonGroup
        group = new ButtonGroup();
        // Grouping lets only one button be selected at a time; the order they are added in does
        // not matter, because saveToPreferences checks them in its own order.
        group.add( pitchBendButton );
        group.add( pitchValueButton );
        group.add( searchButton );
        group.add( loopButton );

        // Checkbox-control
        crossfaderCheckBox = new ControlHandle(" Disable Crossfader");
        // Crossfader and jogwheel labels come from the 'general' device entry, while the other
        // texts use the 'totalcontrol' entry.
        I18nManager2.getInstance().translateCheckBox( crossfaderCheckBox,
                                                      "setup/midi/device[@id='general']/jlabel[@id='disable_crossfader']" );
        add(crossfaderCheckBox, "0,2");

        // Checkbox-control
        jogwheelsCheckBox = new ControlHandle(" Disable Jogwheels");
        I18nManager2.getInstance().translateCheckBox( jogwheelsCheckBox,
                                                      "setup/midi/device[@id='general']/jlabel[@id='disable_jogwheels']" );
        add(jogwheelsCheckBox, "0,3");

        // Auto DJ Flag
        autoDjCheckBox = new ControlHandle( "" );
        // Created with empty text, so the checkbox gets its visible label only from this
        // translation.
        I18nManager2.getInstance().translateCheckBox( autoDjCheckBox,
                                                      "setup/midi/device[@id='totalcontrol']/jlabel[@id='use_control_adj']" );
        add(autoDjCheckBox, "0,4");
    }


    /**
     * Opens the shared PitchConfigPanel instance, passing true and the point (100,100) to showAt.
     */
    private static void showPitchConfigPanel() {
        // Show an instance of PitchConfigPanel
        PitchConfigPanel panel = PitchConfigPanel.getInstance();
        panel.showAt(true, new Point( 100, 100 ));
    }
    

    /*----------------------------------------------------[ Methods ]----------------------------------------------------*/

    /** Init panel Buttons.
    */
    private void initButtons()
    {
        // Config / Layout
        double[][] size = { { -2.0 }, { -2.0, -2.0, -2.0, -2.0, -2.0 } }; // One column, five rows
        setLayout(new TableLayout(size));
        setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ));

        // Items

        // Header
        HeaderLabel headerLabel = new HeaderLabel( "pitch_buttons_behaviour" );
        I18nManager2.getInstance().translateLabel(headerLabel,
                                                  "setup/midi/device[@id='totalcontrol']/jlabel[@id='pitch_buttons_behaviour']");
        headerLabel.setFont( headerLabel.getFont().deriveFont( Font.BOLD ) );

        // RadioButtons
        JPanel radioPanel = new JPanel();
        radioPanel.setOpaque(false);
        add(radioPanel, "0,1");
        ButtonGroup group;

        // RadioButton: Pitch Value
        radioPanel.add(headerLabel);
        pitchValueButton = new RadioButton( "Pitch Value");
        I18nManager2.getInstance().translateRadioButton(pitchValueButton,
                                                        "setup/midi/device[@id='totalcontrol']/jradiobutton[@id='pitch_value']");
        pitchValueButton.setOpaque(false);
        radioPanel.add(pitchValueButton);

        // RadioButton: Pitch Bend
        pitchBendButton = new RadioButton( "Pitch Bend");
        I18nManager2.getInstance().translateRadioButton(pitchBendButton,
                                                        "setup/midi/device[@id='totalcontrol']/jradiobutton[@id='pitch_bend']");
        pitchBendButton.setOpaque(false);
        radioPanel.add(pitchBendButton);

        // RadioButton: Search
        searchButton = new RadioButton( "Search");
        I18nManager2.getInstance().translateRadioButton(searchButton,
                                                        "setup/midi/device[@id='totalcontrol']/jradiobutton[@id='search']");
        searchButton.setOpaque(false);
        radioPanel.add(searchButton);

        // RadioButton: Loop
        loopButton = new RadioButton( "Loop");
        I18nManager2.getInstance().translateRadioButton(loopButton,
                                                        "setup/midi/device[@id='totalcontrol']/jradiobutton[@id='loop']");
        loopButton.setOpaque(false);
        radioPanel.add(loopButton);

        // Init ButtonGroup
        group = new ButtonGroup();
        group.add( pitchBendButton );
        group.add( pitchValueButton );
        group.add( searchButton );
        group.add( loopButton );

        // Checkbox-control
        crossfaderCheckBox = new ControlHandle(" Disable Crossfader");
        I18nManager2.getInstance().translateCheckBox( crossfaderCheckBox,
                                                      "setup/midi/device[@id='general']/jlabel[@id='disable_crossfader']" );
        add(crossfaderCheckBox, "0,2");

        // Checkbox-control
        jogwheelsCheckBox = new ControlHandle(" Disable Jogwheels");
        I18nManager2.getInstance().translateCheckBox( jogwheelsCheckBox,
                                                      "setup/midi/device[@id='general']/jlabel[@id='disable_jogwheels']" );
        add(jogwheelsCheckBox, "0,3");

        // Auto DJ Flag
        autoDjCheckBox = new ControlHandle( "" );
        I18nManager2.getInstance().translateCheckBox( autoDjCheckBox,
                                                      "setup/midi/device[@id='totalcontrol']/jlabel[@id='use_control_adj']" );
        add(autoDjCheckBox, "0,4");
    }


    /** Init panel with data from Config.
    */
    @Override
    public final void loadSettings()
    {
        // Loading at start and reloading after a preference change run the same code.
        loadFromPreferences();
    }


    /** Handle PreferencesChange: reload the panel from the preferences.
    */
    @Override
    public final void onPrefsChanged() {
        loadFromPreferences();
    }


    /** Save panel to config */
    @Override
    public final void saveSettings() {
        // Writes all four values immediately, with no check for whether the user changed anything.
        saveToPreferences();
    }


    /** Init panel with data */
    @Override
    public final void loadFromPreferences() {
        // Codes outside 0 to 3 fall to the default and select Pitch Value; for example a stored 7
        // shows Pitch Value, and a later save writes 1, so an unknown code becomes 1 after one
        // load and save.
        switch( midiPrefs.getPitchButtonMode() ) {
            // Code 0 selects Pitch Bend even though that button is added second to the panel; the
            // code order does not follow the panel order.
            case 0: // Pitch Bend
                pitchBendButton.setSelected( true );
                break;

            case 1: // Pitch Value
                pitchValueButton.setSelected( true );
                break;

            case 2: // Search
                searchButton.setSelected( true );
                break;

            case 3: // Loop
                loopButton.setSelected( true );
                break;

            default:
                pitchValueButton.setSelected( true );
        }

        // The getter is named isDisableCrossfafer exactly as the preferences class spells it.
        autoDjCheckBox.setSelected( midiPrefs.isControlAutoDJ() );
        crossfaderCheckBox.setSelected( midiPrefs.isDisableCrossfafer() );
        jogwheelsCheckBox.setSelected( midiPrefs.isDisableJogwheels() );
    }


    /** Save currently displayed data to Preferences */
    @Override
    public final void saveToPreferences()
    {
        int mode;

        // Set Pitch Buttons behaviour
        if( !pitchBendButton.isSelected()) {
            if( pitchValueButton.isSelected()) { // Pitch Value
                mode = 1;
            }
            else if ( searchButton.isSelected()) {
                 mode = 2;
            }
            else if ( loopButton.isSelected()) {
                 mode = 3;
            }
            else { // Nothing selected, set default
                 mode = 0;
            }
        }
        else { // Pitch Bend
             mode = 0;
        }

        // TotalControlStrokeMap rebuilds its bindings on a preference change only for the keys
        // control_auto_dj and disable_crossfader, and buildMappings reads the pitch-button mode
        // only while a rebuild runs.
        midiPrefs.setPitchButtonMode(mode);
        midiPrefs.setControlAutoDJ( autoDjCheckBox.isSelected());
        midiPrefs.setDisableCrossfader( crossfaderCheckBox.isSelected());
        midiPrefs.setDisableJogwheels( jogwheelsCheckBox.isSelected());
    }
}
