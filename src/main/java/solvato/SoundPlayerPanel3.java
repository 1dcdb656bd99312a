package solvato;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Panel that holds the player controls on top of a textured background.
 *
 */
public final class SoundPlayerPanel3 extends JPanel implements MouseListener {

    /**
     * The background image ...
     */
    private Image backgroundImage;
    
    /**
     * Path to the images
     */
    private String imagePath = "res/pics/com.solvato.widgets/soundPlayerPanel/";

    /**
     * The play button, placed 48 px right of the stop button on the same row.
     */
    private PlayButton2 rightControl;
    
    private StopButton2 middleControl;

    private FileNameLabel bottomControl;
    
    /**
     * Constructs a new SoundPlayerPanel.
     */
    public SoundPlayerPanel3() {        
        super();
        // With no layout manager, each control keeps the location given in addControls and
        // whatever size it sets itself; nothing here resizes or moves them.
        setLayout(null);
        
        // Load the background image out from our resources ...
        backgroundImage = Toolkit.getDefaultToolkit().getImage(
                imagePath + "soundplayer_texture3.gif");
        
        //...and make sure it is loaded
        MediaTracker tracker = new MediaTracker(this);
        try {

            // The image must be registered with the tracker before waitForAll, or the wait returns
            // at once.
            tracker.addImage(backgroundImage, 0);
            // Blocks the constructing thread until the image has loaded or failed. If the wait is
            // interrupted, construction still goes on, and paintComponent draws whatever part has
            // arrived.
            tracker.waitForAll(); // Wait until it is loaded.
            
        } catch (Exception ex) {
            
            // -- skipped --
            
        }
                
        // Add the player controls
        addControls();
        
        // Set the size of this panel
        setSize(387, 287);
        
        // Listen to mouse-clicks, since the clicked component has to
        // receive the focus
        
        addMouseListener(this);        
    }    

    /**
     * Creates the controls and places them on the panel.
     */
    private void addControls() {
        
        // Add bottom-side component - The File-Name-Label
        bottomControl = new FileNameLabel();
        // Coordinates are relative to this panel's 387 x 287 area.
        bottomControl.setLocation(75, 181);
        add(bottomControl);
        
        // Add the "Play"-Button
        rightControl = new PlayButton2();
        // Play sits at x 272 and stop at x 224, so both share the row at y 96.
        rightControl.setLocation(272, 96);
        add(rightControl);

        // Add the stop button
        middleControl = new StopButton2();
        middleControl.setLocation(224, 96);
        add(middleControl);
    }

    /**
     * Invoked when a component is clicked
     * (i.e. press and release the mouse button in the same spot.)
     * @param evt The event that occured
     */
    @Override
    public final void mouseClicked(MouseEvent evt) {
        
        // Give focus to the view which has been touched
        ((JComponent) ((JComponent) evt.getComponent()).findComponentAt(evt.getPoint())).grabFocus();
    }

    /**
     * Invoked when a mouse button has been pressed on a component.
     * @param evt The event that occured
     */
    @Override
    public final void mousePressed(MouseEvent evt) {
    }

    /**
     * Invoked when you release the mouse button after a press.
     * @param evt The event that occured
     */
    @Override
    public final void mouseReleased(MouseEvent evt) {
    }

    /**
     * Invoked when the mouse enters a component.
     * @param evt The event that occured
     */
    @Override
    public final void mouseEntered(MouseEvent evt) {
    }

    /**
     * Invoked when the mouse leaves a component.
     * @param evt The event that occured
     */
    @Override
    public final void mouseExited(MouseEvent evt) {
    }

    /**
     * This paints the component and its background image.
     * @param graphics The object used for painting
     */
    @Override
    public final void paintComponent(Graphics graphics) {
        
        // Make sure the components' super class paints itself first
        super.paintComponent(graphics);
        
        // Now paint the background image onto it
        if (backgroundImage != null) {

            // Copy the Background-Image onto this components image.
            graphics.drawImage(backgroundImage, 0, 0, null);
        }

    }
}
