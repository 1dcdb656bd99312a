package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import model.PlayerNative;

/**
 * Turns mouse drags on the UserImagePanel into virtual vinyl velocity.
 */
final class PanelDragListener extends MouseMotionAdapter {

        private UserImagePanel panel;

        PanelDragListener(final UserImagePanel p) {
                super();
                this.panel = p;
        }

        /**
         * Computes the vertical drag distance and the time since the last drag event
         * and passes them to the virtual vinyl.
         */
        @Override
        public final void mouseDragged(final MouseEvent p_e) {
                if (this.panel.dragging) {
                        final double yTime = System.nanoTime();
                        final int y = p_e.getY();

                        // For example, 30,000,000 ns gives 30 ms. lastDragTime starts at 0.0, so
                        // the first drag after startup fails the 60 ms check below.
                        final double timeElapsedSinceLastUpdate = (yTime - this.panel.lastDragTime) / 1000 / 1000; // nanoseconds into milliseconds

                        if (timeElapsedSinceLastUpdate > 0.0 && timeElapsedSinceLastUpdate < 60.0 && this.panel.dragStartPosition > 0
                                && this.panel.dragStartY >= 0) {

                                // The offset is measured from the press point, not from the last
                                // event: a start of 10000 dragged 25 px down sends 10025.
                                final double deltaY = y - this.panel.dragStartY;

                                PlayerNative.setVirtualVelocity(this.panel.deckIndex,
                                        this.panel.dragStartPosition + ((long) deltaY),
                                        timeElapsedSinceLastUpdate);
                        }
                        // Updated on every drag event, skipped ones included, so after a pause the
                        // next event is measured from this one.
                        this.panel.lastDragTime = yTime;
                }
        }

}
