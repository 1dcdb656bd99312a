package solvato;

import java.awt.Image;
import java.util.logging.Level;

import javax.swing.JPanel;

/**
 * Panel of the effects widget; looks up its skin element when the UI is updated.
 */
final class SkinnedEffectsPanel extends JPanel {

    private EffectsTab effectsTab;

    SkinnedEffectsPanel(EffectsTab effectsTab) {
        this.effectsTab = effectsTab;
    }

    @Override
    public final void updateUI() {
        try {
            // the JPanel constructor calls updateUI before the tab is assigned
            if (effectsTab == null || effectsTab.skin == null) {
                return;
            }
            // A skin lookup failure is logged as a warning and never propagates out of updateUI.
            effectsTab.skin.selectElement(
                    "widgets/widget[@id='effects']/fxpanel");
            Image image = null;
        } catch (Exception exception) {
            effectsTab.logger.log(Level.WARNING, "Skin is corrupt! Couldn't load"
                    + " lcd background image path.",
                    exception);
        }
    }
}
