/*
 * Mouse adapter that opens the chooser button's popup menu when a press is the platform's popup
 * trigger and ignores all other presses.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ButtonMouseListener
extends MouseAdapter
{

    private WidgetChooserButton button;
    ButtonMouseListener(WidgetChooserButton wcb){
        button = wcb;
    }
    @Override
    public final void mousePressed(MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger()){
            button.showPopup();
        }
    }
}
