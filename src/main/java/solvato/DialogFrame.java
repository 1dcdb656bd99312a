/*
 * Adds nothing to AppIconFrame; both constructors pass straight through, with or without a title.
 */
package solvato;

/**
 * Top-level window of tools, tests and detached views, with the application icons.
 */
public class DialogFrame extends AppIconFrame {

    public DialogFrame() {
        super();
    }

    public DialogFrame(String title) {
        super(title);
    }
}
