package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends a message through the event bus
 * when an action is performed.
 */
final class MessageSendingListener implements ActionListener
{
  private EventBus sender;
  private Message message;
  private ApplicationContext owner;
  
  MessageSendingListener(ApplicationContext owner, EventBus sender, Message message)
  {
    this.sender = sender;
    this.message = message;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    // Each action sends a new Message("Hello") together with the stored message through the stored
    // bus.
    sender.send(new Message("Hello"), message);
  }
}
