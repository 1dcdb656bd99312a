/*
 * Opens its own frame showing a dark background with glowing welcome text and a button that
 * animates the text size. The constructor creates the frame, then setupPainters builds the painter
 * stack and the button. The textPainter field is package-visible because AnimateButtonAction reads
 * and animates its font, and animateText builds the same animation from inside the panel.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.TextPainter;
import org.jdesktop.swingx.painter.effects.AreaEffect;
import org.jdesktop.swingx.painter.effects.GlowPathEffect;

public final class AnimatedTextPanel extends JXPanel {
    private AppIconFrame frame;
    TextPainter textPainter;
    private JXButton animateButton;

    public AnimatedTextPanel() {
        frame = new AppIconFrame("Test");
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(this);
        // Painters and button are installed after the panel joins the frame but before setVisible,
        // so the first visible paint already uses them.
        setupPainters();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private void setupPainters() {
        MattePainter mp = new MattePainter(new Color(0x333333));
        textPainter = new TextPainter("Welcome to MixStation!");
        textPainter.setFillPaint(new Color(0xEEEEEE));
        textPainter.setFont(UIManager.getFont("Label.font").deriveFont(Font.BOLD, 50f));
        GlowPathEffect gpe = new GlowPathEffect();
        gpe.setBrushColor(new Color(0x888888));
        gpe.setBrushSteps(40);
        gpe.setEffectWidth(8);
        textPainter.setAreaEffects(new AreaEffect[]{gpe});

        // The matte fill comes first in the compound, so the text and its glow are painted over
        // it.
        setBackgroundPainter(new CompoundPainter(new Painter[]{mp, textPainter}));
        animateButton = new JXButton();
        animateButton.setUI(new AnimatedButtonUI(this));
        animateButton.addActionListener(new AnimateButtonAction(this));
        animateButton.setText("Animate!");
        // Empty MigLayout constraints put the single button in the first cell at its preferred
        // size.
        setLayout(new MigLayout("", "", ""));
        add(animateButton, "");
    }

    private void animateText() {
        // Example: starting from the 50-point font set in setupPainters, the animation runs
        // between 50 and 100 points bold.
        Font f = textPainter.getFont().deriveFont(Font.BOLD, 100f);
        PropertySetter ps = new PropertySetter(textPainter, "font", new FontInterpolator(this), new Font[]{textPainter.getFont(), f});
        Fader fader = new Fader(300, ps);
        fader.setAcceleration(.2f);
        fader.setDeceleration(.8f);
        fader.setMode(FaderMode.HOLD);
        fader.setRepeatBehavior(RepeatBehavior.REVERSE);
        fader.setRepeatCount(1);
        fader.start();
    }

    private static void main() {
        new AnimatedTextPanel();
    }
}
