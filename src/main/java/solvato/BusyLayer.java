/*
 * Wraps a component in a JXLayer whose painter can lock it, plus a transparent glass pane holding
 * a busy label. setBusy sets the label text, shows or hides the glass pane, runs or stops the
 * label's animation, and locks the layer while busy if the layer has a view. setLoading and
 * stopBusy both go through setBusy.
 */
package solvato;

import com.sun.jna.Native;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXBusyLabel;

public class BusyLayer
{
  private JComponent wrappedComponent;
  public JXLayer layer;
  private LockableLayerUI glassPainter;
  private Logger logger;
  private JPanel glassPane;
  private JXBusyLabel busyLabel;
  
  public BusyLayer(JComponent component)
  {
    Logger.getLogger(getClass().getName());
    wrappedComponent = component;
    glassPainter = new LockableLayerUI();
    layer = new JXLayer(wrappedComponent, glassPainter);
    // Push gaps with a 5-pixel minimum center the busy label in the glass pane.
    glassPane = new JPanel(new MigLayout("", "5:push[]5:push", "5:push[]5:push"));
    glassPane.setOpaque(false);
    busyLabel = new JXBusyLabel();
    glassPane.add(busyLabel, "");
    // Hidden until setBusy(true, ...) shows it.
    glassPane.setVisible(false);
    layer.setGlassPane(glassPane);
  }
  
  /**
   * Leaves every field null, so setBusy, applyBusyStyle and getLayer need the component
   * constructor.
   */
  public BusyLayer() {}
  
  private void setBusyText(String text)
  {
    busyLabel.setText(text);
  }
  
  private static void loadNativeDialogs()
  {
    // Loads the Comctl32 native library through JNA, maps it to Comctl32Library and prints the
    // resulting proxy.
    Comctl32Library library = Native.loadLibrary("Comctl32", Comctl32Library.class);
    System.out.println("fileDialog = " + library);
  }
  
  private void setLayer(JXLayer layer)
  {
    this.layer = layer;
  }
  
  private void setGlassLocked(boolean locked)
  {
    glassPainter.setLocked(locked);
  }
  
  private JComponent getComponent()
  {
    return wrappedComponent;
  }
  
  private void setGlassColor(Color color)
  {
    glassPainter.setBackgroundColor(color);
  }
  
  private void setGlassAlpha(float alpha)
  {
    glassPainter.setAlpha(alpha);
  }
  
  private LockableLayerUI getGlassPainter()
  {
    return glassPainter;
  }
  
  public final void applyBusyStyle()
  {
    glassPainter.setBackgroundColor(Color.white);
    // Alpha 0.5 lays a half-transparent white wash over the locked content.
    glassPainter.setAlpha(0.5F);
  }
  
  public final JXLayer getLayer()
  {
    return layer;
  }
  
  /**
   * The argument is ignored; this always leaves the busy state with empty text.
   */
  public final void stopBusy(boolean busy)
  {
    setBusy(false, null);
  }
  
  /** Same as setBusy: shows or hides the busy glass with the text. */
  public final void setLoading(boolean loading, String text)
  {
    setBusy(loading, text);
  }

  public final void setBusy(boolean busy, String text)
  {
    // Null text clears the label instead of keeping the previous message.
    if (text != null) {
      busyLabel.setText(text);
    } else {
      busyLabel.setText("");
    }
    glassPane.setVisible(busy);
    busyLabel.setBusy(busy);
    // Locking is skipped when the layer has no view component.
    if (layer.getView() != null) {
      glassPainter.setLocked(busy);
    }
  }
}
