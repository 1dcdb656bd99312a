/*
 * Converts between linear gain and decibels (20·log10), formats a gain as a signed decibel label
 * rounded to one decimal, and gives the screen size and the frame to use as the main window.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

public final class DecibelUtils {
   public static double toDecibels(double gain) {
      return 20.0D * Math.log10(gain);
   }

   public static double fromDecibels(double decibels) {
      return Math.pow(10.0D, decibels / 20.0D);
   }

   public static String formatDecibels(double gain) {
      String text;
      // Zero or negative gain has no logarithm, so it is shown as "Mute" and never reaches log10.
      if(gain <= 0.0D) {
         text = "Mute";
      } else {
         double decibels;
         // Rounds half away from zero to one decimal: gain 2 gives 6.0206, then 60.206 + 0.5
         // truncates to 60, giving 6.0; gain 0.5 gives -60.206 - 0.5 truncated to -60, giving
         // -6.0.
         decibels = (double)(int)((decibels = 20.0D * Math.log10(gain)) * 10.0D + (decibels < 0.0D?-0.5D:0.5D)) / 10.0D;
         text = decibels + " dB";
         if(decibels == 0.0D) {
            text = "\u00b1" + text;
         } else if(decibels > 0.0D) {
            text = "+" + text;
         }
      }

      return text;
   }

   public static Dimension getScreenSize() {
      return Toolkit.getDefaultToolkit().getScreenSize();
   }

   public static String getScreenResolutionText() {
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      return screenSize.width + "x" + screenSize.height;
   }

   public static Frame getMainFrame() {
      // Falls back to the active frame while MainWindow2.instance is still null.
      return MainWindow2.instance == null?WindowUtils2.getActiveFrame():MainWindow2.instance;
   }
}
