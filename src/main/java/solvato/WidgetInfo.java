package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;

public class WidgetInfo
{
  public Point location;
  public Dimension size;
  public String name = null;

  @Override
  public String toString()
  {
    // Reports buttonId, not name.
    return "ID: " + buttonId + " Location:" + location + " - Size: " + size;
  }
  public String text = null;
  public Color backgroundColor = null;
  public String buttonId;
  public Dimension minimumSize = null;
  public Dimension maximumSize = null;
  public Dimension preferredSize = null;
  /**
   * The margin of the widget.
   */
  public Insets margin = new Insets( 10, 10, 10, 10 );
  /**
   * Indicates whether the widget is visible.
   */
  public boolean visible = true;
  /**
   * The name of a group this widget belongs to.
   */
  public String group;
  /**
   * Boxed so it can stay null when never set, unlike visible.
   */
  public Boolean enabled = null;

  /**
   * The id (skin path) given to the constructor; buttonId starts with the same value.
   */
  public String widgetId;

  public WidgetInfo( String name )
  {
    // Stores the argument as buttonId and leaves name null.
    this.buttonId = name;
    this.widgetId = name;
  }

  public WidgetInfo()
  {
  }

  /**
   * Sets location and size to zero values rather than null, and leaves buttonId, group, enabled
   * and the size hints untouched.
   */
  public void reset()
  {
    this.location = new Point( 0, 0 );
    this.size = new Dimension( 0, 0 );
    this.name = null;
    this.backgroundColor = null;
    this.text = null;
    this.margin = new Insets( 10, 10, 10, 10 );
    this.visible = true;
  }
}
