/*
 * Turns a toggle button into an image-only control: callers set the state URLs first, then
 * installDefaults loads each one through ImageLoader's current provider and hands the icons to the
 * button. The normal icon fixes the button's size and its minimum, maximum and preferred sizes,
 * and rollover is enabled only when a rollover icon came back. URLs set after installation have no
 * effect until installDefaults runs again.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * A toggle button UI that shows the icons loaded from the configured URLs for the
 * individual button states and sizes the button to its normal icon.
 */
public class ImageToggleButtonUI3 extends BasicToggleButtonUI
{
  protected Logger logger = Logger.getLogger( getClass().getName() );
  /*
   * These properties are used while loading up the images.
   */
  private URL rolloverSelectedUrl;
  /**
   * Subclasses may set these directly; like the setters, a change is read only by the next
   * installDefaults call.
   */
  protected URL normalUrl;
  protected URL pressedUrl;
  private URL focusUrl;
  protected URL selectedUrl;
  protected URL rolloverUrl;
  /*
   * After loading, keep a reference to these to prevent unnecessary
   *  reloads of the images.
   */
  private ImageIcon rolloverSelectedIcon;
  /**
   * Filled by installDefaults, which reloads each of them on every call.
   */
  private ImageIcon normalIcon;
  private ImageIcon pressedIcon;
  private ImageIcon focusIcon;
  private ImageIcon selectedIcon;
  private ImageIcon rolloverIcon;
  protected URL disabledSelectedUrl;
  protected URL disabledUrl;
  private ImageIcon disabledSelectedIcon;
  private ImageIcon disabledIcon;
  private static Rectangle firstBounds;
  private static Rectangle secondBounds;
  private static Rectangle thirdBounds;
  private URL getRolloverSelectedUrl()
  {
    return rolloverSelectedUrl;
  }
  public final void setRolloverSelectedUrl( URL rolloverSelectedUrl )
  {
    this.rolloverSelectedUrl = rolloverSelectedUrl;
  }
  private URL getNormalUrl()
  {
    return normalUrl;
  }
  public void setNormalUrl( URL normalUrl )
  {
    this.normalUrl = normalUrl;
  }
  private URL getPressedUrl()
  {
    return pressedUrl;
  }
  public void setPressedUrl( URL pressedUrl )
  {
    this.pressedUrl = pressedUrl;
  }
  private URL getFocusUrl()
  {
    return focusUrl;
  }
  private void setFocusUrl( URL focusUrl )
  {
    this.focusUrl = focusUrl;
  }
  private URL getSelectedUrl()
  {
    return selectedUrl;
  }
  public void setSelectedUrl( URL selectedUrl )
  {
    this.selectedUrl = selectedUrl;
  }
  private URL getDisabledUrl()
  {
    return disabledUrl;
  }
  public final void setDisabledUrl( URL disabledUrl )
  {
    this.disabledUrl = disabledUrl;
  }
  private URL getDisabledSelectedUrl()
  {
    return disabledSelectedUrl;
  }
  public final void setDisabledSelectedUrl( URL disabledSelectedUrl )
  {
    this.disabledSelectedUrl = disabledSelectedUrl;
  }
  private URL getRolloverUrl()
  {
    return rolloverUrl;
  }
  public final void setRolloverUrl( URL rolloverUrl )
  {
    this.rolloverUrl = rolloverUrl;
  }
  private ImageIcon getNormalIcon()
  {
    return normalIcon;
  }

  /**
   * super.installDefaults is not called, so the button's look comes only from the icons and
   * settings applied here.
   */
  @Override
  public void installDefaults( AbstractButton b )
  {
    // load the images
    this.normalIcon = ImageLoader.loadIcon( normalUrl );
    // Every URL, null included, goes to ImageLoader.loadIcon, so the result depends on the
    // provider set through ImageLoader.setProvider at install time.
    this.pressedIcon = ImageLoader.loadIcon( pressedUrl );
    this.selectedIcon = ImageLoader.loadIcon( selectedUrl );
    this.disabledSelectedIcon = ImageLoader.loadIcon( disabledSelectedUrl );
    this.disabledIcon = ImageLoader.loadIcon( disabledUrl );
    this.rolloverIcon = ImageLoader.loadIcon( rolloverUrl );
    this.rolloverSelectedIcon = ImageLoader.loadIcon( rolloverSelectedUrl );

    // Null icons are set too, which clears any icon the button held for that state.
    b.setIcon( this.normalIcon );
    b.setPressedIcon( this.pressedIcon );
    b.setSelectedIcon( this.selectedIcon );
    b.setRolloverIcon( this.rolloverIcon );
    b.setRolloverSelectedIcon( this.rolloverSelectedIcon );
    b.setDisabledIcon( this.disabledIcon );
    b.setDisabledSelectedIcon( this.disabledSelectedIcon );
    // Without a normal icon the button keeps its current size and size hints.
    if( this.normalIcon != null )
    {
      b.setSize( this.normalIcon.getIconWidth(), this.normalIcon.getIconHeight() );// the normal icon is the reference for the button size
      // All hints equal the icon size so layouts cannot stretch or shrink the button; a 48x32
      // normal icon fixes size, minimum, maximum and preferred at 48x32.
      b.setMinimumSize( b.getSize() );
      b.setMaximumSize( b.getSize() );
      b.setPreferredSize( b.getSize() );
    }
    // no rollover icon --> no rollover mode
    if( b.getRolloverIcon() == null )
    {
      // Reached when loading gave no rollover icon; the check reads the button, so it sees the
      // icon assigned above.
      b.setRolloverEnabled( false );
    }
    else // rollover icon available --> rollover mode
    {
      b.setRolloverEnabled( true );
    }
    // No fill, opacity, border or margin, so only the icon is drawn, flush with the button's
    // bounds.
    b.setContentAreaFilled( false );
    b.setOpaque( false );
    b.setBorderPainted( false );
    b.setMargin( new Insets( 0, 0, 0, 0 ) );
  }
  @Override
  public void paint( Graphics g, JComponent c )
  {
    super.paint( g, c );
  }
  @Override
  protected void paintFocus(
    Graphics g,
    AbstractButton b,
    Rectangle viewRect,
    Rectangle textRect,
    Rectangle iconRect )
  {
    System.out.println( "paintFocus!" );
  }
}
