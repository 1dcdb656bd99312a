/*
 * Holds the layout of one named skin element: the inherited location and size, plus its own x/y,
 * bounds, clip bounds, a skin visibility flag and a background image path. reset returns these to
 * their defaults.
 */
package solvato;

public class ComponentBounds extends WidgetInfo
{
  public WidgetInfo bounds = new WidgetInfo();

  public int locationX;

  private int depth;

  public int zOrder;

  public WidgetInfo clipBounds = new WidgetInfo();

  public String elementName;

  public int locationY;
  public boolean visibleInSkin = true;

  /** The skin path of the panel's background image, or null. */
  public String backgroundImage;

  public ComponentBounds(String elementName) {
    this.elementName = elementName;
  }

  @Override
  public String toString() {
    return this.elementName + ":visible:" + this.visibleInSkin + " - location:" + this.location + " - size:" + this.size;
  }

  @Override
  public final void reset() {
    super.reset();
    this.locationX = 0; this.locationY = 0;
    this.bounds.reset();
    this.clipBounds.reset();
    this.visibleInSkin = true;
    this.backgroundImage = null;
  }
}
