/*
 * Reads skin settings from JDOM elements and applies them to Swing components: sizes, locations,
 * background and border images, button, checkbox and panel painters, fonts, colors and MigLayout
 * constraints. The read methods take attributes from child elements such as settings, background,
 * border, images, font and colors, and either return plain values or fill a WidgetInfo, which
 * applyComponent later pushes onto a component. Every image path is resolved inside the skin
 * archive held in the static skinUrl, so setSkinUrl must run before any method that loads images.
 * Badly formatted numbers are mostly logged or ignored so that the default stays in place. A null
 * element hides the target in applyButton and applyPanel, but most other methods just return and
 * leave it unchanged.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public class SkinParser {
   private static Logger log = Logger.getLogger(SkinParser.class.getName());
   
   private static String checkboxBgcOn = "checkbox.bgc.on";
   private static String checkboxFgcOn = "checkbox.fgc.on";
   private static String checkboxBgc = "checkbox.bgc";
   private static String checkboxFgc = "checkbox.fgc";
   private static String checkboxFgcFocus = "checkbox.fgc.focus";
   
   /**
    * Matches comma-separated insets for border elements, such as "4,2,4,2". It is used with
    * find(), so surrounding text is allowed. parseInsets instead expects the values separated by
    * whitespace.
    */
   private static Pattern insetsPattern = Pattern.compile("(\\d+),(\\d+),(\\d+),(\\d+)");
   
   /**
    * Location of the skin archive, shared by every caller. While it is null, resolveSkinResource
    * logs a warning and returns null for every image, so painters get no image URLs.
    */
   private static URL skinUrl;
   
   private static String layoutParamsKey = "layoutparams";
   private static String rowParamsKey = "rowparams";
   private static String columnParamsKey = "columnparams";
   private static String componentParamsKey = "componentparams";
   
   private static URL getSkinUrl() {
      return skinUrl;
   }
   
   public static void setSkinUrl(URL skinUrl) {
      SkinParser.skinUrl = skinUrl;
   }
   
   /**
    * Reads only the non-indexed "x"/"y" and "width"/"height" into a new WidgetInfo, because
    * readBounds gets an empty index suffix.
    */
   private static WidgetInfo readComponentLayout(Element component) {
      return readBounds(component, "");
   }
   
   public static void readLayout(Element component, WidgetInfo info) {
      readLayoutIndexed(component, info, -1);
   }

   /**
    * Reads the element's layout and applies it to the component (see applyComponent). A null
    * element or component leaves the component unchanged.
    */
   public static void readLayout(Element component, JComponent comp) {
      if(component == null || comp == null)
         return;
      WidgetInfo info = new WidgetInfo();
      readLayout(component, info);
      applyComponent(comp, info);
   }
   
   /**
    * An index of -1 (used by readLayout) reads the plain "x"/"y" attributes. A non-negative index
    * first tries suffixed names such as "x2"/"y2". Sizes are never indexed.
    */
   public static void readLayoutIndexed(Element component, WidgetInfo info, int index) {
      if(component == null)
         return;
      // Min and max sizes default to -1 for "not given", while size defaults to 0;
      // buildHeightConstraint relies on the -1 marker.
      info.size = readSize(component);
      info.minimumSize = readMinSize(component);
      info.maximumSize = readMaxSize(component);
      info.location = readIndexedLocation(component, index);
      getComponentParams(component);
      readBackground(component, info);
      readBorder(component, info);
   }

   /**
    * Returns null when there is no settings child or it lacks the attribute. The element itself
    * must not be null.
    */
   public static String getComponentParams(Element component) {
      Element elSettings = null;
      if((elSettings = component.getChild("settings")) != null) {
         return elSettings.getAttributeValue("componentparams");
      }
    return null;  
   }
   
   private static String getColumnParams(Element component) {
      Element elSettings = null;
      if((elSettings = component.getChild("settings")) != null) {
         return elSettings.getAttributeValue("columnparams");
      }
    return null;  
   }
   
   private static String getRowParams(Element component) {
      Element elSettings = null;
      if((elSettings = component.getChild("settings")) != null) {
         return elSettings.getAttributeValue("rowparams");
      }
    return null;  
   }
   
   private static String getLayoutParams(Element component) {
      Element elSettings = null;
      if((elSettings = component.getChild("settings")) != null) {
         return elSettings.getAttributeValue("layoutparams");
      }
    return null;  
   }
   
   
   /**
    * Returns (0,0) for a null element or a missing settings child. Each dimension that fails to
    * parse is logged and left at 0, so a valid width with an invalid height gives (width, 0).
    */
   public static Dimension readSize(Element component) {
      Dimension size = new Dimension(0,0);
      if(component == null)
         return size;
      Element elSettings;
      Attribute width;
      Attribute height;
      if((elSettings = component.getChild("settings")) == null) {
         log.info("Skin-Error: missing <setting> tag - XML-Path:"+getXmlPath(component));
         return size;
      }
      width = elSettings.getAttribute("width");
      height = elSettings.getAttribute("height");
      if(width != null) {
         try {
            size.width = width.getIntValue();
         } catch (DataConversionException e) {
            log.warning("Skinning: Wrong format of 'width' value: " + width.getValue() +
                  " - XML-Path:"+getXmlPath(elSettings));
         }
      }
      if(height != null) {
         try {
            size.height = height.getIntValue();
         } catch (DataConversionException e) {
            log.warning("Skinning: Wrong format of 'height' value: " + height.getValue() +
                  " - XML-Path:"+getXmlPath(elSettings));
         }
      }
      return size;

   }
   
   /**
    * Missing settings or attributes yield -1 per dimension, and bad values are logged and stay -1.
    * A missing settings child is not logged here, unlike in readSize.
    */
   private static Dimension readMinSize(Element component) {
      Dimension size = new Dimension(-1,-1);
      if(component == null)
         return size;
      Element elSettings;
      Attribute width;
      Attribute height;
      if((elSettings = component.getChild("settings")) == null)
         return size;
      width = elSettings.getAttribute("min_width");
      height = elSettings.getAttribute("min_height");
      if(width != null) {
         try {
            size.width = width.getIntValue();
         } catch (DataConversionException e) {
            log.warning("Skinning: Wrong format of 'min_width' value: " + width.getValue() +
                  " - XML-Path:"+getXmlPath(elSettings));
         }
      }
      if(height != null) {
         try {
            size.height = height.getIntValue();
         } catch (DataConversionException e) {
            log.warning("Skinning: Wrong format of 'min_height' value: " + height.getValue() +
                  " - XML-Path:"+getXmlPath(elSettings));
         }
      }
      return size;
   }
   
   private static Dimension readMaxSize(Element component) {
      Dimension size = new Dimension(-1,-1);
      if(component == null)
         return size;
      Element elSettings;
      Attribute width;
      Attribute height;
      if((elSettings = component.getChild("settings")) == null)
         return size;
      width = elSettings.getAttribute("max_width");
      height = elSettings.getAttribute("max_height");
      if(width != null) {
         try {
            size.width = width.getIntValue();
         } catch (DataConversionException e) {
            log.warning("Skinning: Wrong format of 'max_width' value: " + width.getValue() +
                  " - XML-Path:"+getXmlPath(elSettings));
         }
      }
      if(height != null) {
         try {
            size.height = height.getIntValue();
         } catch (DataConversionException e) {
            log.warning("Skinning: Wrong format of 'max_height' value: " + height.getValue() +
                  " - XML-Path:"+getXmlPath(elSettings));
         }
      }
      return size;
   }
   
   /**
    * Builds a slash-separated path of qualified names from the root down, for log messages. For a
    * settings element under button under skin it returns "skin/button/settings".
    */
   private static String getXmlPath(Element e) {
      if(e == null)
         return "null";
      Element parent = e;
      String path = e.getQualifiedName();
      while((parent = parent.getParentElement())!=null) {
         path = parent.getQualifiedName()+"/"+path;
      }
      return path;
   }
   
   public static Point readLocation(Element component)
   {
      return readIndexedLocation(component, -1);
   }
   
   /**
    * The element must not be null, because its settings child is read without a check. Defaults to
    * (0,0).
    */
   private static Point readIndexedLocation(Element component, int index)
   {
      Point location = new Point(0,0);
      Element elSettings;
      String indexStr = "";
      if((elSettings = component.getChild("settings")) == null) {
         return location;
      }
      if(index >= 0)
         indexStr = String.valueOf(index);
      
      Attribute x = elSettings.getAttribute("x"+indexStr);
      Attribute y = elSettings.getAttribute("y"+indexStr);
      // Falls back to both plain attributes when either indexed one is missing. With "x3" present
      // but "y3" absent, index 3 reads "x" and "y" instead, and "x3" is ignored.
      if(x == null || y == null) {
         // fallback to default if indexed location not given
         x = elSettings.getAttribute("x");
         y = elSettings.getAttribute("y");
      }

      if(x != null) {
         try {
            location.x = x.getIntValue();
         } catch (DataConversionException e) {
            log.warning("Skinning: Wrong format of 'x' value: " + x.getValue() +
                  " - XML-Path:"+getXmlPath(elSettings));
         }
      }
      // A y value that fails to parse is left at 0 without logging. Only a missing y is reported.
      if(y != null) {
         try {
            location.y = y.getIntValue();
         } catch (DataConversionException e) {
         }
      }
      else {
         log.info("Skin-Error: Missing <settings> 'y' attribute - XML-Path:"+getXmlPath(elSettings));
      }
      return location;
   }

   private static WidgetInfo readBounds(Element element, String indexStr) {
      return readBoundsInto(element, indexStr, new WidgetInfo());
   }
   
   /**
    * Resets location and size to zeros on the given info before reading, so values already held
    * there are lost even if the element is null.
    */
   private static WidgetInfo readBoundsInto(Element element, String indexStr, WidgetInfo info) {
      info.location = new Point(0,0);
      info.size = new Dimension(0,0);
      if(element == null) return info;
      Element elSettings;
      if((elSettings = element.getChild("settings")) == null) {
         log.info("Skin-Error: Missing <setting> tag. XML-Path:"+getXmlPath(element));
         return info;
      }
      
      Attribute x = elSettings.getAttribute("x"+indexStr);
      Attribute y = elSettings.getAttribute("y"+indexStr);
      Attribute w = elSettings.getAttribute("width");
      Attribute h = elSettings.getAttribute("height");
      // Unlike readIndexedLocation, the fallback works per coordinate. With "x2" and plain "y"
      // present, index "2" gives x from "x2" and y from "y".
      if(x != null) {
         try {
            info.location.x = x.getIntValue();
         } catch (DataConversionException e) {
            log.warning("Skin-Error: Wrong format of 'x"+indexStr+"' value: " + x.getValue() +
                  " - XML-Path:"+getXmlPath(element));
         }
      } else {
         if((x = elSettings.getAttribute("x")) != null) {
            try {
               info.location.x = x.getIntValue();
            } catch (DataConversionException e) {
               log.warning("Skin-Error: Wrong format of 'x' value: " + x.getValue() +
                     " - XML-Path:"+getXmlPath(element));
            }
         }
      }
         
      if(y != null) {
         try {
            info.location.y = y.getIntValue();
         } catch (DataConversionException e) {
            log.warning("Skin-Error: Wrong format of 'y"+indexStr+"' value: " + y.getValue() +
                  " - XML-Path:"+getXmlPath(element));
         }
      } else {
         if((y = elSettings.getAttribute("y")) != null) {
            try {
               info.location.y = y.getIntValue();
            } catch (DataConversionException e) {
               log.warning("Skin-Error: Wrong format of 'y' value: " + y.getValue() +
                     " - XML-Path:"+getXmlPath(element));
            }
         }
      }
      
      if(w != null) {
         try {
            info.size.width = w.getIntValue();
         } catch (DataConversionException e) {
            log.warning("Skin-Error: Wrong format of 'width"+indexStr+"' value: " + w.getValue() +
                  " - XML-Path:"+getXmlPath(element));
         }
      }
      if(h != null) {
         try {
            info.size.height = h.getIntValue();
         } catch (DataConversionException e) {
            log.warning("Skin-Error: Wrong format of 'height"+indexStr+"' value: " + h.getValue() +
                  " - XML-Path:"+getXmlPath(element));
         }
      }
      return info;
   }
   
   /**
    * Reads fgcolor, bgcolor and caretcolor from the element itself rather than from a colors
    * child. Missing ones default to black, white and black. Color.decode throws
    * NumberFormatException on bad text, and that exception is not caught here.
    */
   @SuppressWarnings("unused")
   private static void applyTextStyle(Element component, PathField pathField)
   {
      if(component == null)
         return;
      Color foreground = new Color(0x000000);
      String fgColor;
      String bgColor;
      String caretColor;
      if((fgColor=component.getAttributeValue("fgcolor"))!=null) {
         foreground = Color.decode(fgColor);
      }
      Color background = new Color(0xffffff);
      if((bgColor=component.getAttributeValue("bgcolor"))!=null) {
         background = Color.decode(bgColor);
      }
      Color caret = new Color(0x000000);
      if((caretColor=component.getAttributeValue("caretcolor"))!=null) {
         caret = Color.decode(caretColor);
      }
      pathField.setForeground(foreground);
      pathField.setBackground(background);
      pathField.setCaretColor(caret);
      // Replaces any existing border with a one-pixel empty border on every side.
      pathField.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
      
   }
   
   /**
    * The same handler object is registered for both mouse and motion events, so it must implement
    * both listener types. Each call adds another handler.
    */
   public static void attachDragHandler(JComponent comp) {
      PositionDragHandler dragger = new PositionDragHandler(comp);
      comp.addMouseListener(dragger);
      comp.addMouseMotionListener(dragger);
   }
   
   /**
    * Applies only the sizes that are set, leaving the component's current value for any null
    * field.
    */
   private static void applySizes(JComponent comp, WidgetInfo info) {
      if(info.size != null)
         comp.setSize(info.size);
      if(info.preferredSize != null)
         comp.setPreferredSize(info.preferredSize);
      if(info.minimumSize != null)
         comp.setMinimumSize(info.minimumSize);
      if(info.maximumSize != null)
         comp.setMaximumSize(info.maximumSize);
   }
   
   /**
    * Any exception is caught and logged, so a WidgetInfo with a null size or location leaves the
    * component partly updated rather than failing the caller.
    */
   public static void applyComponent(JComponent comp, WidgetInfo info) {
      if(comp == null) return;
      try {
         // Visibility is only changed for a component that is currently visible, so a component
         // that is already hidden is never shown here.
         if(comp.isVisible())
            comp.setVisible(info.visible);
         if(!info.visible) {
            return;
         }
         // Size is applied only when both dimensions are positive. The same value also becomes the
         // preferred size, so a layout manager honours it. The (0,0) default from readSize is
         // therefore skipped.
         if(info.size.width>0 && info.size.height>0) {
            comp.setSize(info.size);
            comp.setPreferredSize(comp.getSize());
         }
         // Negative coordinates mean "no location". The (0,0) default from the read methods is
         // applied as a real location.
         if(info.location.x>=0 && info.location.y>=0)
            comp.setLocation(info.location);
         // info.name holds the background image path stored by readBackground. A panel gets a
         // BackgroundPanelUI showing it and turns non-opaque so the image shows through.
         if(info.name != null) {
            if(comp instanceof JPanel) {
               BackgroundPanelUI ui = new BackgroundPanelUI();
               ui.setBackgroundUrl(resolveSkinResource(info.name));
               ((JPanel)comp).setUI(ui);
               comp.setOpaque(false);
            }
            else {
               log.warning("Couldnt set UMPanelUI because component isn't an instance of JPanel. "+comp.getClass());
            }
         }
         // Without a configured color, the background is cleared and the component made
         // non-opaque, so a previously set color does not survive a reskin.
         if(info.backgroundColor != null) {
            comp.setBackground(info.backgroundColor);
            comp.setOpaque(true);
         } else {
            comp.setBackground(null);
            comp.setOpaque(false);
         }
         // info.text holds the border image path from readBorder. It is wrapped in an ImageBorder
         // only when the URL resolves, and the image insets come from info.margin.
         if(info.text != null) {
            URL imgUrl;
            if((imgUrl = resolveSkinResource(info.text)) != null) {
               comp.setBorder(new ImageBorder(comp, imgUrl, info.margin));
            }
            
         }
      } catch (Exception e) {
         log.log(Level.WARNING, "", e);
      }
   }
   
   /**
    * Does nothing for a missing location or one with any negative coordinate.
    */
   private static void applyLocation(Component component, WidgetInfo info) {
      if(component == null || info == null || info.location == null || 
            info.location.x<0 || info.location.y<0)
         return;
      component.setLocation(info.location);
   }
   
   
   
   /**
    * The element must be non-null. The image path goes into info.name, and the color is decoded
    * with Color.decode, which throws NumberFormatException on malformed text.
    */
   public static void readBackground(Element component, WidgetInfo info) {
      Element elBackground;
      String imgPath;
      if((elBackground = component.getChild("background")) != null) {
         if((imgPath = elBackground.getAttributeValue("img")) != null)
            info.name = imgPath;
         String color;
         if((color = elBackground.getAttributeValue("color")) != null) {
            info.backgroundColor = Color.decode(color);
         }
      }
   }
   
   /**
    * The image path goes into info.text. For insets "4,2,4,2" the margin becomes Insets(top 4,
    * left 2, bottom 4, right 2). Without a match, info.margin is left as it was.
    */
   private static void readBorder(Element component, WidgetInfo info) {
      Element elBorder;
      String imgPath;
      if((elBorder = component.getChild("border")) != null) {
         if((imgPath = elBorder.getAttributeValue("img")) != null)
            info.text = imgPath;
         String insets;
         Matcher m = null;
         if((insets = elBorder.getAttributeValue("insets")) != null &&
               (m=insetsPattern.matcher(insets)).find()){
            try {
               info.margin = new Insets(
                     Integer.valueOf(m.group(1)),
                     Integer.valueOf(m.group(2)),
                     Integer.valueOf(m.group(3)),
                     Integer.valueOf(m.group(4)));
            } catch (NumberFormatException e) {
               log.log(Level.WARNING, "", e);
            }
         }
      }
   }
   
   /**
    * Returns null for a null name without logging, and logs and returns null when no skin URL is
    * set or the name is empty.
    */
   private static URL resolveSkinResource(String name) {
      URL url = null;
      String path = null;
      if(getSkinUrl() == null || (name != null && name.length() == 0)) {
         log.warning("Failed getting resource from skin. Error: skinURL not specified");
         return url;
      }
      if(name != null) {
         try {
            // Builds a jar URL with the name as the entry path: skin file:/s/blue.jar and name
            // "/img/bg.png" give "jar:file:/s/blue.jar!/img/bg.png". The name therefore needs a
            // leading slash to form a normal entry path.
            path = "jar:" + getSkinUrl().toExternalForm() + "!" + name;
            url = new URL(path);
         } catch (MalformedURLException e) {
            log.log(Level.WARNING, "Resource url not found: "+name, e);
         }
      }
      return url;
   }
   
   /**
    * Starts from the target's current colors and font, so only attributes present in the XML
    * change anything. All five state colors are then written back together.
    */
   public static void applyColorsAndFont(Element component, ControlHandle target) {
      if(component == null) return;
      Color offBackground;
      Color offForeground;
      Color focusForeground;
      Color onForeground;
      Color onBackground;
      Font font;
      Element elFont;
      Element elColors;
      String fontSize;
      String fontStyle;
      String bgcolor;
      String fontcolor;
      offBackground =  target.getOffBackground();
      offForeground =  target.getOffForeground();
      focusForeground =  target.getFocusForeground();
      onForeground =  target.getOnForeground();
      onBackground =  target.getOnBackground();
      font = target.getFont();
      if((elFont = component.getChild("font")) != null) {
         if((fontSize=elFont.getAttributeValue("size")) != null) {
            try {
               // Float.valueOf unboxes to the float overload, so "12" sets the point size to 12.0.
               // The Integer in the style branch selects the int overload, so "1" means Font.BOLD.
               font = font.deriveFont(Float.valueOf(fontSize));
            } catch (NumberFormatException e) {
            }

         }
         if((fontStyle=elFont.getAttributeValue("style")) != null) {
            try {
               font = font.deriveFont(Integer.valueOf(fontStyle));
            } catch (NumberFormatException e) {
            }
         }
      }
      if((elColors = component.getChild("colors")) != null) {
         if((bgcolor=elColors.getAttributeValue("bgcolor")) != null) {
            offBackground = Color.decode(bgcolor);
         }
         if((fontcolor=elColors.getAttributeValue("fgcolor")) != null) {
            offForeground = Color.decode(fontcolor);
         }
         if((fontcolor=elColors.getAttributeValue("focus")) != null) {
            focusForeground = Color.decode(fontcolor);
         }
         if((fontcolor=elColors.getAttributeValue("fgcolor_on")) != null) {
            onForeground = Color.decode(fontcolor);
         }
         if((bgcolor=elColors.getAttributeValue("bgcolor_on")) != null) {
            onBackground = Color.decode(bgcolor);
         }
         
      }
      target.setOffForeground(offForeground);
      target.setOffBackground(offBackground);
      target.setOnForeground(onForeground);
      target.setOnBackground(onBackground);
      target.setFocusForeground(focusForeground);
      // The plain foreground and background are set to the off-state colors, so the target starts
      // in its unselected look.
      target.setForeground(offForeground);
      target.setBackground(offBackground);
      target.setFont(font);
   }
   
   /** Same as applyButton. */
   public static void configure(Element element, AbstractButton button) {
      applyButton(element, button);
   }

   /**
    * A null element hides the button. Otherwise the button is shown again, and a painter is built
    * and installed last, after font, colors and constraints are set.
    */
   public static void applyButton(Element element, AbstractButton button) {
      if(element == null) {
         button.setVisible(false);
         return;
      }
      button.setVisible(true);
      ImageToggleButtonUI3 painter = null;
      Element settings = null;
      boolean resizable = false;
      if((settings = element.getChild("settings")) != null) {
         try {
            // A missing "resizable" attribute gives a null Attribute, and the resulting exception
            // is swallowed, so the button stays non-resizable.
            resizable = settings.getAttribute("resizable").getBooleanValue();
         } catch (Exception e) {
         }
         if(button instanceof ActionButton) {
            String componentParams = settings.getAttributeValue(componentParamsKey);
            ((ActionButton)button).setComponentparams(componentParams);
         }
      }
      
      // resizable components use the scalable painter
      if(resizable) {
         // Resizable buttons get an ImageButtonPainter, which must be a subtype of
         // ImageToggleButtonUI3 to fit the painter variable. Each optional setting is guarded by
         // its own try, so one bad value does not skip the rest.
         painter = new ImageButtonPainter();
         if(settings != null) {
            try {
               // parseInsets expects space-separated values such as "3 6 3 6". A missing attribute
               // throws inside parseInsets and is caught, so no padding is set.
               Insets padding = parseInsets(settings.getAttributeValue("insets"));
               ((ImageButtonPainter)painter).setPadding(padding);
            } catch (Exception e) {

            }
            // bounds array:
            try {
               String bounds;
               if((bounds = settings.getAttributeValue("static")) != null) {
                  Rectangle staticBounds = parseRectangle(settings.getAttributeValue("static"));
                  ((ImageButtonPainter)painter).setBounds(staticBounds);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            
            // margin:
            try {
               String margin;
               Insets m;
               // The margin goes on the button itself, while "marginoffset" below sets the
               // painter's content insets. Both use the space-separated insets format.
               if((margin = settings.getAttributeValue("margin")) != null) {
                  if((m=parseInsets(margin)) != null) {
                     button.setMargin(m);
                  }
               }
            } catch (Exception e) {

            }
            
            // offset:
            try {
               String offset;
               Insets off;
               if((offset = settings.getAttributeValue("marginoffset")) != null) {
                  if((off=parseInsets(offset)) != null) {
                     ((ImageButtonPainter)painter).setContentInsets(off);
                  }
               }
            } catch (Exception e) {

            }
         }
      } else {
         painter = new PlainButtonUI();
      }
      
      Element images;
      String imgPath;
      String onPath;
      if((images = element.getChild("images")) != null) {
         if((imgPath = images.getAttributeValue("off")) != null) {
            painter.setNormalUrl(resolveSkinResource(imgPath));
         }
         if((onPath = images.getAttributeValue("on")) != null) {
            painter.setPressedUrl(resolveSkinResource(onPath));
         }
         // Without a "selected" image the pressed image is reused for the selected state. If "on"
         // is also missing, resolveSkinResource(null) gives null.
         if((imgPath = images.getAttributeValue("selected")) != null) {
            painter.setSelectedUrl(resolveSkinResource(imgPath));
         } else {
            painter.setSelectedUrl(resolveSkinResource(onPath));
         }
         if((imgPath = images.getAttributeValue("disabled_selected")) != null) {
            painter.setDisabledSelectedUrl(resolveSkinResource(imgPath));
         }
         if((imgPath = images.getAttributeValue("disabled")) != null) {
            painter.setDisabledUrl(resolveSkinResource(imgPath));
         }
         // A focus image doubles as the rollover image. Rollover is switched off when it is
         // missing, so a reskin removes a previous hover image.
         if((imgPath = images.getAttributeValue("focus")) != null) {
            painter.setRolloverUrl(resolveSkinResource(imgPath));
            button.setRolloverEnabled(true);
         } 
         else {
            painter.setRolloverUrl(null);
            button.setRolloverEnabled(false);
         }
      }
      
      Font font = button.getFont();
      // Falls back to the look-and-feel button font when the button has none, so deriveFont below
      // has a font to work on.
      if(font == null) {
         font = UIManager.getFont("Button.font");
      }
      String fontSize;
      String fontStyle;
      Element elFont;
      if((elFont = element.getChild("font")) != null) {
         if((fontSize=elFont.getAttributeValue("size")) != null) {
            try {
               font = font.deriveFont(Float.valueOf(fontSize));
            } catch (NumberFormatException e) {
            }

         }
         if((fontStyle=elFont.getAttributeValue("style")) != null) {
            try {
               font = font.deriveFont(Integer.valueOf(fontStyle));
            } catch (NumberFormatException e) {
            }
         }
      }
      button.setFont(font);
      
      String bgcolor;
      String fontcolor;
      Element elColors;
      if((elColors = element.getChild("colors")) != null) {
         if((bgcolor=elColors.getAttributeValue("bgcolor")) != null) {
            button.setBackground(Color.decode(bgcolor));
         }
         if((fontcolor=elColors.getAttributeValue("fgcolor")) != null) {
            button.setForeground(Color.decode(fontcolor));
         }
      }
      
      // Component constraints can only be pushed when the button already sits in a parent using
      // MigLayout, so this method should run after the button is added.
      if(button.getParent() != null && button.getParent().getLayout() instanceof MigLayout) {
         MigLayout layout = (MigLayout) button.getParent().getLayout();
         String constraints;
         constraints = getComponentParams(element);
         if(constraints != null)
            layout.setComponentConstraints(button, constraints);
      }
      
      button.setUI(painter);
   }
   
   /**
    * A null element hides the panel. Otherwise a painter is chosen, images and MigLayout
    * constraints are set, and location and opacity are applied after the UI is installed.
    */
   public static void applyPanel(Element element, JPanel panel) {
      if(element == null) {
         panel.setVisible(false);
         return;
      }
      panel.setVisible(true);
      WidgetInfo info = new WidgetInfo();
      Element elSettings;
      Element elBorder;
      Element elImages;
      BackgroundPanelUI painter = null;
      boolean resizable = false;
      elSettings = element.getChild("settings");
      elBorder = element.getChild("border");
      elImages = element.getChild("images");
      if(elSettings != null) {
         try {
            resizable = elSettings.getAttribute("resizable").getBooleanValue();
         } catch (Exception e) {
         }
         try {
            // The "opaque" flag is stored in info.enabled and stays null when absent or
            // unparsable, so the panel's opacity is then left alone.
            info.enabled = elSettings.getAttribute("opaque").getBooleanValue();
         } catch (Exception e) {
         }
         
         // Location is only read when a settings child exists; otherwise info.location stays unset
         // and applyLocation skips it.
         info.location = readLocation(element);
      }
      
      // resizable components use the scalable painter
      if(resizable) {
         // Reached only when a settings child supplied resizable="true", so elSettings is non-null
         // here. elImages may be null, and the exceptions that follow are caught per setting.
         painter = new ImagePanelPainter();
         try {
            Insets padding = parseInsets(elSettings.getAttributeValue("insets"));
            ((ImagePanelPainter)painter).setInsets(padding);
         } catch (Exception e) {
         }
         try {
            // The "scalemode" value is passed to setOffsetX and "staticmode" to setOffsetY, as
            // written.
            int scaleMode = elImages.getAttribute("scalemode").getIntValue();
            ((ImagePanelPainter)painter).setOffsetX(scaleMode);
         } catch (Exception e) {
         }
         try {
            int staticMode = elImages.getAttribute("staticmode").getIntValue();
            ((ImagePanelPainter)painter).setOffsetY(staticMode);
         } catch (Exception e) {
         }
         
         
         elSettings.getAttributeValue("componentparams");
         
         Rectangle staticBounds = null;
         // bounds array:
         try {
            String bounds;
            if((bounds = elSettings.getAttributeValue("static")) != null) {
               staticBounds = parseRectangle(bounds);
               ((ImagePanelPainter)painter).setBounds(staticBounds);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         
         try {
            boolean enableAutoMinimumSize = elImages.getAttribute("minsizefromimage").getBooleanValue();
            ((ImagePanelPainter)painter).setMinimumSizeFixed(enableAutoMinimumSize);
         } catch (Exception e) {
            
         }

         // Border images are only installed for resizable panels. The insets use the
         // space-separated format, and a missing insets attribute throws and skips the border.
         if(elBorder != null) {
            try {
               String imgPath = elBorder.getAttributeValue("img");
               Insets insets = parseInsets(elBorder.getAttributeValue("insets"));
               painter.setBorderImage(panel, resolveSkinResource(imgPath), insets);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      } else {
         painter = new BackgroundPanelUI();
      }
   
      String imgPath;
      if(elImages != null) {
         boolean isOpaque = panel.isOpaque();
         if((imgPath = elImages.getAttributeValue("background")) != null) {
            painter.setBackgroundUrl(resolveSkinResource(imgPath));
         }
      }
      
      // The panel's own MigLayout takes layout, column and row constraints from the settings
      // attributes. Each one is set only when present.
      if(panel.getLayout() instanceof MigLayout) {
         MigLayout layout = ((MigLayout)panel.getLayout());
         String constraints;
         constraints = getLayoutParams(element);
         if(constraints != null)
            layout.setLayoutConstraints(constraints);
         constraints = getColumnParams(element);
         if(constraints != null)
            layout.setColumnConstraints(constraints);
         constraints = getRowParams(element);
         if(constraints != null)
            layout.setRowConstraints(constraints);
      }
      
      // As with buttons, the panel's own component constraints need a parent that already uses
      // MigLayout.
      if(panel.getParent() != null && panel.getParent().getLayout() instanceof MigLayout) {
         MigLayout layout = ((MigLayout)panel.getParent().getLayout());
         String constraints;
         constraints = getComponentParams(element);
         if(constraints != null)
            layout.setComponentConstraints(panel, constraints);
      }


      try{
         panel.setUI(painter);
      } catch (Exception e) {
         log.log(Level.WARNING, String.format("Element: %s", element.getQualifiedName()), e);
      }
      // Location and opacity are applied after setUI, so the skin's values are the last ones
      // written.
      applyLocation(panel, info);
      if(info.enabled != null)
         panel.setOpaque(info.enabled);
      

   }
   
   /**
    * Reads size attributes from the element itself in "width height" form, such as minsize="20
    * 10". Each present attribute replaces the matching WidgetInfo field.
    */
   private static void readSizeAttributes(Element element, WidgetInfo info) {
      Attribute minSize;
      Attribute prefSize;
      Attribute size;
      Attribute maxSize;
      minSize = element.getAttribute("minsize");
      prefSize = element.getAttribute("prefsize");
      size = element.getAttribute("size");
      maxSize = element.getAttribute("maxsize");
      if(minSize != null)
         info.minimumSize = parseDimension(minSize.getValue());
      if(prefSize != null)
         info.preferredSize = parseDimension(prefSize.getValue());
      if(size != null)
         info.size = parseDimension(size.getValue());
      if(maxSize != null)
         info.maximumSize = parseDimension(maxSize.getValue());
   }
   
   /**
    * Expects exactly four whitespace-separated numbers in top, left, bottom, right order: "1 2 3
    * 4" gives Insets(1,2,3,4). Any other text gives all zeros, never null. A null string throws
    * NullPointerException.
    */
   private static Insets parseInsets(String str) {
      Insets insets = new Insets(0, 0, 0, 0);
      Pattern p = Pattern.compile("(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)");
      Matcher m =  p.matcher(str);
      if(m.matches()) {
         try {
            insets.top = Integer.valueOf(m.group(1));
            insets.left = Integer.valueOf(m.group(2));
            insets.bottom = Integer.valueOf(m.group(3));
            insets.right = Integer.valueOf(m.group(4));
         } catch (Exception e) {
            // e.g. NumberFormatException
            log.log(Level.WARNING, "", e);
         }
      }
      return insets;
   }
   
   /**
    * Allows negative values, so "-1 20" gives width -1 and height 20. Non-matching text leaves
    * both at -1. A number too large for int is logged and leaves only that dimension at -1.
    */
   private static Dimension parseDimension(String str) {
      Dimension dim = new Dimension(-1, -1);
      Pattern p = Pattern.compile("(-?\\d+)\\s+(-?\\d+)");
      Matcher m =  p.matcher(str);
      if(m.matches()) {
         try {
            dim.width = Integer.valueOf(m.group(1));
         } catch (NumberFormatException e) {
            log.log(Level.WARNING, "", e);
         }
         try {
            dim.height = Integer.valueOf(m.group(2));
         } catch (NumberFormatException e) {
            log.log(Level.WARNING, "", e);
         }
      }
      return dim;
   }
   
   /**
    * Reads "x y width height", e.g. "5 5 10 10". Returns null when the text doesn't match or a
    * value overflows int, so callers pass null on to setBounds.
    */
   private static Rectangle parseRectangle(String str) {
      Rectangle rect = null;
      Pattern p = Pattern.compile("(\\d+)\\s+(\\d+)\\s+(\\d+)\\s+(\\d+)");
      Matcher m =  p.matcher(str);
      if(m.matches()) {
         rect = new Rectangle();
         try {
            rect.x = Integer.valueOf(m.group(1));
            rect.y = Integer.valueOf(m.group(2));
            rect.width = Integer.valueOf(m.group(3));
            rect.height = Integer.valueOf(m.group(4));
         } catch (NumberFormatException e) {
            log.log(Level.WARNING, "", e);
            rect = null;
         }
      }
      return rect;
   }
   
   private static Rectangle parseStaticRectangle(String str) {
      return parseRectangle(str);
   }
   
   /**
    * Writes the same space-separated form that parseRectangle reads, so the two round-trip. A null
    * rectangle gives null.
    */
   private static String formatRectangle(Rectangle r) {
      if(r == null)
         return null;
      return String.format("%d %d %d %d", r.x, r.y, r.width, r.height);
   }
   
   /**
    * Unlike applyButton, a null element returns without hiding the checkbox. Here the painter is
    * installed before colors and font are applied.
    */
   public static void applyToggleStyle(Element element, ColoredCheckBox checkBox) {
      if(element == null) return;
      ImageToggleButtonUI3 painter = null;
      Element settings = null;
      boolean resizable = false;
      
      if((settings = element.getChild("settings")) != null) {
         try {
            resizable = settings.getAttribute("resizable").getBooleanValue();
         } catch (Exception e) {
         }
      }
      
      // resizable components use the scalable painter
      if(resizable) {
         painter = new ImageButtonPainter();
         if(settings != null) {
            try {
               Insets padding = parseInsets(settings.getAttributeValue("insets"));
               ((ImageButtonPainter)painter).setPadding(padding);
            } catch (Exception e) {

            }
            
            // bounds array:
            try {
               String bounds;
               if((bounds = settings.getAttributeValue("static")) != null) {
                  Rectangle staticBounds = parseRectangle(settings.getAttributeValue("static"));
                  ((ImageButtonPainter)painter).setBounds(staticBounds);
               }
            } catch (Exception e) {

            }
            
            // In the resizable branch, the checkbox label is taken from the "componentparams"
            // settings attribute.
            if(checkBox instanceof ColoredCheckBox) {
               try {
                  String imgPath = settings.getAttributeValue("componentparams");
                  checkBox.setLabel(imgPath);
               } catch (Exception e) {
               }
            }
         }
      } else {
         // Non-resizable checkboxes use the base ImageToggleButtonUI3 directly, instead of a
         // separate plain painter as buttons do.
         painter = new ImageToggleButtonUI3();
      }
      Element images;
      String imgPath;
      String onPath;
      if((images = element.getChild("images")) != null) {
         if((imgPath = images.getAttributeValue("off")) != null) {
            painter.setNormalUrl(resolveSkinResource(imgPath));
         }
         if((onPath = images.getAttributeValue("on")) != null) {
            painter.setPressedUrl(resolveSkinResource(onPath));
         }
         if((imgPath = images.getAttributeValue("selected")) != null) {
            painter.setSelectedUrl(resolveSkinResource(imgPath));
         } else {
            painter.setSelectedUrl(resolveSkinResource(onPath));
         }
         if((imgPath = images.getAttributeValue("disabled_selected")) != null) {
            painter.setDisabledSelectedUrl(resolveSkinResource(imgPath));
         }
         
         if((imgPath = images.getAttributeValue("disabled")) != null) {
            painter.setDisabledUrl(resolveSkinResource(imgPath));
         }
         if((imgPath = images.getAttributeValue("focus")) != null) {
            painter.setRolloverUrl(resolveSkinResource(imgPath));
            checkBox.setRolloverEnabled(true);
         } 
         else {
            painter.setRolloverUrl(null);
            checkBox.setRolloverEnabled(false);
         }
         // An "on_hover" image sets the rollover image for the selected state. Without one it is
         // cleared, so a reskin does not keep an old hover image.
         if((imgPath = images.getAttributeValue("on_hover")) != null) {
            painter.setRolloverSelectedUrl(resolveSkinResource(imgPath));
         } else {
            painter.setRolloverSelectedUrl(null);
         }
      }
      
      checkBox.setUI(painter);
      
      
      // Like applyColorsAndFont, this starts from the checkbox's current state colors so that
      // missing XML attributes keep them.
      Color offBackground = checkBox.getIdleBackground();
      Color offForeground = checkBox.getIdleForeground();
      Color focusForeground = checkBox.getFocusForeground();
      Color onForeground = checkBox.getSelectedForeground();
      Color onBackground = checkBox.getSelectedBackground();
      Font font = checkBox.getFont();
      if(font == null) {
         font = UIManager.getFont("Button.font");
      }
      String fontSize;
      String fontStyle;
      Element elFont;
      if((elFont = element.getChild("font")) != null) {
         if((fontSize=elFont.getAttributeValue("size")) != null) {
            try {
               font = font.deriveFont(Float.valueOf(fontSize));
            } catch (NumberFormatException e) {
            }

         }
         if((fontStyle=elFont.getAttributeValue("style")) != null) {
            try {
               font = font.deriveFont(Integer.valueOf(fontStyle));
            } catch (NumberFormatException e) {
            }
         }
      }
      String bgcolor;
      String fontcolor;
      Element elColors;
      if((elColors = element.getChild("colors")) != null) {
         if((bgcolor=elColors.getAttributeValue("bgcolor")) != null) {
            offBackground = Color.decode(bgcolor);
         }
         if((fontcolor=elColors.getAttributeValue("fgcolor")) != null) {
            offForeground = Color.decode(fontcolor);
         }
         if((fontcolor=elColors.getAttributeValue("focus")) != null) {
            focusForeground = Color.decode(fontcolor);
         }
         if((fontcolor=elColors.getAttributeValue("fgcolor_on")) != null) {
            onForeground = Color.decode(fontcolor);
         }
         if((bgcolor=elColors.getAttributeValue("bgcolor_on")) != null) {
            onBackground = Color.decode(bgcolor);
         }
         
      }
      
      checkBox.setIdleForeground(offForeground);
      checkBox.setIdleBackground(offBackground);
      checkBox.setSelectedForeground(onForeground);
      checkBox.setSelectedBackground(onBackground);
      checkBox.setFocusForeground(focusForeground);
      checkBox.setForeground(offForeground);
      checkBox.setBackground(offBackground);
      
      checkBox.setFont(font);
      
      if(checkBox.getParent() != null && checkBox.getParent().getLayout() instanceof MigLayout) {
         MigLayout layout = (MigLayout) checkBox.getParent().getLayout();
         String constraints;
         constraints = getComponentParams(element);
         if(constraints != null)
            layout.setComponentConstraints(checkBox, constraints);
      }
   }
   
   /**
    * Builds a MigLayout "min:pref:max" height, leaving a slot empty for -1. Min 20, size -1 and
    * max 40 give "height 20::40". All three size fields must be non-null.
    */
   private static String buildHeightConstraint(WidgetInfo info) {
      String height = "height ";
      if(info.minimumSize.height != -1)
         height += ((info.minimumSize.height));
      height += ":";
      if(info.size.height != -1)
         height += ((info.size.height));
      height += ":";
      if(info.maximumSize.height != -1)
         height += ((info.maximumSize.height));
      return height;
   }
   
   /**
    * Builds absolute position keywords after a leading space: (5,7) gives " x 5, y 7", and (5,-1)
    * gives " x 5". A null location gives just " ".
    */
   private static String buildPositionConstraint(Point location) {
      String relPos = " ";
      if(location == null) {
         return relPos;
      }
      if(location.x != -1)
         relPos += "x "+location.x;
      if(location.y != -1)
         relPos += ", y "+location.y;
      return relPos;
   }
   
   /**
    * Same lookup as getComponentParams, except that a null element prints a message and returns
    * null instead of throwing.
    */
   private static String getComponentParamsOrNull(Element element) {
      Element elSettings;
      if(element == null) {
         System.out.println(" element null !!!!!!!!!!!!!!!!!!!");
         return null;
      }
      if((elSettings = element.getChild("settings")) == null) {
         return null;
      }
      String str;
      if((str = elSettings.getAttributeValue("componentparams")) != null) {
         return str;
      }
   return null;
   }
   
   /**
    * Maps each attribute name of the modevisibility element to a Boolean. Boolean.valueOf is true
    * only for "true" in any case, so "yes" maps to false. Returns an empty map when no such
    * element is found.
    */
   public static java.util.HashMap readModeVisibility(Element widget) {
      List attrs_ = null;
      Attribute attr = null;
      String attrName = null;
      Boolean visible = true;
      HashMap modeAttrs = new HashMap();
      Element node = null;
      if((node = XmlPaths.getElementWithTimeout(widget, "modevisibility")) != null) {
         attrs_ = node.getAttributes();
         for(Iterator it_ = attrs_.iterator(); it_.hasNext();) {
            attr = (Attribute) it_.next();
            attrName = attr.getName();
            visible = true;
            try {
               visible = Boolean.valueOf(attr.getValue());
            } catch (Exception e) {
               System.out.println("getElementVisibilityInModes e = "+e);
            }
            if(attrName != null) {
               modeAttrs.put(attrName, visible);
            }
         }
      }
      return modeAttrs;
   }
}
