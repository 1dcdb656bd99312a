package solvato;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.Border;

/** Graphical button to represent a 'Play' button.
 */
public final class PlayButton2 extends JButton implements FocusListener
{
    /** Graphical representation to use. */
    private Icon pressedIcon, selectedIcon, icon;

    /** Border to apply when button has focus. */
    private Border focusBorder;

    /** Path from which to load icons. */
    private String iconPath = "res/pics/com.solvato.widgets/soundPlayerPanel/";

    /** Width of button. */
    private int width = 41;

    /** Height of button. */
    private int height = 32;

    /** Constructor. */
    public PlayButton2()
    {
        // All three states load the same image, so pressing or selecting the button does not
        // change its look.
        this.pressedIcon  = new ImageIcon(this.iconPath + "b_play_nonPressed.gif");
        this.selectedIcon = new ImageIcon(this.iconPath + "b_play_nonPressed.gif");
        this.icon         = new ImageIcon(this.iconPath + "b_play_nonPressed.gif");

        this.setSelectedIcon(this.selectedIcon);
        this.setPressedIcon(this.pressedIcon);
        this.setIcon(this.icon);

        // This fixes the size at 41 by 32 pixels, but a layout manager may still replace these
        // bounds.
        this.setSize(this.width, this.height);

        // Add focus-border
        this.focusBorder = BorderFactory.createLineBorder(Color.red, 3);
        // The button listens to its own focus and shows a 3 pixel red border while focused.
        this.addFocusListener(this);
    }

    /** Convenience method to refresh icons*/
    private void updateIcons()
    {
        this.setSelectedIcon(this.selectedIcon);
        this.setPressedIcon(this.pressedIcon);
        this.setIcon(this.icon);
    }

    /** Change border on focus gain. */
    @Override
    public final void focusGained(final FocusEvent e)
    {
        this.setBorder(this.focusBorder);
    }

    /** Reset border on focus loss. */
    @Override
    public final void focusLost(final FocusEvent e)
    {
        // Passing null removes any border, including the one the button had before it first gained
        // focus.
        this.setBorder(null);
    }
}
