/*
 * Icon that paints nothing and reports the width and height passed to its constructor, so it takes
 * up that much space without drawing anything.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public final class SizedIcon implements Icon
{
    private int height;

    private int width;

    public SizedIcon(int w, int h)
    {

        this.width = w;
        this.height = h;
    }

    public final void paintIcon(Component arg0, Graphics arg1,
            int arg2, int arg3)
    {
    }

    public final int getIconWidth()
    {
        return this.width;
    }

    public final int getIconHeight()
    {
        return this.height;
    }
}
