/*
 * Lazily created singleton that joins the given messages into one space-separated line and logs it
 * at INFO under a logger named after the class.
 */
package solvato;

import java.util.logging.Logger;

/**
 * The message bus of the event bus test frame (ApplicationContext, MessageSendingListener):
 * send writes the messages it is given, in order, to the log.
 */
public final class EventBus {

    private static EventBus instance;

    private final Logger logger = Logger.getLogger(getClass().getName());

    private EventBus() {
    }

    /**
     * Synchronized, so two threads can't both see null and create two buses.
     */
    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /** Sends the messages as one line, for example "Hello World". */
    public void send(Message... messages) {
        StringBuilder line = new StringBuilder();
        for (Message message : messages) {
            // A space goes before every message but the first, so the line has no leading or
            // trailing space.
            if (line.length() > 0) {
                line.append(' ');
            }
            // A null message is written as the word null; a call with no messages logs an empty
            // line.
            line.append(message != null ? message.getText() : "null");
        }
        logger.info(line.toString());
    }
}
