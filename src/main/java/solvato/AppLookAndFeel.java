/*
 * Holds app-wide Swing rendering settings: a shared RenderingHints set for painting code, two
 * entries in the UIManager defaults table, and a helper that switches to the platform's native
 * look and feel. The static block runs when this class is first initialized, so the two defaults
 * exist only after some code has touched the class.
 */
package solvato;

import java.awt.Color;
import java.awt.RenderingHints;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public final class AppLookAndFeel extends UIManager {
    public static RenderingHints renderingHints;
    private static String antialiasedKey = "um.antialiased";
    private static String separatorKey = "um.buttonpanel.separator";

    static {
        // Antialiasing is turned on for shapes and text, and stroke geometry is normalized.
        renderingHints = null;
        (renderingHints = new RenderingHints(null)).put(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        renderingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_DEFAULT);
        // Image scaling favours quality through bicubic interpolation, while colour rendering and
        // alpha compositing favour speed.
        renderingHints.put(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        renderingHints.put(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_SPEED);
        renderingHints.put(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
        renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        renderingHints.put(RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
        // UIManager.put, inherited as a static method, stores these in the UIManager defaults:
        // separatorKey maps to a grey-blue colour and antialiasedKey to Boolean true.
        put(separatorKey, new Color(164, 180, 195));
        put(antialiasedKey, true);
    }

    public static void setSystemLookAndFeel() {
        // Each of the four failures only prints its stack trace, and the method returns normally.
        try {
            setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (ClassNotFoundException e) {
            ClassNotFoundException error = e;
            e.printStackTrace();
        }
        catch (InstantiationException e) {
            InstantiationException error = e;
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            IllegalAccessException error = e;
            e.printStackTrace();
        }
        catch (UnsupportedLookAndFeelException e) {
            UnsupportedLookAndFeelException error = e;
            e.printStackTrace();
        }
    }

}
