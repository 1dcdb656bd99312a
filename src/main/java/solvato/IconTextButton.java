/*
 * A flat button that stacks a user's icon above their name. Both are shown through the button's
 * own labels rather than its built-in text and icon painting. setText and setIcon write to those
 * labels, and setForeground keeps the text label's colour in step with the button.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXButton;

public final class IconTextButton extends JXButton {
    
    /** Label for the button text */
    private HeaderLabel textLabel;
    
    /** Label for the button icon */
    private JLabel iconLabel;    
    
    private Image image;
    
    private User user;
    
    public IconTextButton(User u) {
        
        // Turning off the fill and the border leaves only the two labels visible.
        this.setContentAreaFilled(false);
        this.setBorderPainted(false);
        
        image = u.getImage();
        setText(u.getName());        
        setIcon(new CircularImageIcon(image));
        
        this.addMouseListener(new ForegroundHoverListener(this));
        
    }
    
    @Override
    public final void setForeground(Color color) {
        super.setForeground(color);
        // super.updateUI can set the foreground during superclass construction, before textLabel
        // exists.
        if (textLabel != null) {
            textLabel.setForeground(color);
        }
    }
    
    @Override
    public final void updateUI() {
        
        // Swing calls updateUI from the button's constructor, so the labels are first created
        // here. The null checks keep them across later look-and-feel changes, and removeAll stops
        // a repeat call from adding them twice.
        super.updateUI();
        
        if(textLabel == null) {
            textLabel=new HeaderLabel("");
        }
        if(iconLabel == null) {
            iconLabel = new HeaderLabel();
        }
        this.setForeground(Color.white);
        
        this.removeAll();
        this.setLayout(new MigLayout("flowy, ins 0", "[fill,grow]", "push[]10![]push"));
        this.add(iconLabel, "center,w pref!");
        this.add(textLabel, "center, w pref!");               
        
    }
    
    @Override
    public final void setText(String text) {
        textLabel.setText(text);
    }
    
    @Override
    public final void setIcon(Icon icon) {
        if (icon != null) {
            iconLabel.setIcon(icon);
        }
    }
    
    @Override
    protected final void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
    }
    
}
