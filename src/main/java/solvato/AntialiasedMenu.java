/*
 * A menu that adds the theme's rendering hints to its graphics context before normal painting, but
 * only while system preferences report antialiasing on. Otherwise it paints with whatever hints it
 * was handed.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Action;
import javax.swing.JMenu;

public final class AntialiasedMenu extends javax.swing.JMenu {
    
    public AntialiasedMenu() {        
    }
    
    private AntialiasedMenu(Action action) {
        super(action);
    }

    private AntialiasedMenu(String string) {
        super(string);
    }

    private AntialiasedMenu(String string, boolean bln) {
        super(string, bln);
    }
    
    @Override
    protected final void paintComponent(Graphics g) {        
        Graphics2D g2 = (Graphics2D) g;
        if (SystemPreferences.getInstance().isAntialiased()) {            
            // The hints are merged into the same graphics object that super.paintComponent
            // receives, so the text it draws uses them.
            g2.addRenderingHints(Theme.getInstance().renderingHints);
        }
        super.paintComponent(g2);
    }

}
