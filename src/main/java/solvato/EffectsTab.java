/*
 * Builds the effects widget as a grid of knobs and toggle buttons for the flanger, cutoff and
 * resonance of both decks. The constructor gets the shared skin and a logger first, and then
 * buildContent lays out one row per effect: the left deck's button and knob, then the right deck's
 * knob and button. Each button is wired to its deck's player and to the matching parameter slider
 * of that deck's mixer section. The mixer singleton must therefore already hold both sections when
 * the tab is created. The collapse, expand, show, reset and update hooks do nothing.
 */
package solvato;

import java.awt.Point;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Skinned effects widget with the flanger, cutoff and resonance controls of both decks.
 */
public final class EffectsTab extends ExpandablePanel {

    private static String widgetId = "effects";
    /**
     * Fallback label. The static block replaces it once with the localized text, and getName
     * returns it.
     */
    private static String title = "Effects";
    Skin2 skin;
    Logger logger;

    static {
        // Runs once when the class loads, so the localized label is read before any instance
        // exists and is not read again afterwards.
        title = I18nManager2.getInstance().createTextBinding(
                "widgets/widget[@id='effects']/label").text;
    }

    public EffectsTab() {
        // The skin and the logger are set before buildContent because SkinnedEffectsPanel reads
        // both in its updateUI.
        skin = Skin2.getInstance();
        logger = Logger.getLogger(getClass().getName());

        buildContent();
    }

    private void buildContent() {
        setOpaque(false);
        // The outer layout stacks its children vertically: the effects grid takes the growing
        // first row, and the panel from buildPanel sits in the second row.
        setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2", "[fill,grow , center]", "[grow][]"));

        JPanel panel = new SkinnedEffectsPanel(this);
        panel.setOpaque(false);
        panel.setLayout(new MigLayout(" insets 0 , hidemode 2 ", "[fill,grow , center]", "[grow,fill]"));

        DualSoundPlayer dualsoundplayer = DualSoundPlayer.getInstance();
        SoundPlayerPanel player1 = dualsoundplayer.getPlayer1();
        SoundPlayerPanel player2 = dualsoundplayer.getPlayer2();
        // Three knobs per deck, each built on the player of its own deck: deck one goes in the
        // left column and deck two in the right.
        FlangerKnob rotoryCtrlOne = new FlangerKnob(player1.player);
        CutoffKnob rotoryCtrlTwo = new CutoffKnob(player1.player);
        ResonanceKnob rotoryCtrlThree = new ResonanceKnob(player1.player);
        FlangerKnob flangerknob1 = new FlangerKnob(player2.player);
        CutoffKnob cutoffknob1 = new CutoffKnob(player2.player);
        ResonanceKnob resonanceknob1 = new ResonanceKnob(player2.player);
        // Each button gets its deck's player and the matching knob from that deck's mixer section,
        // using parameter slider 6 as flanger, 4 as cutoff and 5 as resonance. The casts throw
        // ClassCastException if a section holds another slider type in those places.
        FlangerButton fleft = new FlangerButton(player1.player, (FlangerKnob) MixerPanel2.getInstance().leftSection.getParamSlider6());
        CueOffButton cfleft = new CueOffButton(player1.player, (CutoffKnob) MixerPanel2.getInstance().leftSection.getParamSlider4());
        ResonanceToggle rfleft = new ResonanceToggle(player1.player, (ResonanceKnob) MixerPanel2.getInstance().leftSection.getParamSlider5());
        FlangerButton fright = new FlangerButton(player2.player, (FlangerKnob) MixerPanel2.getInstance().rightSection.getParamSlider6());
        CueOffButton cfright = new CueOffButton(player2.player, (CutoffKnob) MixerPanel2.getInstance().rightSection.getParamSlider4());
        ResonanceToggle rfright = new ResonanceToggle(player2.player, (ResonanceKnob) MixerPanel2.getInstance().rightSection.getParamSlider5());
        // Four cells per row: left button, left knob, right knob and right button. Each "newline"
        // starts the next effect's row (flanger, then cutoff, then resonance).
        panel.add(fleft, "newline");
        panel.add(rotoryCtrlOne);
        panel.add(flangerknob1);
        panel.add(fright);
        panel.add(cfleft, "newline");
        panel.add(rotoryCtrlTwo);
        panel.add(cutoffknob1);
        panel.add(cfright);
        panel.add(rfleft,"newline");
        panel.add(rotoryCtrlThree);
        panel.add(resonanceknob1);
        panel.add(rfright);
        // The grid fills the growing first row of the outer layout.
        add(panel, "grow ");
        add(buildPanel(), "");
    }

