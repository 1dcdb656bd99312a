/*
 * Button handler that animates the shared text painter's font. On each action it builds a
 * PropertySetter on the painter's "font" property, running from the current font to a bold
 * 100-point copy through a FontInterpolator. It drives this with a Fader set to hold mode and one
 * reversed repeat.
 */
package solvato;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnimateButtonAction implements ActionListener {

    private AnimatedTextPanel owner;

    AnimateButtonAction(final AnimatedTextPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent e) {
        Font baseFont = this.owner.textPainter.getFont();
        Font f = baseFont.deriveFont(Font.BOLD, 100f);
        PropertySetter ps = new PropertySetter(this.owner.textPainter, "font", new FontInterpolator(this.owner), new Font[]{this.owner.textPainter.getFont(), f});
        Fader fader = new Fader(300, ps);
        fader.setAcceleration(.2f);
        fader.setDeceleration(.8f);
        fader.setMode(FaderMode.HOLD);
        fader.setRepeatBehavior(RepeatBehavior.REVERSE);
        fader.setRepeatCount(1);
        fader.start();
    }
}
