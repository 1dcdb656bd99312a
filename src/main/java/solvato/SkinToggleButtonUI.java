/*
 * Skins a Metal toggle button with loaded images: installDefaults keeps the Metal defaults,
 * switches off fill, opacity, border and focus painting, then loads each configured URL for this
 * button through ImageUtils.loadSvgForScreen. The normal image fixes the button's size and size
 * hints, the others become pressed, selected, disabled-selected and rollover icons, and a stored
 * location is applied last through ImageUtils.setScaledLocation. URLs are read only during
 * installDefaults.
 */
package solvato;

import java.awt.Point;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * A toggle button UI that shows the images loaded from the configured URLs for the
 * normal, pressed, selected, disabled selected and rollover states.
 */
public class SkinToggleButtonUI extends MetalToggleButtonUI
{
  private Logger logger = Logger.getLogger( this.getClass().getName() );
  private URL normalUrl;
  private URL pressedUrl;
  private URL selectedUrl;
  private URL rolloverUrl;
  private ImageIcon normalIcon;
  private ImageIcon pressedIcon;
  private ImageIcon selectedIcon;
  private ImageIcon rolloverIcon;
  private URL disabledSelectedUrl;
  private ImageIcon disabledSelectedIcon;
  /**
   * Contains the button for which this UI provides the L&F.
   */
  private AbstractButton button;
  /**
   * The location the button is placed at (scaled) when the defaults are installed.
   */
  private Point location;

  private Point getLocation()
  {
    return location;
  }

  private void setLocation( Point location )
  {
    this.location = location;
  }

  @Override
  public final void installDefaults( AbstractButton b )
  {
    // Stored first because each loadSvgForScreen call below, and later loadIcons, receive this
    // button.
    this.button = b;
    // Called before the overrides below, so they replace the Metal settings rather than the
    // reverse.
    super.installDefaults( b );
    b.setContentAreaFilled( false );
    b.setOpaque( false );
    b.setBorderPainted( false );
    b.setFocusPainted( false );
    /*
     * Loading.
     */
    logger.finer( "Loading Images..." );
    if( normalUrl != null )
    {
      logger.finer( "Loading Button Image nonpressed from " + normalUrl );
      normalIcon = ImageUtils.loadSvgForScreen( this.button, this.normalUrl );
      // The loaded icon must not be null, as its width and height are read at once.
      b.setSize( this.normalIcon.getIconWidth(), this.normalIcon.getIconHeight() );// the normal icon is the reference for the button size

    }
    if( pressedUrl != null )
    {
      logger.finer( "Loading Button Image pressed from " + pressedUrl );
      pressedIcon = ImageUtils.loadSvgForScreen( this.button, this.pressedUrl );
    }
    if( selectedUrl != null )
    {
      logger.finer( "loading Button Image selected from " + selectedUrl );
      selectedIcon = ImageUtils.loadSvgForScreen( this.button, this.selectedUrl );
      b.setSelectedIcon( selectedIcon );
    }
    else
    {
      // Clears a selected icon left from an earlier installation when no URL is set.
      b.setSelectedIcon( null );
    }
    if( disabledSelectedUrl != null )
    {
      logger.finer( "loading Button Image disabled selected from " + disabledSelectedUrl );
      disabledSelectedIcon = ImageUtils.loadSvgForScreen( this.button, this.disabledSelectedUrl );// for example a mac button
      b.setDisabledSelectedIcon( disabledSelectedIcon );
    }
    else
    {
      b.setDisabledSelectedIcon( null );
    }
    if( rolloverUrl != null )
    {
      logger.finer( "loading Button Image focus from " + rolloverUrl );
      rolloverIcon = ImageUtils.loadSvgForScreen( this.button, this.rolloverUrl );
      b.setRolloverIcon( rolloverIcon );
    }
    else
    {
      b.setRolloverIcon( null );
    }
    // Hints copy the current size: the normal icon's, or the previous size without a normal URL; a
    // 64x24 icon gives 64x24 for all three.
    b.setMinimumSize( b.getSize() );
    b.setMaximumSize( b.getSize() );
    b.setPreferredSize( b.getSize() );
    // Set from the fields even when the URL is null, so icons loaded earlier stay in effect.
    b.setIcon( this.normalIcon );
    b.setPressedIcon( pressedIcon );
    b.setBorderPainted( false );
    // No scaled placement happens while no location is stored.
    if( this.location != null )
    {
      ImageUtils.setScaledLocation( b, this.location );
    }
  }

  private void setNormalUrl( URL normalUrl )
  {
    this.normalUrl = normalUrl;
  }

  private void setPressedUrl( URL pressedUrl )
  {
    this.pressedUrl = pressedUrl;
  }

  private void setDisabledSelectedUrl( URL disabledSelectedUrl )
  {
    this.disabledSelectedUrl = disabledSelectedUrl;
  }

  /**
   * Despite the parameter name, this stores the selected URL.
   */
  private void setSelectedUrl( URL normalUrl )
  {
    this.selectedUrl = normalUrl;
  }

  /**
   * Despite the parameter name, this stores the rollover URL.
   */
  private void setRolloverUrl( URL pressedUrl )
  {
    this.rolloverUrl = pressedUrl;
  }

  /**
   * Reloads only SVG sources, at default rather than screen size, for the pressed, normal and
   * selected images; results land in the fields without being set on the button, and button must
   * already be set by installDefaults.
   */
  private void loadIcons()
  {
    {
      if( ImageUtils.isSvg( pressedUrl ) )
      {
        this.pressedIcon = ImageUtils.loadSvgAtDefault( this.button, this.pressedUrl );
      }
      if( ImageUtils.isSvg( normalUrl ) )
      {
        this.normalIcon = ImageUtils.loadSvgAtDefault( this.button, this.normalUrl );
      }
      if( ImageUtils.isSvg( selectedUrl ) )
      {
        this.selectedIcon = ImageUtils.loadSvgAtDefault( this.button, this.selectedUrl );
      }
    }
  }
}
