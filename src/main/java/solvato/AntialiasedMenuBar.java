/*
 * A menu bar that merges the theme's rendering hints into its graphics context when system
 * preferences enable antialiasing. It then falls through to standard menu bar painting with that
 * same context.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JMenuBar;

public final class AntialiasedMenuBar extends javax.swing.JMenuBar {
    
    public AntialiasedMenuBar() {
    }
      
    @Override
    protected final void paintComponent(Graphics g) {        
        Graphics2D g2 = (Graphics2D) g;
        if (SystemPreferences.getInstance().isAntialiased()) {
            g2.addRenderingHints(Theme.getInstance().renderingHints);            
        }        
        super.paintComponent(g2);        
    }        
    
}
