/*
 * Radio button implementing ShortcutValue that stores a shortcut string and appends it in
 * parentheses to its tooltip. Each constructor runs configure, which makes the button unfocusable
 * and sets a 5-pixel gap between icon and text. Painting adds the theme manager's rendering hints
 * when system preferences report antialiasing on. The state methods do nothing, and the value
 * string is always empty.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

public class ShortcutRadioButton extends JRadioButton implements ShortcutValue
{
    private String shortcutString;

    public ShortcutRadioButton()
    {
        configure();
    }

    private void configure()
    {
        setFocusable(false);
        setIconTextGap(5);
    }

    private ShortcutRadioButton(Icon icon)
    {
        super(icon);
        configure();
    }

    private ShortcutRadioButton(Action a)
    {
        super(a);
        configure();
    }

    public ShortcutRadioButton(String text)
    {
        super(text);
        configure();
    }

    private ShortcutRadioButton(String text, Icon icon)
    {
        super(text, icon);
        configure();
    }

    private ShortcutRadioButton(Icon icon, boolean selected)
    {
        super(icon, selected);
        configure();
    }

    private ShortcutRadioButton(String text, boolean selected)
    {
        super(text, selected);
        configure();
    }

    private ShortcutRadioButton(String text, Icon icon, boolean selected)
    {
        super(text, icon, selected);
        configure();
    }

    @Override
    protected void paintComponent( Graphics g )
    {
        Graphics2D graphics2D = (Graphics2D) g;
        if (SystemPreferences.getInstance().isAntialiased())
        {
            graphics2D.addRenderingHints(ThemeManager.getInstance().renderingHints);
        }
        super.paintComponent(graphics2D);
    }

    @Override
    public String getShortcutString()
    {
        return shortcutString;
    }

    @Override
    public void setShortcutString( String string )
    {
        shortcutString = string;
    }

    @Override
    public String getToolTipText()
    {
        // e.g. tooltip "Open" and shortcut "Ctrl+O" give "Open(Ctrl+O)", with no space before the
        // parenthesis.
        return super.getToolTipText() + "(" + shortcutString + ")";
    }

    @Override
    public void readState()
    {
    }

    @Override
    public void saveState()
    {
    }

    private void setWrappedText( String text )
    {
        // Swing renders text beginning with <html> as HTML, so the text goes inside a full-width
        // div; it is inserted unescaped, so any markup in it takes effect.
        setText("<html><div style=\"width:100%;\">" + text + "</div></html>");
    }

    @Override
    public String getValueString()
    {
        return "";
    }
}
