/*
 * Acts as an eagerly created singleton that holds no state and forwards every visibility and
 * full-screen call to VideoMixFrame.getInstance(), so answers always reflect the frame's current
 * state.
 */
package solvato;

/**
 * The video output window as the preview widgets know it: the one VideoMixFrame, shown, hidden
 * and switched between windowed and full screen.
 */
public final class VideoOutputWindow {

    /**
     * Created when the class loads; no lazy check is needed.
     */
    private static final VideoOutputWindow INSTANCE = new VideoOutputWindow();

    private VideoOutputWindow() {
    }

    public static VideoOutputWindow getInstance() {
        return INSTANCE;
    }

    public boolean isVisible() {
        return VideoMixFrame.getInstance().isVisible();
    }

    public void setVisible(boolean visible) {
        VideoMixFrame.getInstance().setVisible(visible);
    }

    public boolean isFullScreen() {
        return VideoMixFrame.getInstance().isFullScreen();
    }

    public void setFullScreen(boolean fullScreen) {
        VideoMixFrame.getInstance().setFullScreen(fullScreen);
    }
}
