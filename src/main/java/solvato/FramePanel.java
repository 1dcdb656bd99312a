/*
 * Builds an 800 by 600 window with a MacWindowLookPanel strip docked at the top and another at the
 * bottom, around a white panel holding an "ok" button; constructing the class shows the window.
 */
package solvato;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public final class FramePanel extends JFrame
{
 
    public FramePanel() {
        
            setSize(800, 600);
            setDefaultCloseOperation(3);
            
            MacWindowLookPanel topLook = new MacWindowLookPanel(this);
            JPanel panel;
            (panel = new JPanel()).setOpaque(true);
            panel.setBackground(Color.white);
            panel.add(new JButton("ok"));
            MacWindowLookPanel bottomLook = new MacWindowLookPanel(this);
            setLayout(new MigLayout("flowy", "[fill,grow]", "[grow]"));
            // MigLayout's "h 80!" fixes the top strip at 80 pixels and the bottom one below at 30,
            // so only the middle panel takes up height when the window is resized.
            add(topLook, "dock north, h 80!");
            add(panel, "grow");
            add(bottomLook, "dock south, h 30!");
            setLocationRelativeTo(null);
            setVisible(true);
    }

    private static void main()
    {
        new FramePanel();
    }

}
