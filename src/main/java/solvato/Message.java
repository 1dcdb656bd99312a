package solvato;

/**
 * A text message, sent on the event bus or stored with a cue.
 */
public class Message {

    private final String text;

    public Message(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
