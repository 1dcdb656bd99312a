/*
 * Paints a fixed image at the top-left corner over a charcoal background that fills the panel.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

final class ImagePanel2
    extends JPanel
{

    //
    // Private
    //

    private Image image;

    private RegistrationDialog owner;


    //
    // Constructor
    //

    ImagePanel2(final RegistrationDialog registrationDialog, Image image) {
        super();
        this.image = image;
    }


    //
    // JPanel implementation
    //
    
    public final void paintComponent(Graphics graphics) {                
        // With a null image nothing is painted, not even the background.
        if (image != null) {
            graphics.setColor(Theme.charcoalColor);
            graphics.fillRect(0, 0, getWidth(), getHeight());
            // A null observer means no repaint is requested while the image is still loading.
            graphics.drawImage(image, 0, 0, null);
        }
    }
}
