package solvato;

import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public final class CompressorPanel extends JPanel
{

    private Logger logger = Logger.getLogger(this.getClass().getName());


    /**
     * These values must match the literal cases in setParam. Index 4 is skipped, and 7 changes no
     * field there.
     */
    private static int inputGainIndex = 0,
                       thresholdIndex = 1,
                       ratioIndex = 2,
                       attackIndex = 3,
                       releaseIndex = 5,
                       makeupGainIndex = 6,
                       bypassIndex = 7;
    /**
     * This is the target of every parameter push. PluginSelectListener replaces it when another
     * player is chosen, and it may be null.
     */
    AbstractPlayer plugin;
    private double inputGain;
    private double threshold;
    private double ratio;
    private double attack;
    private double release;
    private double makeupGain;
    private boolean enabled = false;

    ThemedCheckBox enableToggle;
    private ThemedComboBox pluginCombo;

    public CompressorPanel()
    {
        buildUi();
    }


    private void buildUi()
    {
        // set layout null since we do custom layouting here
        this.setLayout(null);


        // create the panel
        this.setBounds(60, 100, 305, 70);
        this.setBorder(new TitledPanelBorder("DEMO COMPRESSOR"));
        // create the combobox
        pluginCombo = new ThemedComboBox();
        // set size of the combobox
        pluginCombo.setSize(80,20);
        // set location of the combobox within the panel
        pluginCombo.setLocation(323, 10);

        // add entries for all plugins
        //to the ComboBox
        for( ListIterator iter = PlayerManager.getInstance().getPlayers().listIterator(); iter.hasNext(); ) {
            // The combo lists the same players in the same order, so its first entry matches the
            // default plugin chosen below.
            pluginCombo.addItem((AbstractPlayer) iter.next());
        }

        // add the combobox to the panel
        this.add(pluginCombo);
        // select the first player as the default plugin the list
        try {
            // The first player is the default target. If there are no players, the exception is
            // logged and plugin stays null, so pushes are skipped.
            plugin = (AbstractPlayer) PlayerManager.getInstance().getPlayers().get(0);
        }
        catch (Exception ex) {
            logger.log(Level.WARNING, "", ex);
        }
        // register the listeners
        pluginCombo.addItemListener(new PluginSelectListener(this));

        // - compressor input gain
        CompressorSlider inp = new CompressorSlider(this, inputGainIndex);
        inp.setLocation(30,50);
        this.add(inp);
        inp.setValue(0);

        // - compressor threshold
        CompressorSlider th = new CompressorSlider(this, thresholdIndex);
        th.setLocation(90,50);
        this.add(th);
        th.setValue(0);

        // - compressor ratio
        CompressorSlider r = new CompressorSlider(this, ratioIndex);
        r.setLocation(150,50);
        this.add(r);
        r.setValue(50);

        // - compressor attack
        CompressorSlider a = new CompressorSlider(this, attackIndex);
        a.setLocation(210,50);
        this.add(a);
        // The slider range is 0..200, so this -10 is clamped to 0.
        a.setValue(-10);

        // - compressor release
        CompressorSlider re = new CompressorSlider(this, releaseIndex);
        re.setLocation(270,50);
        this.add(re);
        re.setValue(10);

        // - compressor makeup gain
        CompressorSlider mug = new CompressorSlider(this, makeupGainIndex);
        mug.setLocation(330,50);
        this.add(mug);
        mug.setValue(0);

    	// the enable effect checkbox
		enableToggle = new ThemedCheckBox();

		// set size
		enableToggle.setSize(66, 15);

		// set the location by setting coordinates of the upper left corner
		enableToggle.setLocation(170, 120);

		// create the 'enabled' icon and 'disabled' icon
		ImageIcon enabledIcon  = new ImageIcon(this.getClass().getResource("/res/pics/effects/umecho/b_enable_p.gif"));
		ImageIcon disabledIcon = new ImageIcon(this.getClass().getResource("/res/pics/effects/umecho/b_enable_np.gif"));

		// set icons
		enableToggle.setIcon(disabledIcon);
		// The selected icon shows the enabled state, so the toggle's selection is the effect's
		// enabled flag.
		enableToggle.setSelectedIcon(enabledIcon);

		// register the listeners
		enableToggle.addActionListener(new EnableToggleListener(this));

		// add to layout
		this.add(enableToggle);

    }

    /**
     * param is not read. Every push sends the enabled flag with all six values together.
     */
    public final void pushSettings(int param) {
        // The enabled flag is refreshed only here. setParam sends whatever value was stored at the
        // last push.
        enabled = enableToggle.isSelected();
        // pass parameter through to plugin
        if (plugin != null) {
            plugin.setCompressor(enabled,
                           (float)inputGain,
                           (float)threshold,
                           (float)ratio,
                           (float) attack,
                           (float) release,
                           (float) makeupGain);
        }
    }

    public final void setParam(int index, double value)
    {
        // Cases match the static index fields. Indices 4, 7 and any unknown index change nothing,
        // but the current values are still pushed.
        switch (index) {
            case 0:
                inputGain = value;
                break;
            case 1:
                threshold = value;
                break;
            case 2:
                ratio = value;
                break;
            case 3:
                attack = value;
                break;
            case 5:
                release = value;
                break;
            case 6:
                makeupGain = value;
                break;
            default:
                break;
        }
        // pass parameter through to plugin
        if (plugin != null) {
            plugin.setCompressor(enabled,
                           (float)inputGain,
                           (float)threshold,
                           (float)ratio,
                           (float) attack,
                           (float) release,
                           (float) makeupGain);
        }
    }
}
