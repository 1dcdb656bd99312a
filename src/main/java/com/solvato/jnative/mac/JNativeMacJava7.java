/*
 * Wraps a second native library, loaded at class initialization, for fullscreen, textured window,
 * menu, process launch and folder lookup calls. It builds a sandbox check on top of the folder
 * lookup: isSandboxed asks findFolder for a folder with fixed constants. It treats a returned path
 * containing "Containers" as a sign that the process runs sandboxed.
 */
package com.solvato.jnative.mac;

import java.awt.Frame;

import javax.swing.Action;
import javax.swing.JButton;

import solvato.ConfigLoader;

public class JNativeMacJava7
{
  static {
      ConfigLoader.loadLibrary("JNativeMacJava7");
    }
  private static int magicA = 1886545254; //pref
  private static short magicB = -32766;
  private static short magicC = -32763;
  private static short magicD = -32762;
  private static int magicE = 1835098995; //macs
  private static int magicF = -1251709085;
  private static int magicG = 1684370283; //desk
  private static int magicH = 1953657704; //trsh
  private static int magicI = 1718382196; //flnt
  private static int magicJ = 1952804208; //temp
  
  private static int magicK = 1634956656; //asup
  private static int magicL = 1667326824; //cach
  private static int magicM = 1634758771; //apps
  private static int magicN = 1685021555; //docs
  private static int magicO = -999789456;

  private static int magicP = 1717663347; //favs
    
  // Always searches the user domain
  public static String findFolder(int domain, int folder_type, boolean create_folder) {
      JButton b = new JButton();
      return nFindFolder(magicC, folder_type, create_folder);
  }

	public static final native void DefineMainWindowAsFullscreen(Frame frame, boolean full);
	public static native void AddMenuItem(String itemName, int state, int title, Action action);
	public static final native void MakeTexturedWindow(Frame frame, boolean toggle);
	public static final native void RuntimeExec(String name, String name2);
	
  public static final native String nFindFolder(int domain, int folder_type, boolean create_folder);
  
  public static final native String GetUserHomeDirectory();
  
  /**
   * Returns false when the lookup yields null or a path without "Containers". The test is a
   * case-sensitive substring match anywhere in the path.
   */
  public static final boolean isSandboxed() {
	  String userfolder = findFolder(magicC, magicK, false);
	  boolean sandBoxed = (userfolder != null && userfolder.contains("Containers"));
	  return sandBoxed;
  }
}
