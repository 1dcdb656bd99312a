/*
 * A frame base that, while the shared enabled flag is set, covers its content with a
 * TintedGlassPane showing a saved image of itself. Construction installs the pane, makes it
 * visible and loads the image from the state file. saveScreenshot writes a new tinted image there,
 * and hideGlass hides the pane and drops the image. Subclasses choose the folder through
 * getStateDirectory.
 */
package solvato;

import java.awt.GraphicsConfiguration;
import java.io.File;
import java.util.logging.Logger;

public abstract class AppStateFrame extends AppIconFrame {

    TintedGlassPane glassPane;

    protected Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Name of the file in which the state of this frame will be saved.
     */
    String stateFileName = "appstate.png";

    /**
     * Shared by all frames. When false, construction installs no glass pane, each method below
     * skips its glass work, and hasSavedState reports false.
     */
    public static boolean enabled = true;

    private static boolean isGlobalEnabled() {
        return enabled;
    }

    public static void setGlobalEnabled(boolean flag) {
        AppStateFrame.enabled = flag;
    }

    public AppStateFrame() {
        super();
        initGlassPane();
    }

    public AppStateFrame(GraphicsConfiguration gc) {
        super(gc);
        initGlassPane();
    }

    private AppStateFrame(String title, GraphicsConfiguration gc) {
        super(title, gc);
        initGlassPane();
    }

    /**
     * Runs from the constructor, so loadSnapshot calls the subclass's getStateDirectory before
     * that subclass's own fields are initialized. stateFileName is already set because this
     * class's field initializers run before this call.
     */
    private void initGlassPane() {
        if (enabled) {
            glassPane = new TintedGlassPane(this);
            setGlassPane(glassPane);
            glassPane.setVisible(true);
            glassPane.loadSnapshot();
        }
    }

    private AppStateFrame(String title) {
        super(title);
        initGlassPane();
    }

    public abstract File getStateDirectory();

    public final File getStateFile() {
        return new File(getStateDirectory(), stateFileName);
    }

    /**
     * Saves a tinted snapshot of the content pane to the state file.
     */
    public final void saveScreenshot() {
        if (enabled) {
            glassPane.saveSnapshot();
        }
    }

    public final void refreshGlass() {
        if (enabled) {
            repaint();
            glassPane.repaint();
        }
    }

    protected final boolean hasSavedState() {
        if (!enabled) {
            return false;
        }
        return getStateFile().exists();
    }

    public final void hideGlass() {
        if (enabled) {
            glassPane.clearSnapshot();
        }
    }
}
