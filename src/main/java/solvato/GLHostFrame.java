/*
 * Holds a GLCanvas in an undecorated 1x1 frame. getInstance builds that frame on its first call
 * and returns the same one afterwards. showWindow instead creates and shows a separate new frame.
 */
package solvato;

import javax.media.opengl.awt.GLCanvas;
import javax.swing.JFrame;

public final class GLHostFrame extends JFrame {
    
    GLCanvas canvas;
    private static GLHostFrame instance = null;
    
    public static GLHostFrame getInstance() {
        if (instance==null) {
            instance = new GLHostFrame();
        }
        return instance;
    }
    
    private GLHostFrame() {
        setUndecorated(true);
        setSize(1, 1);
        canvas = new GLCanvas();
        this.add(canvas);
    }

    private static void showWindow() {
        GLHostFrame frame = new GLHostFrame();
        frame.setVisible(true);
    }
   
}
