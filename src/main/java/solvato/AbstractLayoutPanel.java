/*
 * Builds the MIDI console controls: a MIDI mode combo box, a joined EQ/FX button pair and a
 * three-way jogwheel mode group. Each builder reads the stored choice from MidiPreferences to set
 * the starting selection. Item listeners in the same package then handle later clicks: they push
 * the mode to the deck controllers and save it back to the preferences. The listeners read this
 * panel's button and combo fields directly, so each field is assigned before its listener is
 * attached. The select methods drive the mode combo through the same listener path.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Panel with the MIDI console controls.
 * 
 */
public class AbstractLayoutPanel extends JPanel
{
    private SegmentedButton spareB;

    private SegmentedButton spareC;

    private SegmentedButton spareD;

    /**
     * Read by EqModeListener3 to check whether EQ is the selected segment.
     */
    protected SegmentedButton eqButton;

    /**
     * Read by FxModeListener2 to check whether FX is the selected segment.
     */
    protected SegmentedButton fxButton;

    /**
     * Package-private so the jog listeners can test its selection; it shares one ButtonGroup with
     * searchButton and pitchButton.
     */
    ShortcutRadioButton scratchButton;

    ShortcutRadioButton searchButton;

    ShortcutRadioButton pitchButton;

    /**
     * Read by MidiModeListener, which compares each event's item with this combo's current
     * selection.
     */
    ThemedComboBox modeCombo;

    /**
     * Kept so the select methods can pick these items by identity.
     */
    private MidiModeItem playerModeItem;

    private MidiModeItem faModeItem;

    private MidiModeItem playlistModeItem;

    /**
     * @return panel with the MIDI mode selection
     *
     */
    protected final JPanel buildMidiModePanel()
    {
        final I18nManager2 i18nmanager2 = I18nManager2.getInstance();
        com.solvato.preferences.midi.MidiPreferences.getInstance();
        JPanel jpanel = new ConsoleInnerPanel(this);
        // The mode numbers 0, 1 and 2 equal each item's index in the vector below, and the
        // stored-mode lookup relies on that.
        playerModeItem = new MidiModeItem(this, i18nmanager2.getText("middleconsole/midipanel/device[@id='general']/jbutton[@id='player_mode']/label"), 0);

        faModeItem = new MidiModeItem(this, i18nmanager2.getText("middleconsole/midipanel/device[@id='general']/jbutton[@id='fa_mode']/label"), 1);

        playlistModeItem = new MidiModeItem(this, i18nmanager2.getText("middleconsole/midipanel/device[@id='general']/jbutton[@id='playlist_mode']/label"), 2);

        final java.util.Vector vector = new java.util.Vector();
        vector.add(playerModeItem);
        vector.add(faModeItem);
        vector.add(playlistModeItem);
        modeCombo = new SmallOptionComboBox(this, vector);
        modeCombo.addItemListener(new MidiModeListener(this));
        // The stored mode is used as a vector index, so it must be 0 to 2 or get throws. The
        // listener is already attached, so a stored mode that differs from the combo's initial
        // first item fires MidiModeListener, which saves the same mode again.
        modeCombo.setSelectedItem(vector.get(com.solvato.preferences.midi.MidiPreferences.getInstance().getConsoleMidiMode()));
        jpanel.setBorder(PanelBorders.createStyledTitledBorder(i18nmanager2.getText("middleconsole/midipanel/device[@id='general']/jlabel[@id='midi_mode']/label"), jpanel, Color.white, Float.valueOf(9F)));
        jpanel.setOpaque(false);
        // In TableLayout, -1 means fill and -2 means preferred: one column takes the full width
        // and one row sits at the combo's preferred height.
        double sizes[][] = {{-1D}, {-2D}};
        TableLayout tablelayout = new TableLayout(sizes);
        tablelayout.setHGap(0);
        jpanel.setLayout(tablelayout);
        jpanel.add(modeCombo, "0,0");
        return jpanel;
    }

