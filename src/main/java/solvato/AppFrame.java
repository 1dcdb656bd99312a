/*
 * Only passes the owner frame on to PaintedDialog; subclasses add the content.
 */
package solvato;

import java.awt.Frame;

/**
 * Base of the statistic window: a {@link PaintedDialog} owned by the given frame.
 */
public abstract class AppFrame extends PaintedDialog {

    protected AppFrame(Frame owner) {
        super(owner);
    }
}
