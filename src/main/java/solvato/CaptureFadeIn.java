/*
 * Animation that fades CaptureOverlay's black layer in from transparent to 80% opacity over the
 * frozen snapshot, then runs the callbacks. CaptureOverlay.showCaptureWithLabel builds it and
 * hands it to a Fader.
 */
package solvato;

public class CaptureFadeIn implements Animation
{
    private CaptureOverlay overlay;

    private Runnable[] callbacks;

    CaptureFadeIn(CaptureOverlay overlay, Runnable[] callbacks)
    {
        this.overlay = overlay;
        this.callbacks = callbacks;
    }

    /**
     * Progress from 0 to 1 maps onto alpha 0 to 0.8: progress 0.5 gives 0.4.
     */
    public final void applyFadeProgress(float progress)
    {
        overlay.contentPanel.setAlpha(progress * 0.8f);
    }

    public final void showOverlay()
    {
        // The near-zero alpha makes the overlay appear first as just the snapshot, before the
        // first fade step darkens it.
        overlay.contentPanel.setAlpha(0.00000001f);
        overlay.setVisible(true);
    }

    /**
     * Runs the callbacks in the order given; the overlay stays visible afterwards.
     */
    public final void finish()
    {
        Runnable[] all = callbacks;
        int count = all.length;
        for (int i = 0; i < count; i++)
        {
            Runnable next = all[i];
            next.run();
        }
    }

    public final void cancel()
    {
    }

    public CaptureFadeIn()
    {
    }

    /**
     * Matches the lowercased os.name prefix, e.g. "Windows 11" becomes "windows 11", which starts
     * with "win".
     */
    public static boolean isWindows()
    {
        return System.getProperty("os.name").toLowerCase().startsWith("win");
    }

    private static boolean isLinux()
    {
        return System.getProperty("os.name").toLowerCase().startsWith("linux");
    }

    private static boolean isMac()
    {
        return System.getProperty("os.name").toLowerCase().startsWith("mac");
    }
}
