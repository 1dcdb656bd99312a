package solvato;

import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * Button UI that shows images for the button states. The image URLs are set
 * with the setter methods and loaded in 'installDefaults'.
 */
public final class ImageButtonUI
        extends MetalButtonUI {

        private Logger logger = Logger.getLogger(getClass().getName());
        /**
         * Set these before the UI is installed. installDefaults reads them once, so a setter
         * called later changes nothing on an installed button.
         */
        private URL nonpressedUrl;
        private URL disabledUrl;
        private URL rolloverUrl;
        private URL pressedUrl;
        private URL disabledSelectedUrl;
        private URL selectedUrl;
        private URL focusUrl;
        private ImageIcon nonpressedIcon;
        private ImageIcon pressedIcon;
        private ImageIcon disabledIcon;
        private ImageIcon rolloverSelectedIcon;
        private ImageIcon disabledSelectedIcon;
        private ImageIcon selectedIcon;
        private ImageIcon rolloverIcon;

        /**
         * installDefaults
         * 
         * loads the Images from the URLs set with the setter methods.
         * looks for each URL, if present, sets it into ImageIcon. The selected, disabled selected
         * and rollover ImageIcons will be set into the button.
         */
        @Override
        public final void installDefaults(final AbstractButton p_b) {
                // The Metal defaults go in first, so the icons and the border setting below are
                // applied on top of them.
                super.installDefaults(p_b);

                logger.finer("Loading Images...");

                // Each URL is optional. When one is null, its icon is not loaded and the button
                // keeps whatever icon it had. The nonpressed and pressed icons are only held in
                // fields, not set on the button.
                if (nonpressedUrl != null) {
                        logger.finer("Loading Button Image nonpressed from " + nonpressedUrl);
                        nonpressedIcon = new ImageIcon(nonpressedUrl);
                }
                /* pressedIcon, used when button is pressed */
                if (pressedUrl != null) {
                        logger.finer("Loading Button Image pressed from " + pressedUrl);
                        pressedIcon = new ImageIcon(pressedUrl);
                }

                /* selectedIcon, used when button is selected. */
                if (selectedUrl != null) {
                        logger.finer("loading Button Image selected from " + selectedUrl);
                        selectedIcon = new ImageIcon(selectedUrl);
                        p_b.setSelectedIcon(selectedIcon);
                }

                /* disabledSelectedIcon, used when button is disabled and selected. */
                if (disabledSelectedUrl != null) {
                        logger.finer("loading Button Image disabled selected from " + disabledSelectedUrl);
                        disabledSelectedIcon = new ImageIcon(disabledSelectedUrl);
                        p_b.setDisabledSelectedIcon(disabledSelectedIcon);
                }

                /* focusedIcon, used when button is focused but not yet pressed. */
                if (focusUrl != null) {
                        logger.finer("loading Button Image focus from " + focusUrl);
                        rolloverIcon = new ImageIcon(focusUrl);
                        p_b.setRolloverIcon(rolloverIcon);
                }
                // Border painting is switched off on every install, whichever URLs were set.
                p_b.setBorderPainted(false);

        }

        /**
         * setNonpressedUrl
         * 
         * @param p_nonpressedUrl
         */
        public final void setNonpressedUrl(final URL p_nonpressedUrl) {
                // Like the other setters, this is read only by the next installDefaults call.
                this.nonpressedUrl = p_nonpressedUrl;
        }

        /**
         * setPressedUrl
         * 
         * @param p_pressedUrl
         */
        public final void setPressedUrl(final URL p_pressedUrl) {
                this.pressedUrl = p_pressedUrl;
        }

        /**
         * setDisabledSelectedUrl
         * 
         * @param p_disabledSelectedUrl
         */
        public final void setDisabledSelectedUrl(final URL p_disabledSelectedUrl) {
                this.disabledSelectedUrl = p_disabledSelectedUrl;
        }

        /**
         * setSelectedUrl
         * 
         * @param p_selectedUrl
         */
        public final void setSelectedUrl(final URL p_selectedUrl) {
                this.selectedUrl = p_selectedUrl;
        }

        /**
         * setFocusUrl
         * 
         * @param p_focusUrl
         */
        public final void setFocusUrl(final URL p_focusUrl) {
                this.focusUrl = p_focusUrl;
        }
}
