/*
 * Event listener contract through which an implementation receives each delivered TransferMessage
 * in onMessage.
 */
package solvato;

import java.util.EventListener;

public interface MessageListener extends EventListener {

    public void onMessage(TransferMessage tm);
}
