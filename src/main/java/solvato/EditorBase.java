/*
 * Sets up a transparent plain-text JXEditorPane that starts empty and has two pixels of margin
 * left and right and none above or below, so the owner's background shows behind the text.
 */
package solvato;

import java.awt.Component;
import java.awt.Insets;

import org.jdesktop.swingx.JXEditorPane;

/**
 * A plain-text editor drawn over its owner's background (it paints no background of its own),
 * used by the notes widget.
 */
public class EditorBase extends JXEditorPane {

    private static final long serialVersionUID = 1L;

    private final Component owner;

    public EditorBase(Component owner) {
        super("text/plain", "");
        this.owner = owner;
        setOpaque(false);
        setMargin(new Insets(0, 2, 0, 2));
    }
}
