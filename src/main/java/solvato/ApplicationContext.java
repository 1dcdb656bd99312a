/*
 * Fills the given frame with one button at the bottom of a border-layout panel. Each click goes to
 * a MessageSendingListener that holds this context, the shared event bus and a fixed message.
 */
package solvato;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Sets up the event bus test frame of AppLauncher: a button that sends a message through the
 * program's event bus.
 */
final class ApplicationContext {

    private final JFrame frame;

    ApplicationContext(JFrame frame) {
        this.frame = frame;
        JButton sendButton = new JButton("Send message");
        sendButton.addActionListener(new MessageSendingListener(this, EventBus.getInstance(),
                new Message("World")));
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(sendButton, BorderLayout.SOUTH);
        // Replacing the content pane drops whatever the frame showed before.
        frame.setContentPane(panel);
        frame.setTitle("Event bus");
    }
}
