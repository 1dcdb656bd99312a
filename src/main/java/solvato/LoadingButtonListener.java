/*
 * Click handler for the Test button: it calls getOverlayAlpha on the owning LoadingDemoFrame,
 * which puts a ConnectingPanel showing Loading... over the content.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final
class LoadingButtonListener
implements ActionListener{
    private LoadingDemoFrame owner;
    LoadingButtonListener(LoadingDemoFrame owner){
        this.owner = owner;
    }

    public final
    void actionPerformed(ActionEvent actionEvent) {
        this.owner.getOverlayAlpha();
    }
}
