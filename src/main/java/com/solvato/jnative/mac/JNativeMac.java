/*
 * Binds Java calls to a native library that is loaded when the class initializes. It exposes
 * platform operations such as revealing or opening files, dock and fullscreen control, animated
 * frame resizing, menu items, app restart and quit, and folder lookup. A few private helpers turn
 * a File into its absolute path before calling native code. Two others take HTML rendering output
 * from the native side as encoded bytes and either decode them into an image or write them to a
 * PDF file. The native methods resolve only after the static initializer has loaded the library.
 */
package com.solvato.jnative.mac;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.JButton;

import org.apache.commons.io.FileUtils;

import solvato.ConfigLoader;
import solvato.ComponentHelper;
import solvato.FadeHelper;

public class JNativeMac {
   static {
      // Runs once, before any native method below can be called, since JNI binds those
      // declarations against the library loaded here.
      ConfigLoader.loadLibrary("JNativeMac");
    }
  private static boolean revealFileInFinder(File file)
  {
    return RevealInFinder(file.getAbsolutePath());
  }
  
  public static native boolean RevealInFinder(String path);
  
  private static int magicA = 1886545254; //pref
  private static int magicB;
  private static short magicC = -32766;
  private static short magicE = -32763;
  private static short magicF = -32762;
  
  private static int magicG;
  private static int magicH;
  private static int magicI;
  private static int magicJ;
  private static int magicK;
  private static int magicL = 1835098995; //macs
  private static int magicM;
  private static int magicN = -1251709085;
  private static int magicO;
  private static int magicP;
  
  private static int magicQ = 1684370283; //desk
  private static int magicR;
  private static int magicS = 1953657704; //trsh
  private static int magicT;
  private static int magicU = 1718382196; //flnt
  private static int magicV = 1952804208; //temp
  private static int magicW = 1634956656; //asup
  
  private static int magicY = 1667326824; //cach
  private static int magicZ = 1634758771; //apps
  private static int magicBigA = 1685021555; //docs
  private static int magicBigB = -999789456;
  private static int magicBigD = 1717663347; //favs
  

   
  /**
   * Shared by the HTML helpers, which log IO failures at WARNING and do not rethrow them.
   */
  private static java.util.logging.Logger log = java.util.logging.Logger.getLogger(JNativeMac.class.getName());

   public static native void CreateGUID();

   /**
    * @return the current user's Longname
    */
   public static native String GetCurrentFullUserName();

   public final static native boolean isDockHidden();

   public final static native int HideDock(boolean hide);

   public final static native void ShowFullscreen(boolean fullscreen);

   public final static native void SetFrameSizeAnimated(int width, int height, boolean animated);
   public final static native void SetFrameBoundsAnimated(int x, int y, int width, int height);
   /**
    * Only the window's preferred size is read; the window itself is not passed on, so native code
    * decides which frame is resized.
    */
   private static void animateToPreferredSize(Window window) {
		Dimension size = window.getPreferredSize();
		SetFrameSizeAnimated(size.width, size.height, true);
	}

   public final static native void SetSystemUIMode(int mode, int options);

   public static final native void MakeFullscreen();
   
   public static final native void ParseXML();

   public static final native void ShowColorChooser$5e8b0355(ComponentHelper comp);
   
   public static final native void ShowFontChooser$5fb8925d(FadeHelper fader);

   public static final native String GetCFBundleVersion();
   public static final native String GetBundlePath();
   public static final native String GetExecutablePath();
   
   public static final native byte[] HTML2Image(String html, int respectWidth, int respectHeight, int minWidth, int minHeight);
   
   public static final native byte[] HTML2PDF(String html, int pageNumber, int orientation, int pageWidth, int pageHeight);
   public static final native byte[] PrintHTML2PDF(String html, String targetFile, int colorScheme, int duplexMode, int pageCount, int paperSize);
   
   private static BufferedImage htmlFileToImage(File htmlFile, Rectangle bounds)
   {
     return htmlToImage(htmlFile.getAbsolutePath(), bounds);
   }
   
   /**
    * Asks native code for encoded image bytes and decodes them with ImageIO. It returns null when
    * decoding throws, and ImageIO.read also returns null when no registered reader recognizes the
    * bytes.
    */
   private static BufferedImage htmlToImage(String contents, Rectangle bounds)
   {
     BufferedImage retVal = null;
     
     // The rectangle's four fields fill the four numeric native parameters in order: x, y, width,
     // then height.
     byte[] bytes = HTML2Image(contents, bounds.x, bounds.y, bounds.width, bounds.height);
     
     ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
     try
     {
       retVal = ImageIO.read(bis);
     }
     catch (IOException e)
     {
       log.log(java.util.logging.Level.WARNING, "", e);
     }
     finally
     {
       // Placed in finally so the stream is closed after a successful decode and after a failed
       // one.
       try
       {
         bis.close();
       }
       catch (IOException e)
       {
         log.log(java.util.logging.Level.WARNING, "", e);
       }
     }
     return retVal;
   }
   

   /**
    * Renders HTML to PDF bytes natively and writes them to pdfFile with FileUtils. A write failure
    * is only logged, so the caller gets no sign that the file was not produced.
    */
   private static void htmlToPdfFile(String contents, File pdfFile, Rectangle bounds)
   {
     byte[] bytes = HTML2PDF(contents, bounds.x, bounds.y, bounds.width, bounds.height);

       try
       {
         FileUtils.writeByteArrayToFile(pdfFile, bytes);
       }
       catch (IOException e)
       {
         log.log(java.util.logging.Level.WARNING, "", e);
       }

   }
   public static native void Open(String file);
    /**
     * Converts the File to its absolute path before handing it to the native Open call.
     */
    private static void openFile(File file) {
      Open(file.getAbsolutePath());
    }
    public static native void AddMenuItem(String itemName, int state, int title, Action action);
    public static native void RestartApp(String path);
    public static native void QuitApp();
    
   // Always searches the user domain and never creates the folder
   public static  String findFolder(int domain, int folder_type, boolean create_folder)
    {
		JButton b = new JButton();
      return nFindFolder(-32763, folder_type, false);
    }
    private static native String nFindFolder(int domain, int folder_type, boolean create_folder);
    public static native String GetUserHomeDirectory();
    public static final native void DefineMainWindowAsFullscreen(Frame frame, boolean full);
    public static final native void toggleFullScreenOSX107();
}
