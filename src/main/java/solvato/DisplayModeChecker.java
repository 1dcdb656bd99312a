/*
 * Walks the default screen's display modes, looking for those whose width and height match an
 * 800x600 reference mode.
 */
package solvato;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

public final class DisplayModeChecker {
    
    private static void checkScreenMode(){
        
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // In a headless environment getDefaultScreenDevice throws HeadlessException.
        GraphicsDevice device = ge.getDefaultScreenDevice();
        
        DisplayMode[] modes = device.getDisplayModes();
        
        // Only the width and height of this reference enter the match below; its 32-bit depth and
        // 85 Hz rate do not.
        DisplayMode dm = new DisplayMode(800, 600, 32, 85);
        
        for (DisplayMode curr : modes) {
            // is this the DisplayMode of interest?
            if ((curr.getWidth() == dm.getWidth())&& (curr.getHeight() == dm.getHeight())) {
                curr.getBitDepth();
                dm.getBitDepth();
            }
        }
        
    }
    
}
