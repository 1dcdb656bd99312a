/*
 * Keeps the painter's text in step with the button's font: on each font change event the new font
 * goes to the text painter, then the button text is applied again.
 */
package solvato;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class FontChangeListener implements PropertyChangeListener
{
    private ImageButtonPainter painter;
    
    FontChangeListener(final ImageButtonPainter painter) {
        this.painter = painter;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        this.painter.textPainter.setFont((Font)propertyChangeEvent.getNewValue());
        this.painter.updateText();
    }
}
