/*
 * Metal toggle button UI that shows images as the button's icons instead of drawing them itself.
 * URLs are stored through private setters; on each update whose component size differs from the
 * previous one, every configured URL is loaded into an icon sized by ImageUtils.loadSizedIcon and
 * assigned to the matching icon slot of the button. installDefaults must run first to record the
 * button and switch off Swing's fill, border and focus painting. An optional offset moves the
 * button through ImageUtils.setScaledLocation after each reload.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalToggleButtonUI;

public final class ImageToggleButtonUI2 extends MetalToggleButtonUI
{
    private Logger logger;
    private URL nonPressedUrl;
    private URL pressedUrl;
    private URL disabledSelectedUrl;
    private URL selectedUrl;
    private URL rolloverUrl;
    private ImageIcon nonPressedIcon;
    private ImageIcon pressedIcon;
    private ImageIcon disabledSelectedIcon;
    private ImageIcon selectedIcon;
    private ImageIcon rolloverIcon;
    private AbstractButton button;
    /**
     * Size at the last update; it starts at 0 by 0, so the first update at any other size loads
     * the icons.
     */
    private Dimension lastSize;
    /**
     * When non-null, the button is moved using it after each icon reload.
     */
    private Point offset;
    
    private Point getOffset() {
        return this.offset;
    }
    
    private void setOffset(final Point offset) {
        this.offset = offset;
    }
    
    public ImageToggleButtonUI2() {
        this.lastSize = new Dimension(0, 0);
        this.logger = Logger.getLogger(this.getClass().getName());
    }
    
    @Override
    public final void installDefaults(final AbstractButton button) {
        // Stored before the base setup so that later icon loading has the button to size against
        // and to receive the icons.
        this.button = button;
        super.installDefaults(button);
        button.setContentAreaFilled(false);
        button.setOpaque(false);
        button.setBorderPainted(false);
        button.setFocusPainted(false);
        button.setBorderPainted(false);
    }
    
    /**
     * Lets the superclass paint first and only then reloads the icons if the size changed, so
     * icons assigned here take effect from a later paint.
     */
    @Override
    public final void update(final Graphics graphics, final JComponent component) {
        super.update(graphics, component);
        final Dimension size;
        // icons are reloaded whenever the component size changes
        if (!(size = component.getSize()).equals(this.lastSize)) {
            this.logger.finer("Loading button Images...");
            // A null normal or pressed URL keeps whatever icon was loaded before, and that icon,
            // possibly null, is still set on the button below.
            if (this.nonPressedUrl != null) {
                this.logger.finer("Loading Button Image nonpressed from " + this.nonPressedUrl);
                this.nonPressedIcon = ImageUtils.loadSizedIcon(this.button, this.nonPressedUrl);
            }
            if (this.pressedUrl != null) {
                this.logger.finer("Loading Button Image pressed from " + this.pressedUrl);
                this.pressedIcon = ImageUtils.loadSizedIcon(this.button, this.pressedUrl);
            }
            if (this.selectedUrl != null) {
                this.logger.finer("loading Button Image selected from " + this.selectedUrl);
                this.selectedIcon = ImageUtils.loadSizedIcon(this.button, this.selectedUrl);
                this.button.setSelectedIcon(this.selectedIcon);
            }
            else {
                // The selected, disabled-selected and rollover slots are cleared when their URL is
                // null, so a removed URL stops showing after the next size change.
                this.button.setSelectedIcon(null);
            }
            if (this.disabledSelectedUrl != null) {
                this.logger.finer("loading Button Image disabled selected from " + this.disabledSelectedUrl);
                this.disabledSelectedIcon = ImageUtils.loadSizedIcon(this.button, this.disabledSelectedUrl);
                this.button.setDisabledSelectedIcon(this.disabledSelectedIcon);
            }
            else {
                this.button.setDisabledSelectedIcon(null);
            }
            if (this.rolloverUrl != null) {
                this.logger.finer("loading Button Image focus from " + this.rolloverUrl);
                this.rolloverIcon = ImageUtils.loadSizedIcon(this.button, this.rolloverUrl);
                this.button.setRolloverIcon(this.rolloverIcon);
            }
            else {
                this.button.setRolloverIcon(null);
            }
            this.button.setIcon(this.nonPressedIcon);
            this.button.setPressedIcon(this.pressedIcon);
            // The offset is applied after every reload, not only the first.
            if (this.offset != null) {
                ImageUtils.setScaledLocation(this.button, this.offset);
            }
        }
        // Recorded on every update, so an unchanged size skips the reload.
        this.lastSize = size;
    }
    
    private void setNonPressedUrl(final URL nonPressedUrl) {
        this.nonPressedUrl = nonPressedUrl;
    }
    
    private void setPressedUrl(final URL pressedUrl) {
        this.pressedUrl = pressedUrl;
    }
    
    private void setDisabledSelectedUrl(final URL disabledSelectedUrl) {
        this.disabledSelectedUrl = disabledSelectedUrl;
    }
    
    private void setSelectedUrl(final URL selectedUrl) {
        this.selectedUrl = selectedUrl;
    }
    
    private void setRolloverUrl(final URL rolloverUrl) {
        this.rolloverUrl = rolloverUrl;
    }
    
    /**
     * Same loading and icon assignment as the size-change branch of update, but run
     * unconditionally and without painting.
     */
    private void loadImages() {
        this.logger.finer("Loading button Images...");
        if (this.nonPressedUrl != null) {
            this.logger.finer("Loading Button Image nonpressed from " + this.nonPressedUrl);
            this.nonPressedIcon = ImageUtils.loadSizedIcon(this.button, this.nonPressedUrl);
        }
        if (this.pressedUrl != null) {
            this.logger.finer("Loading Button Image pressed from " + this.pressedUrl);
            this.pressedIcon = ImageUtils.loadSizedIcon(this.button, this.pressedUrl);
        }
        if (this.selectedUrl != null) {
            this.logger.finer("loading Button Image selected from " + this.selectedUrl);
            this.selectedIcon = ImageUtils.loadSizedIcon(this.button, this.selectedUrl);
            this.button.setSelectedIcon(this.selectedIcon);
        }
        else {
            this.button.setSelectedIcon(null);
        }
        if (this.disabledSelectedUrl != null) {
            this.logger.finer("loading Button Image disabled selected from " + this.disabledSelectedUrl);
            this.disabledSelectedIcon = ImageUtils.loadSizedIcon(this.button, this.disabledSelectedUrl);
            this.button.setDisabledSelectedIcon(this.disabledSelectedIcon);
        }
        else {
            this.button.setDisabledSelectedIcon(null);
        }
        if (this.rolloverUrl != null) {
            this.logger.finer("loading Button Image focus from " + this.rolloverUrl);
            this.rolloverIcon = ImageUtils.loadSizedIcon(this.button, this.rolloverUrl);
            this.button.setRolloverIcon(this.rolloverIcon);
        }
        else {
            this.button.setRolloverIcon(null);
        }
        this.button.setIcon(this.nonPressedIcon);
        this.button.setPressedIcon(this.pressedIcon);
        if (this.offset != null) {
            ImageUtils.setScaledLocation(this.button, this.offset);
        }
    }
}
