/*
 * A click on the label opens the shared settings dialog on its "general" card, placed near the
 * label's parent container.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

    final class GeneralSettingsClickListener extends MouseAdapter {
            
            private VideoMixRenderer player;
            private JLabel caller;
            
            GeneralSettingsClickListener(VideoMixRenderer player, JLabel caller) {
                super();
                this.caller = caller;
            }
            
            @Override
            public final void mouseClicked(MouseEvent e) {
                
                // The card is switched before the dialog is shown, so it opens directly on the
                // general page.
                VideoMixDialog.getInstance().showCard("general");
                VideoMixDialog.getInstance().setVisibleNear(true, caller.getParent());
                
            }
              
}
