/*
 * Animation that fades CaptureOverlay's black layer out, from 80% opacity to none. It then hides
 * the overlay and runs the callbacks, so the live view shows again. CaptureOverlay.showCapture
 * builds it for a Fader. The class also carries static helpers that read a file extension.
 */
package solvato;

import java.io.File;

public class CaptureFadeOut implements Animation
{
    private CaptureOverlay overlay;

    private Runnable[] callbacks;

    CaptureFadeOut(CaptureOverlay overlay, Runnable[] callbacks)
    {
        this.overlay = overlay;
        this.callbacks = callbacks;
    }

    public final void applyFadeProgress(float progress)
    {
        // Progress 0.25 gives alpha 0.8 × 0.75 = 0.6, and progress 1 gives 0.
        overlay.contentPanel.setAlpha(0.8f * (1f - progress));
    }

    public final void showOverlay()
    {
        // Unlike the fade-in, this does not reset the alpha; the panel keeps its current alpha
        // until the first fade step.
        overlay.setVisible(true);
    }

    public final void finish()
    {
        // The overlay is hidden before the callbacks run, so they already see the live view.
        overlay.setVisible(false);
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

    public CaptureFadeOut()
    {
    }

    /**
     * A null file gives "", but a name without a usable extension gives null. The dot must be
     * neither the first nor the last character: "a.MP3" gives "mp3", while ".hidden" and "file."
     * give null.
     */
    private static String getExtension(File f)
    {
        if (f == null)
        {
            return "";
        }
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');
        if (i > 0 && i < s.length() - 1)
        {
            ext = s.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    /**
     * Same rule as the File overload, applied to a plain name or path string.
     */
    public static String getExtension(String s)
    {
        String ext = null;
        int i = s.lastIndexOf('.');
        if (i > 0 && i < s.length() - 1)
        {
            ext = s.substring(i + 1).toLowerCase();
        }
        return ext;
    }
}
