/*
 * Carries only its heading text, which toString returns; CueList shows that text and tells cues
 * apart by object identity.
 */
package solvato;

/**
 * A named cue of the debug printer's list: the heading its messages stand under (see CueList,
 * which shows the cue's text as the category).
 */
public class Cue {
    private final String text;

    public Cue(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
