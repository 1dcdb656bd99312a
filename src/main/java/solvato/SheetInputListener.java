/*
 * A sheet listener that hands the sheet's input value to the stored ObjectRunnable through
 * setValue and then calls run, in that order. A null callback makes it a no-op; showInput installs
 * it for the sheet path.
 */
package solvato;

import ch.randelshofer.quaqua.SheetEvent;
import ch.randelshofer.quaqua.SheetListener;

final class SheetInputListener implements SheetListener {

    private ObjectRunnable callback;
    
    SheetInputListener(ObjectRunnable callback) {
        this.callback = callback;
    }

    public final void optionSelected(SheetEvent evt) {
        Object input = evt.getInputValue();
        if (callback != null) {
            callback.setValue(input);
            callback.run();
        }
    }

}
