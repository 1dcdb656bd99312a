/*
 * A JButton whose only public constructor takes no arguments. The other constructors are private,
 * as is bindListeners, which registers one DragTrackingListener for both action and mouse motion
 * events.
 */
package solvato;

import javax.swing.Icon;
import javax.swing.JButton;

public final class ListenerButton extends JButton {
    public ListenerButton() {
    }

    private ListenerButton(Icon icon) {
        super(icon);
    }

    private ListenerButton(String string) {
        super(string);
    }

    private ListenerButton(String string, Icon icon) {
        super(string, icon);
    }

    private void bindListeners(DragTrackingListener dragTrackingListener) {
        this.addActionListener(dragTrackingListener);
        this.addMouseMotionListener(dragTrackingListener);
    }
}
