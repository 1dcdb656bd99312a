package solvato;

import java.awt.Color;

import javax.swing.AbstractButton;

import org.jdesktop.swingx.painter.TextPainter;
import org.jdesktop.swingx.painter.effects.AreaEffect;
import org.jdesktop.swingx.painter.effects.GlowPathEffect;
import org.jdom.Element;

/** 
 * Theme-able UI component used to configure the appearance of buttons.
 */
final class ThemedButton2 extends SkinnedPanel2 {
    private String configKey;
    private BrowserPanel owner;

    /**
     * Creates a themed button
     */
    ThemedButton2(final BrowserPanel owner,
            final String label,
            final String configKey) {
        super(label);
        this.configKey = configKey;
    }

    /**
     * Updates the UI
     */
    @Override
    public final void updateUI() {
        super.updateUI();
        // Nothing is themed until a skin exists. configKey is also still null if this runs while
        // the superclass is being constructed.
        if (skin == null) return;
        Element xml = Skin2.getInstance().getElement(configKey);
        // Configure appearance of button using the config data
        try {
            // A configuration failure is only printed, so the glow setup below still runs.
            SkinParser.configure(xml, (AbstractButton) this);
        } catch (Exception e) {
            System.out.println("e = " + e);
        }

        // Add a glow effect to the text painter of the button UI
        if (getUI() instanceof ImageButtonPainter) {
            ImageButtonPainter ui = (ImageButtonPainter) getUI();

            TextPainter tp = ui.getTextPainter();
            GlowPathEffect glow = new GlowPathEffect();
            // Mac gets a darker, wider glow drawn in fewer steps. Other systems get a lighter
            // glow, 1 wide, in more steps.
            if (OperatingSystem.isMac()) {
                glow.setBrushColor(new Color(0x444444));
                glow.setEffectWidth(2);
                glow.setBrushSteps(10);
            } else {
                glow.setBrushColor(new Color(0x666666));
                glow.setEffectWidth(1);
                glow.setBrushSteps(15);
            }
            // This replaces the painter's area effects rather than adding to them, so repeated
            // updateUI calls leave exactly one glow.
            tp.setAreaEffects(new AreaEffect[]{ glow });
        }
    }
}
