package solvato;

/**
 * Layout record for one component. reset zeroes locationX and locationY, resets both nested
 * records and makes it visible again. toString prints the inherited location and size, not
 * locationX and locationY.
 */
public class ComponentBounds extends WidgetInfo
{
  public WidgetInfo bounds = new WidgetInfo();

  public int locationX;

  private int depth;

  public int zOrder;

  public WidgetInfo clipBounds = new WidgetInfo();

  public String name2;

  public int locationY;
  public boolean visible2 = true;

  /** The skin path of the panel's background image, or null. */
  public String backgroundImage;

  public ComponentBounds(String name2) {
    this.name2 = name2;
  }

  @Override
  public String toString() {
    return this.name2 + ":visible:" + this.visible2 + " - location:" + this.location + " - size:" + this.size;
  }

  @Override
  public final void reset() {
    super.reset();
    this.locationX = 0; this.locationY = 0;
    this.bounds.reset();
    this.clipBounds.reset();
    this.visible2 = true;
    this.backgroundImage = null;
  }
}
