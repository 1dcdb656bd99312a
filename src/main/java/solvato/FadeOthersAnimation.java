/*
 * Fades out every user card except the given one, which stays opaque, following the animation
 * fraction.
 */
package solvato;

import java.util.ArrayList;

final class FadeOthersAnimation extends AbstractAnimation {
    
    private LoginPanel container;
    private SlidingPanel panel;
    
    FadeOthersAnimation(LoginPanel container, SlidingPanel panel) {
        this.container = container;
        this.panel = panel;
    }

    @Override
    public final void update(float fraction) {
        
        for(SlidingPanel p : (ArrayList<SlidingPanel>) container.userCards) {
            if(!p.equals(panel)) { // ignore current panel
                // Alpha falls as the fraction rises: 0.25 gives 0.75 and 1.0 makes the card
                // transparent. finish changes nothing, so the last value stays in place.
                p.panel.setAlpha(1.0f - fraction);
            }
        }
        
    }

    @Override
    public final void finish() {
    }

}
