package solvato;

import java.awt.Image;
import java.awt.image.ImageObserver;

final class BusyIconObserver implements ImageObserver
{
    /** The associated busy icon */
    private BusyIcon icon;

    /**
     * Create a BusyIconObserver associated with the specified busy icon.
     * @param icon The busy icon associated with this observer
     */
    BusyIconObserver(BusyIcon icon) {
        this.icon = icon;
    }

    /* (non-Javadoc)
     * @see java.awt.image.ImageObserver#imageUpdate(java.awt.Image, int, int, int, int, int)
     */
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
    {
        // Cause a manual repaint of the associated component
        // This updates a JLabels UI delegate.
        if ((infoflags & (ImageObserver.FRAMEBITS | ImageObserver.ALLBITS)) != 0) {
            // Requires a non-null target. BusyIcon attaches this observer only when it has one.
            icon.target.repaint();
        }

        // Returns false once ABORT or ALLBITS is set, meaning no further updates are wanted.
        return !((infoflags & (ImageObserver.ABORT | ImageObserver.ALLBITS)) != 0);
    }

}
