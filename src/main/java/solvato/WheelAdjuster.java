/*
 * Turns mouse wheel motion on a SkinSlider into one step per event, a tenth of the range with
 * shift held and a hundredth without.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/** Steps the slider with the mouse wheel. **/
final class WheelAdjuster implements MouseWheelListener {
        private SkinSlider slider;
        
        WheelAdjuster(SkinSlider slider) {
            this.slider = slider;
        }

        @Override
        public final void mouseWheelMoved(MouseWheelEvent e) {
            // A negative rotation, the wheel turned away from the user, raises the value; zero or
            // positive lowers it.
            int rotation = e.getWheelRotation();
            if (e.isShiftDown()) {
                if (rotation < 0) {
                    slider.shiftStepUp();
                } else {
                    slider.shiftStepDown();
                }
            } else {
                if (rotation < 0) {
                    slider.stepUp();
                } else {
                    slider.stepDown();
                }
            }
        }
    }
