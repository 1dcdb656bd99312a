package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * the led indicator is a small image showing the changes of a slider model
 */
public final class LedIndicator extends JComponent implements ChangeListener {

	private boolean on = false;
	private Image offImage;
	private Image onImage;
	private URL onImageUrl;
	private URL offImageUrl;
	private SkinKnob sliderModel;
	
	/**
	 * creates a led indicator for a given slider model and using the xml documment from the given URL
	 * @param sliderModel 	the slider model to be observer
	 * @param xmlUrl		the URL to the xml documment describing the LED 
	 */
	public LedIndicator(final SkinKnob sliderModel, final URL xmlUrl) {
		// The model must not be null. The listener is registered before the XML is read, so state
		// changes are tracked even when the images fail to load.
		this.sliderModel = sliderModel;
		sliderModel.addChangeListener(this);
        setPreferredSize(new Dimension(8, 8));

        final SAXBuilder builder = new SAXBuilder();
        Document doc = null;
        try {
            doc = builder.build(xmlUrl);
        } catch (JDOMException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the document cannot be read or parsed, both images and their URLs stay null.
        if (doc == null) {
        	return;
        }
        final Element rootelement = doc.getRootElement();
        // The document needs a "led" element with an "images" child that holds "on" and "off"
        // attributes. Those paths are resolved by getResource relative to this class.
        final Element guielement = rootelement.getChild("led");
        final Element images = guielement.getChild("images");
        
        this.onImageUrl = getClass().getResource(images.getAttributeValue("on"));
        this.offImageUrl = getClass().getResource(images.getAttributeValue("off"));
        
        // Build a MediaTracker object
        final MediaTracker tracker = new MediaTracker(this);

        // Get the default toolkit
        final Toolkit tk = Toolkit.getDefaultToolkit();

        // Load the image using the toolkit
        this.onImage = tk.createImage(this.onImageUrl);

        // Add the image to the tracker
        tracker.addImage(this.onImage, 1);

        // Load the image using the toolkit
        this.offImage = tk.createImage(this.offImageUrl);

        // Add the image to the tracker
        tracker.addImage(this.offImage, 2);

        // Wait for the image to be loaded
        try {
            // Blocks the constructing thread until both images have finished loading or failed.
            // IDs 1 and 2 only group them, and waitForAll waits for both.
            tracker.waitForAll();
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }

    }
    
    /**
     * paints the component depending on the models current state
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    public final void paintComponent(final Graphics g) {
        final Graphics2D g2 = (Graphics2D) g;
        // Both images are drawn at the top left and are not scaled to the 8x8 preferred size.
        if (this.on) {
            g2.drawImage(this.onImage, 0, 0, null);
        } else {
            g2.drawImage(this.offImage, 0, 0, null);
        }
    }

    /**
     * turns the led on whenever the value of the model is 0, off otherwise
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    public final void stateChanged(final ChangeEvent e) {
        // The led is on exactly when the model value is 0. Any other value, negative included,
        // turns it off.
        if (this.sliderModel.getValue() == 0) {
            this.on = true;
        } else {
            this.on = false;
        }
        // Only schedules a repaint; paintComponent reads the new state later.
        this.repaint();
    }

}
