/*
 * Turns a button into an image button. installDefaults loads the normal, pressed, selected,
 * disabled-selected and rollover artwork from the stored URLs through ImageUtils and sizes the
 * button to the normal image. It then fixes that size as minimum, maximum and preferred. Content
 * fill, opacity and border painting are switched off so only the artwork shows. If a location was
 * recorded, the button is placed there after sizing.
 */
package solvato;

import java.awt.Point;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalButtonUI;

public final class ImageButtonUI3 extends MetalButtonUI {
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private URL normalIconUrl;
	private URL pressedIconUrl;
	private URL disabledSelectedIconUrl;
	private URL selectedIconUrl;
	private URL focusIconUrl;
	private ImageIcon normalIcon;
	private ImageIcon pressedIcon;
	private ImageIcon disabledSelectedIcon;
	private ImageIcon selectedIcon;
	private ImageIcon focusIcon;
	private AbstractButton button;
	/**
	 * Optional position. When it is null, installDefaults leaves the button where it is.
	 */
	private Point location;

	private Point getLocation() {
		return location;
	}
	
	private void setLocation(final Point myLocation) {
		location = myLocation;
	}

	/** Set button properties given button image info.
	 * 
	 * @param b The button to set properties on.
	 */
	public void installDefaults(final AbstractButton b) {
		// Kept so that loadIcons can reload artwork for this button later. loadIcons therefore
		// needs installDefaults to have run first.
		button = b;
		super.installDefaults(b);

		b.setContentAreaFilled(false);
		b.setOpaque(false);

		logger.finer("Loading Images...");

		// Load button artwork
		if( normalIconUrl != null ) {			
			logger.finer( "Loading Button Image nonpressed from " + normalIconUrl );
			normalIcon = ImageUtils.loadSvgForScreen(b, normalIconUrl);
			// Only the normal image sets the button's size. Without it the button keeps its
			// earlier size, which the constraints below then fix.
			b.setSize( normalIcon.getIconWidth(), normalIcon.getIconHeight() );
		}

		if ( pressedIconUrl != null ) {
			logger.finer( "Loading Button Image pressed from " + pressedIconUrl );
			pressedIcon = ImageUtils.loadSvgForScreen(b, pressedIconUrl);
		}

		// The selected, disabled-selected and rollover icons are set to null when their URL is
		// missing, which clears any icon the button already had.
		if ( selectedIconUrl != null ) {
			logger.finer( "loading Button Image selected from " + selectedIconUrl );
			selectedIcon = ImageUtils.loadSvgForScreen(b, selectedIconUrl);
			b.setSelectedIcon( selectedIcon );

		} else {
			b.setSelectedIcon( null );
		}

		if ( disabledSelectedIconUrl != null ) {
			logger.finer( "loading Button Image disabled selected from " + disabledSelectedIconUrl );
			disabledSelectedIcon = ImageUtils.loadSvgForScreen(b, disabledSelectedIconUrl);
			b.setDisabledSelectedIcon( disabledSelectedIcon );

		} else {
			b.setDisabledSelectedIcon( null );
		}

		if ( focusIconUrl != null ) {
			logger.finer( "loading Button Image focus from " + focusIconUrl );
			focusIcon = ImageUtils.loadSvgForScreen(b, focusIconUrl);
			b.setRolloverIcon( focusIcon );

		} else {
			b.setRolloverIcon( null );
		}

		// Pinning all three sizes to the current size stops layouts from stretching or shrinking
		// the artwork.
		b.setMinimumSize( b.getSize() );
		b.setMaximumSize( b.getSize() );
		b.setPreferredSize( b.getSize() );

		// When their URL is null, the normal and pressed fields keep whatever was loaded before,
		// which may be null.
		b.setIcon( normalIcon );
		b.setPressedIcon( pressedIcon );
		b.setBorderPainted( false );

		// Placed after sizing so the scaled location applies to the final size.
		if (location != null) {
			ImageUtils.setScaledLocation(b, location);
		}
	}

	private void setNormalIconUrl( final URL s ) {
		this.normalIconUrl = s;
	}

	private void setPressedIconUrl( final URL s ) {
		this.pressedIconUrl = s;
	}

	private void setDisabledSelectedIconUrl( final URL s ) {
		this.disabledSelectedIconUrl = s;
	}

	private void setSelectedIconUrl( final URL s ) {
		this.selectedIconUrl = s;
	}

	private void setFocusIconUrl( final URL s ) {
		this.focusIconUrl = s;
	}
	
	/**
	 * Reloads the pressed, normal and selected icons whose URLs point to SVG images.
	 */
	private void loadIcons() {
		
		// Load button artwork
		if ( ImageUtils.isSvg( pressedIconUrl ) ) {
			// Uses the default-size SVG load rather than the screen load from installDefaults.
			// Icons whose URL is not SVG keep their previous values. The fields are only
			// reassigned here, so the button shows the new icons only once they are set on it
			// again.
			pressedIcon = ImageUtils.loadSvgAtDefault( button, pressedIconUrl );

		}

		if ( ImageUtils.isSvg( normalIconUrl ) ) {
			normalIcon = ImageUtils.loadSvgAtDefault( button, normalIconUrl );

		}

		if ( ImageUtils.isSvg( selectedIconUrl ) ) {
			selectedIcon = ImageUtils.loadSvgAtDefault( button, selectedIconUrl );
		}

	}
}