    /**
     * @return panel with the EQ and FX buttons
     *
     */
    protected JPanel buildEqFxPanel()
    {
        final com.solvato.preferences.midi.MidiPreferences midiPrefs = com.solvato.preferences.midi.MidiPreferences.getInstance();
        final I18nManager2 i18nmanager2 = I18nManager2.getInstance();
        final ButtonGroup buttongroup = new ButtonGroup();
        eqButton = new EqSegmentButton(this, i18nmanager2.getText("middleconsole/midipanel/device[@id='general']/jbutton[@id='eq']/label"));

        eqButton.setToolTipText(i18nmanager2.getText("middleconsole/midipanel/device[@id='general']/jbutton[@id='eq']/tt"));
        // The EQ listener is attached before setSelected, so restoring EQ mode fires it and
        // re-saves the preference. FX gets its listener only after its first selection.
        eqButton.addItemListener(new EqModeListener3(this));
        eqButton.setSelected(midiPrefs.isEqMode());
        buttongroup.add(eqButton);
        fxButton = new FxSegmentButton(this, i18nmanager2.getText("middleconsole/midipanel/device[@id='general']/jbutton[@id='fx']/label"));
        fxButton.setToolTipText(i18nmanager2.getText("middleconsole/midipanel/device[@id='general']/jbutton[@id='specialeffects']/tt"));
        fxButton.setSelected(!midiPrefs.isEqMode());
        fxButton.addItemListener(new FxModeListener2(this));
        buttongroup.add(fxButton);

        // setEqMode is called directly because setSelected on a button that is already selected
        // fires no item event. EQ maps to controller mode 0 and FX to mode 1.
        if(com.solvato.preferences.midi.MidiPreferences.getInstance().isEqMode())
        {
            eqButton.setSelected(true);
            AbstractDeckController.setEqMode(0);
        }
        else
        {
            fxButton.setSelected(true);
            AbstractDeckController.setEqMode(1);
        }

        final String s = i18nmanager2.getText("middleconsole/midipanel/device[@id='general']/jlabel[@id='eq_fx']/label");
        final JXPanel equfxpanel = createTitledPanel(s);
        // Two columns with a zero gap, framed by push on both sides, so the two segments sit
        // joined and centred.
        equfxpanel.setLayout(new MigLayout("insets 0", "push[]0![]push", "[]"));
        equfxpanel.add(eqButton, "");
        equfxpanel.add(fxButton, "");
        return equfxpanel;
    }

    /**
     * @param s button text
     *
     */
    protected final ShortcutRadioButton createJogButton(String s)
    {
        final ShortcutRadioButton jogbutton = new SmallTextToggleButton(this, s);
        jogbutton.setOpaque(false);
        jogbutton.setForeground(Color.white);
        return jogbutton;
    }

    /**
     * Create themed title panel.
     * 
     * @param s
     * 
     * @return
     */
    protected static JXPanel createTitledPanel(String s)
    {
        final JXPanel panel = new JXPanel();
        panel.setOpaque(false);
        // The title font is size 9, raised to 10 on macOS.
        float f = 9F;

        if(OperatingSystem.isMac())
        {
            f = 10F;
        }

        panel.setBorder(PanelBorders.createStyledTitledBorder(s, panel, Color.white, Float.valueOf(f)));
        return panel;
    }

    /**
     * Build jog panel.
     * 
     * 
     * @return
     */
    private JPanel buildJogPanel()
    {
        I18nManager2.getInstance();
        ButtonGroup buttongroup = new ButtonGroup();
        scratchButton = createJogButton("Scratch");
        // SearchJogListener acts when scratchButton is selected and stores jog mode 2.
        // ScratchJogListener below acts on searchButton and stores mode 1.
        scratchButton.addItemListener(new SearchJogListener(this));
        searchButton = createJogButton("Search");
        searchButton.addItemListener(new ScratchJogListener(this));
        pitchButton = createJogButton("Pitch");
        pitchButton.addItemListener(new PitchJogListener(this));
        buttongroup.add(scratchButton);
        buttongroup.add(searchButton);
        buttongroup.add(pitchButton);
        // Stored values match what the jog listeners save: 0 is pitch, 1 is search and 2 is
        // scratch. Any other value leaves no button selected. Listeners are already attached, so
        // the first selection also applies the mode to the decks.
        final int jogMode = com.solvato.preferences.midi.MidiPreferences.getInstance().getJogMode(1);

        switch(jogMode)
        {
            case 0:
                pitchButton.setSelected(true);
                break;
                
            case 1:    
                searchButton.setSelected(true);
                break;

            case 2:
                scratchButton.setSelected(true);
                break;

            default:
                break;
        }

        final String s = "Jogwheel-Modus";
        final JXPanel zbjogpanel = createTitledPanel(s);
        // One column with three rows, stacked as scratch, pitch and search, and a fixed 2-pixel
        // gap.
        zbjogpanel.setLayout(new MigLayout("insets 0, gap 2!, fill", "[]", "[][][]"));
        zbjogpanel.add(scratchButton, "grow");
        zbjogpanel.add(pitchButton, " newline, growx");
        zbjogpanel.add(searchButton, "newline,growx");
        return zbjogpanel;
    }

    /**
     * Changing the combo selection fires MidiModeListener, which applies and saves the mode.
     * Selecting the item already shown fires nothing.
     */
    public final void selectPlayerMode()
    {
        modeCombo.setSelectedItem(playerModeItem);
    }

    public final void selectPlaylistMode()
    {
        modeCombo.setSelectedItem(playlistModeItem);
    }

    public final void selectFaMode()
    {
        modeCombo.setSelectedItem(faModeItem);
    }
}
