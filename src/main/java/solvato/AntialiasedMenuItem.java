/*
 * A menu item that paints through its normal Swing path, first merging Theme's rendering hints
 * into the graphics context when SystemPreferences reports antialiasing enabled. Only the
 * no-argument constructor is reachable from outside the class.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

public final class AntialiasedMenuItem extends javax.swing.JMenuItem {

    public AntialiasedMenuItem() {        
    }
    
    private AntialiasedMenuItem(Action action) {
        super(action);
    }

    private AntialiasedMenuItem(String string) {
        super(string);
    }

    private AntialiasedMenuItem(Icon i) {
        super(i);
    }

    private AntialiasedMenuItem(String string, int i) {
        super(string, i);
    }

    private AntialiasedMenuItem(String string, Icon icon) {
        super(string, icon);
    }

    @Override
    protected final void paintComponent(Graphics g) {        
        Graphics2D g2 = (Graphics2D) g;
        if (SystemPreferences.getInstance().isAntialiased()) {
            // The preference is checked on every paint, so toggling it takes effect at the next
            // repaint without recreating the item.
            g2.addRenderingHints(Theme.getInstance().renderingHints);
        }        
        super.paintComponent(g2);        
    }
    
}
