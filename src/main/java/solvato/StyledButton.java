/*
 * Button subclass with three private constructors, one per playlist panel type, that pass both
 * strings to the base class and apply identical compact theme styling.
 */
package solvato;

import java.awt.Insets;

public class StyledButton extends Button2
{

    private PlaylistPanel2 playlistPanel2;

    public PlaylistPanel3 playlistPanel3;

    public PlaylistPanel4 playlistPanel4;

    private StyledButton(PlaylistPanel2 panel, String text, String tip)
    {
        super(text, tip);
        // Insets are top, left, bottom, right, so the margin is 1 px vertically and 2 px
        // horizontally; font and colors come from Theme, and no focus ring is painted.
        setMargin(new Insets(1, 2, 1, 2));
        setFont(Theme.getInstance().microBoldFont);
        setBackground(Theme.mutedColor);
        setForeground(Theme.whiteColor);
        setFocusPainted(false);
    }

    private StyledButton(PlaylistPanel3 panel, String text, String tip)
    {
        super(text, tip);
        setMargin(new Insets(1, 2, 1, 2));
        setFont(Theme.getInstance().microBoldFont);
        setBackground(Theme.mutedColor);
        setForeground(Theme.whiteColor);
        setFocusPainted(false);
    }

    private StyledButton(PlaylistPanel4 panel, String text, String tip)
    {
        super(text, tip);
        setMargin(new Insets(1, 2, 1, 2));
        setFont(Theme.getInstance().microBoldFont);
        setBackground(Theme.mutedColor);
        setForeground(Theme.whiteColor);
        setFocusPainted(false);
    }
}
