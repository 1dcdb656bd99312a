/*
 * Keeps an ordered, duplicate-free list of TickListener objects for a given source and calls
 * onTick on each. The Vector is created on the first add; TickTimer2 reads the listeners and
 * source fields directly rather than calling fireTick. A static helper also renders a system image
 * into a faint 14 by 14 PNG.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.imageio.ImageIO;

public class ListenerList 
{
   Vector listeners;
   Object source;
   
   public ListenerList(Object source)
   {
      this.source = source;
   }

   public final synchronized void addListener(TickListener listener)
   {
      if (listeners == null)
      {
         listeners = new Vector();
      }
      else
      {
         // Duplicates are ignored, so a listener registered twice is still called once per tick.
         if (listeners.contains(listener))
         {
            return;
         }
      }
      
      listeners.addElement(listener);
   }

   public final void fireTick()
   {
      TickEvent event = new TickEvent(source);
      
      // Firing before any add does nothing.
      if (listeners == null)
      {
         return;
      }
      
      // Calls listeners in registration order on the calling thread.
      for (int i = 0; i < listeners.size(); ++i)
      {
         TickListener listener = (TickListener)listeners.elementAt(i); 
         
         listener.onTick();
      }
   }

   public final synchronized void removeListener(TickListener listener)
   {
      if (listeners == null)
      {
         return;
      }
      
      // Removing a listener that was never added changes nothing.
      listeners.removeElement(listener);
   }

   public ListenerList()
   {
   }

   private static void writeCloseIcon()
   {
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      
      Image img = toolkit.getImage("NSImage://NSStopProgressFreestandingTemplate");
      
      // Scales the image to 14 by 14 pixels with smoothing before drawing.
      Image scaled = img.getScaledInstance(14, 14, Image.SCALE_SMOOTH);
      
      System.out.println("scaled.getWidth(null) = " + scaled.getWidth(null));
      
      BufferedImage icon = new BufferedImage(
         14, 
         14, 
         BufferedImage.TYPE_INT_ARGB);
      
      Graphics2D g2d = (Graphics2D) (icon.getGraphics());
      
      // SRC with alpha 0.27 replaces each destination pixel with the source pixel at 27 percent of
      // its alpha, giving a faint icon.
      g2d.setComposite(AlphaComposite.getInstance(
         AlphaComposite.SRC, 
            0.27f));
      
      g2d.drawImage(scaled, 0, 0, null);
      g2d.dispose();
      
      try
      {
         // The path is relative to the working directory; any failure is printed and not rethrown.
         ImageIO.write(icon, "png", new File("res/pics/icon-close.png"));
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }
}
