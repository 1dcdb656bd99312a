/*
 * Wraps one string that is never null: the constructor goes through setContent, which turns null
 * into an empty string.
 */
package com.solvato.widgets.noteblock;

/**
 * The note of the notes widget: its text. It is stored as XML (element "note") in the user's
 * notes folder.
 */
public class Note {

    private String content = "";

    public Note() {
    }

    public Note(String content) {
        setContent(content);
    }

    /** The text of the note; never null. */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    @Override
    public String toString() {
        // The text itself, with no prefix, so a list of notes shows their text.
        return content;
    }
}
