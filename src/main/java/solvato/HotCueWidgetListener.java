/*
 * Action listener that the hot cue widget attaches to its menu button; its handler is empty.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HotCueWidgetListener implements ActionListener {
    private HotCueWidget widget;

    HotCueWidgetListener(HotCueWidget widget) {
    }  

    @Override
    public void actionPerformed(ActionEvent ev) {
    }
}
