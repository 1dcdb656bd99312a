/*
 * Metal button UI that skins a button with images taken from URLs. The setters only store URLs,
 * and installDefaults reads them when the UI is installed on a button. It loads each non-null URL
 * into an ImageIcon, assigns the icon to the matching button state and sizes the button to the
 * normal image. URLs must therefore be set before the UI is installed; later changes take effect
 * only on the next install.
 */
package solvato;

import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * Must know the url's of the different button states.
 */
public final class ImageButtonUI2 extends MetalButtonUI {

    /**
     * Class-named logger used only at FINER level to trace image loading.
     */
    private Logger logger;
    private URL normalUrl;
    private URL pressedUrl;
    private URL disabledSelectedUrl;
    private URL selectedUrl;
    private URL rolloverUrl;
    private URL disabledUrl;
    /**
     * normalIcon and pressedIcon keep their value across installs when their URL is later null,
     * because they are only assigned when a URL is present.
     */
    private ImageIcon normalIcon;
    private ImageIcon pressedIcon;
    private ImageIcon disabledSelectedIcon;
    private ImageIcon disabledIcon;
    private ImageIcon selectedIcon;
    private ImageIcon rolloverIcon;

    public ImageButtonUI2() {
        this.logger = Logger.getLogger(this.getClass().getName());
    }

    @Override
    public final void installDefaults(final AbstractButton button) {
        super.installDefaults(button);

        this.logger.finer("Loading Images...");
        if (this.normalUrl != null) {
            this.logger.finer("Loading Button Image nonpressed from "
                    + this.normalUrl);

            this.normalIcon = new ImageIcon(this.normalUrl);
            // The button takes the normal image's size. ImageIcon reports -1 for an image that
            // failed to load. Without a normal URL the button keeps its current size.
            button.setSize(this.normalIcon.getIconWidth(),
                    this.normalIcon.getIconHeight());
        }
        
        if (this.pressedUrl != null) {
            this.logger.finer("Loading Button Image pressed from "
                    + this.pressedUrl);
            
            this.pressedIcon = new ImageIcon(this.pressedUrl);
        }
        
        if (this.selectedUrl != null) {
            this.logger.finer("loading Button Image selected from "
                    + this.selectedUrl);
            
            this.selectedIcon = new ImageIcon(this.selectedUrl);
            button.setSelectedIcon(this.selectedIcon);
        } else {
            // A null URL explicitly clears this state's icon, so reinstalling on a button skinned
            // before does not leave an old image behind.
            button.setSelectedIcon(null);
        }
        
        if (this.disabledSelectedUrl != null) {
            this.logger.finer("loading Button Image disabled selected from "
                    + this.disabledSelectedUrl);
            
            this.disabledSelectedIcon =
                    new ImageIcon(this.disabledSelectedUrl);
            button.setDisabledSelectedIcon(this.disabledSelectedIcon);
        } else {
            button.setDisabledSelectedIcon(null);
        }
        
        if (this.disabledUrl != null) {
            this.logger.finer("loading Button Image disabled from "
                    + this.disabledUrl);
            
            this.disabledIcon =
                    new ImageIcon(this.disabledUrl);
            button.setDisabledIcon(this.disabledIcon);
        } else {
            button.setDisabledIcon(null);
        }
        
        if (this.rolloverUrl != null) {
            this.logger.finer("loading Button Image focus from "
                    + this.rolloverUrl);
            
            this.rolloverIcon = new ImageIcon(this.rolloverUrl);
            button.setRolloverIcon(this.rolloverIcon);
        } else {
            button.setRolloverIcon(null);
        }
        
        // fit the button to the image size
        button.setMinimumSize(button.getSize());
        // Min, max and preferred all equal the image-derived size, so layout managers that honor
        // them neither stretch nor shrink the button.
        button.setMaximumSize(button.getSize());
        button.setPreferredSize(button.getSize());
        // The normal and pressed icons are applied here rather than where they are loaded. Either
        // may be null, which leaves that state without an image.
        button.setIcon(this.normalIcon);
        button.setPressedIcon(this.pressedIcon);
        // With no border and no filled content area, only the images are visible.
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
    }

    
    /**
     * Set the URL for the normal button state image.
     * @param url the url.
     */
    public final void setNormalUrl(final URL url) {
        this.normalUrl = url;
    }

    
    /**
     * Set the pressed URL.
     * @param url the url.
     */
    public final void setPressedUrl(final URL url) {
        this.pressedUrl = url;
    }

    
    /**
     * Set the disabled selected URL.
     * @param url the URL.
     */
    public final void setDisabledSelectedUrl(final URL url) {
        this.disabledSelectedUrl = url;
    }

    /**
     * Set the selected URL.
     * @param url the URL.
     */
    public final void setSelectedUrl(final URL url) {
        this.selectedUrl = url;
    }

    /**
     * Set the rollover URL.
     * @param url the URL.
     */
    public final void setRolloverUrl(final URL url) {
        this.rolloverUrl = url;
    }

    /**
     * Set the disabled URL.
     * @param url the URL.
     */
    public final void setDisabledUrl(final URL url) {
        this.disabledUrl = url;
    }

}
