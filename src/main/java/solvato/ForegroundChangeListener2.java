/*
 * Copies the button's new foreground color into the text painter's fill paint on each foreground
 * change event, so the label uses that color whenever it is next drawn.
 */
package solvato;

import java.awt.Paint;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ForegroundChangeListener2 implements PropertyChangeListener
{
    private ImageButtonPainter painter;
    
    ForegroundChangeListener2(final ImageButtonPainter painter) {
        this.painter = painter;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        this.painter.textPainter.setFillPaint((Paint)propertyChangeEvent.getNewValue());
    }
}
