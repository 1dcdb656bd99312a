/*
 * Builds the AGC column of the master section and routes its menu commands to the advanced panel.
 * The constructor stacks the toggle button, a fixed-height target slider and the menu button; the
 * first click on the menu button creates the popup, and later clicks reuse it. Settings pass
 * through AgcPanel.getInstance(this): setSettings and loadFromFile push an AGCSetting into it, and
 * saveToFile reads its current values and writes them to a file.
 */
package solvato;

import com.solvato.widgets.master.agc.AGCSetting;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

/**
 * The AGC (automatic gain control) of the master section: the on/off button, the target gain
 * slider and a menu with the presets, loading and saving of settings files (*.umAGC) and the
 * advanced panel (AgcPanel), which holds the compressor and normalizer values and sends them to
 * the engine.
 */
public final class AGCPanel extends JPanel {

    /** Extension of AGC settings files. */
    private static final String FILE_EXTENSION = "umAGC";

    /** AGC on or off. */
    public AgcToggleButton enabledButton;
    /** The same button as {@link #enabledButton}. */
    public AgcToggleButton enableButton;
    /** The target gain; the advanced panel's gain follows it. */
    public TargetSlider targetSlider;

    private final JButton menuButton;
    private AgcPopupMenu popupMenu;

    public AGCPanel() {
        setOpaque(false);
        // A fully transparent background together with setOpaque(false), so the master section
        // shows through the column.
        setBackground(new Color(0, 0, 0, 0));
        // No insets and one centred vertical column whose three rows are separated by fixed
        // 2-pixel gaps; hidemode 2 gives a hidden component zero size.
        setLayout(new MigLayout("insets 0 0 0 0, flowy, hidemode 2", "[center]", "[]2![]2![]"));

        enabledButton = new AgcToggleButton();
        // Both public fields point at one button, so code using either sees the same state.
        enableButton = enabledButton;
        targetSlider = new TargetSlider();

        menuButton = new JButton("AGC");
        menuButton.setFocusable(false);
        menuButton.setOpaque(false);
        menuButton.addActionListener(new MenuOpener());

        add(enabledButton, "");
        // "h 60!" fixes the slider at 60 pixels high.
        add(targetSlider, "h 60!");
        add(menuButton, "");
    }

    /** Opens the AGC menu below its button. */
    private final class MenuOpener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (popupMenu == null) {
                // Built with this panel the first time the menu is opened, then kept.
                popupMenu = new AgcPopupMenu(AGCPanel.this);
            }
            // Opens at the button's left edge, just below it (y equals the button's height).
            popupMenu.show(menuButton, 0, menuButton.getHeight());
        }
    }

    /** Applies a setting (a preset from the menu): the advanced panel, the gain and the engine follow. */
    public final void setSettings(AGCSetting setting) {
        // A null setting falls back to AGCSetting.DEFAULT, so a missing preference still applies
        // the default values.
        AgcPanel.getInstance(this).applySettings(setting != null ? setting : AGCSetting.DEFAULT);
    }

    /** Applies the setting stored in the preferences; none applies the default setting. */
    public final void applySettings(AGCSetting setting) {
        setSettings(setting);
    }

    /** Asks for an AGC settings file and applies it. */
    public final void loadFromFile() {
        JFileChooser chooser = createChooser();
        // Cancel, or an error in the dialog, leaves the current settings as they are.
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        AGCSetting setting = AGCSetting.load(chooser.getSelectedFile());
        // When load gives null, nothing is applied and the current settings stay.
        if (setting != null) {
            setSettings(setting);
        }
    }

    /** Asks for a file and saves the current AGC settings to it. */
    public final void saveToFile() {
        JFileChooser chooser = createChooser();
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        // The extension check ignores case: "mix" becomes "mix.umAGC", while "Mix.UMAGC" is kept
        // as typed.
        if (!file.getName().toLowerCase().endsWith("." + FILE_EXTENSION.toLowerCase())) {
            file = new File(file.getParentFile(), file.getName() + "." + FILE_EXTENSION);
        }
        // Saves whatever the advanced panel holds at this moment.
        AGCSetting.save(file, AgcPanel.getInstance(this).readSettings());
    }

    private static JFileChooser createChooser() {
        // A new chooser for every call, so each dialog opens in the chooser's default folder.
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("*." + FILE_EXTENSION, FILE_EXTENSION));
        return chooser;
    }

    /** The AGC on/off button. */
    public final AgcToggleButton getPowerButton() {
        return enabledButton;
    }

    /** Same as {@link #getPowerButton()}. */
    public final AgcToggleButton getAgcOnOffButton() {
        return enabledButton;
    }

    /** The target gain slider. */
    public final TargetSlider getTargetSlider() {
        return targetSlider;
    }
}
