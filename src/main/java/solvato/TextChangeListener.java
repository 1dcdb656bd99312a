/*
 * Applies the button's text to the painter's text painter again on each text change event.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class TextChangeListener implements PropertyChangeListener
{
    private ImageButtonPainter painter;
    
    TextChangeListener(final ImageButtonPainter painter) {
        this.painter = painter;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        this.painter.updateText();
    }
}
