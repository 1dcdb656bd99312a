package solvato;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/** Create a pimped label-item to show the currently loaded file-name.
 *
 *  Does nothing spectacular beside drawing a label with focus highlighting.
 */
public final class FileNameLabel extends HeaderLabel implements FocusListener
{
    /** Icons; not used by this label. */
    private Icon pressedIcon, selectedIcon, icon;

    /** Border to apply when label has focus. */
    private Border focusBorder;

    /** File name text; never assigned. */
    private String fileNameText;

    /** Width of label. */
    private int width = 225;

    /** Height of label. */
    private int height = 45;

    /** Constructor. */
    public FileNameLabel()
    {   
        // This fixes the size at 225 by 45 pixels, but a layout manager may still replace these
        // bounds.
        this.setSize(this.width, this.height);
        this.setHorizontalAlignment(SwingConstants.CENTER);

        String unNamedString = "xyz";

        // The text always carries the "File: " prefix, both here and in setFileName.
        this.setText("File: " + unNamedString);

        // Add focus-border
        this.focusBorder = BorderFactory.createLineBorder(Color.red, 3);
        // The label listens to its own focus to show the red border.
        this.addFocusListener(this);
    }

    /** Set file-name to display*/
    private void setFileName(final String fileName)
    {
        this.setText("File: " + fileName);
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
        // Passing null clears any border set before focus was gained, not only the focus border.
        this.setBorder(null);
    }
}