    /**
     * Builds the same effects grid as buildContent, with fresh knobs and buttons, and returns it
     * without adding it to the tab.
     */
    private JPanel createPanel() {

        JPanel jpanel = new SkinnedEffectsPanel(this);
        jpanel.setOpaque(false);
        jpanel.setLayout(new MigLayout(" insets 0 , hidemode 2 ", "[fill,grow , center]", "[grow,fill]"));
        DualSoundPlayer dualsoundplayer = DualSoundPlayer.getInstance();
        SoundPlayerPanel player1 = dualsoundplayer.getPlayer1();
        SoundPlayerPanel player2 = dualsoundplayer.getPlayer2();
        FlangerKnob rotoryCtrlOne = new FlangerKnob(player1.player);
        CutoffKnob rotoryCtrlTwo = new CutoffKnob(player1.player);
        ResonanceKnob rotoryCtrlThree = new ResonanceKnob(player1.player);
        FlangerKnob flangerknob1 = new FlangerKnob(player2.player);
        CutoffKnob cutoffknob1 = new CutoffKnob(player2.player);
        ResonanceKnob resonanceknob1 = new ResonanceKnob(player2.player);
        FlangerButton fleft = new FlangerButton(player1.player, (FlangerKnob) MixerPanel2.getInstance().leftSection.getParamSlider6());
        CueOffButton cfleft = new CueOffButton(player1.player, (CutoffKnob) MixerPanel2.getInstance().leftSection.getParamSlider4());
        ResonanceToggle rfleft = new ResonanceToggle(player1.player, (ResonanceKnob) MixerPanel2.getInstance().leftSection.getParamSlider5());
        FlangerButton fright = new FlangerButton(player2.player, (FlangerKnob) MixerPanel2.getInstance().rightSection.getParamSlider6());
        CueOffButton cfright = new CueOffButton(player2.player, (CutoffKnob) MixerPanel2.getInstance().rightSection.getParamSlider4());
        ResonanceToggle rfright = new ResonanceToggle(player2.player, (ResonanceKnob) MixerPanel2.getInstance().rightSection.getParamSlider5());

        jpanel.add(fleft, "newline");
        jpanel.add(rotoryCtrlOne);
        jpanel.add(flangerknob1);
        jpanel.add(fright);
        jpanel.add(cfleft, "newline");
        jpanel.add(rotoryCtrlTwo);
        jpanel.add(cutoffknob1);
        jpanel.add(cfright);
        jpanel.add(rfleft, "newline");
        jpanel.add(rotoryCtrlThree);
        jpanel.add(resonanceknob1);
        jpanel.add(rfright);
        return jpanel;
    }

    @Override
    public final boolean isCollapsible() {
        // The tab stays expanded, so the empty collapse and expand hooks are never relied on.
        return false;
    }

    @Override
    public final String getLabelKey() {
        // No label key is given, while getName returns the label text that was loaded at class
        // initialization.
        return null;
    }

    @Override
    public final void showAt(Point point) {
    }

    @Override
    public final void onCollapse() {
    }

    @Override
    public final void onExpand() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void update() {
    }

    @Override
    public final String getTitle() {
        // Returns a fixed, non-localized identifier, unlike getName, which returns the localized
        // label.
        return "effects";
    }

    @Override
    public final String getName() {
        return title;
    }
}
