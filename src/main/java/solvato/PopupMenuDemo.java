/*
 * Builds a cue list with a button bar holding two buttons and a popup button whose MenuHelper gets
 * this demo. The bar is attached to a split pane between the list and a text area. It then shows
 * the list's component in a small frame.
 */
package solvato;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

final class PopupMenuDemo implements Runnable {


    @Override
    public final void run() {
        CueList cueList = MenuFactory.createCueList();
        ButtonBar buttonBar = new ButtonBar();
        cueList.setButtonBar(buttonBar);
        buttonBar.initialize();
        // ButtonType constants are cast to Icon, and these two buttons get no action listener.
        buttonBar.addButton((Icon)ButtonType.PRIMARY, (ActionListener)null);
        buttonBar.addButton((Icon)ButtonType.SECONDARY, (ActionListener)null);
        buttonBar.addPopupButton(ButtonType.MENU, new MenuHelper(this));
        JSplitPane splitPane = SplitPaneFactory.createSplitPane(cueList, new JTextArea());
        splitPane.setDividerLocation(200);
        buttonBar.attachTo(splitPane);
        JFrame frame = new JFrame();
        // "Center" is the BorderLayout position.
        frame.add(cueList.getComponent(), "Center");
        frame.setSize(225,275);
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setVisible(true);
    }

}
