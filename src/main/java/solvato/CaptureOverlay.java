/*
 * Panel laid over a JXLayer's view that shows a still image of that view, with a black, labeled
 * layer on top. Each show method first paints the view into an image with
 * ImageUtils.paintComponent and installs it as this panel's background. It then starts a Fader
 * with a CaptureFadeIn or CaptureFadeOut, which drives contentPanel's alpha and runs the callbacks
 * at the end. The panel starts hidden, and the animations show or hide it.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.UIManager;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.TextPainter;

public final class CaptureOverlay extends JXPanel
{   
    private JXLayer layer;
    
    /**
     * Package-visible because CaptureFadeIn and CaptureFadeOut set its alpha directly.
     */
    JXPanel contentPanel;

    private ImagePainter snapshotPainter;
    
    private MattePainter blackMatte;

    private TextPainter textPainter;

    public CaptureOverlay(JXLayer layer)
    {
        this.layer = layer;
        this.contentPanel = new JXPanel();

        this.snapshotPainter = new ImagePainter();
        // The snapshot is anchored top-left, so it lines up with the view beneath it when both
        // have the same size.
        this.snapshotPainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.LEFT);
        this.snapshotPainter.setVerticalAlignment(AbstractLayoutPainter.VerticalAlignment.TOP);
        this.blackMatte = new MattePainter(Color.black);

        this.contentPanel.setAlpha(0.000001f);
        this.textPainter = new TextPainter("");
        this.textPainter.setFont(UIManager.getFont("Label.font").deriveFont(Font.BOLD, 16f));
        this.textPainter.setFillPaint(Color.white);
        
        // The matte comes first and the text second, so the label is drawn over the black layer.
        CompoundPainter painter = new CompoundPainter(new Painter[]{blackMatte, textPainter});
        this.contentPanel.setBackgroundPainter(painter);
        this.setBackgroundPainter(this.snapshotPainter);

        setLayout(new BorderLayout());
        add(contentPanel, BorderLayout.CENTER);
        setVisible(false);
    }

    /**
     * Uses a duration of 300 in the Fader's units.
     */
    private void showCaptureQuick(Runnable ... callbacks)
    {
        showCapture(300, callbacks);
    }
    
    private void showCaptureUnlabeled(Runnable ... callbacks)
    {
        showCaptureWithLabel(300, null, callbacks);
    }

    public final void showCaptureLabeled(String label, Runnable... callbacks)
    {
        showCaptureWithLabel(300, label, callbacks);
    }

    /**
     * A null label clears any earlier text. The snapshot is taken before the fader starts, so the
     * first frame shows the view as it was at the call.
     */
    public final void showCaptureWithLabel(int duration, String label, Runnable ... callbacks)
    {
        CaptureFadeIn animation = new CaptureFadeIn(this, callbacks);
        Fader fader = new Fader(duration, animation);
        // A delay of 0 starts the fade at once instead of waiting.
        fader.setDelay(0);
        CaptureStatus status = new CaptureStatus();
        status.begin("capturing...");
        BufferedImage snapshot = ImageUtils.paintComponent(this.layer.getView(), false);

        this.snapshotPainter.setImage(snapshot);
        status.end("captured");
        this.textPainter.setText((label == null) ? "" : label);
        fader.start();
    }

    /**
     * The label text is not touched here, so whatever the last showCaptureWithLabel call set stays
     * drawn during the fade-out.
     */
    public final void showCapture(int duration, Runnable ... callbacks)
    {
        CaptureFadeOut animation = new CaptureFadeOut(this, callbacks);
        Fader fader = new Fader(duration, animation);
        fader.setDelay(0);
        CaptureStatus status = new CaptureStatus();
        status.begin("capturing...");
        BufferedImage snapshot = ImageUtils.paintComponent(this.layer.getView(), false);

        this.snapshotPainter.setImage(snapshot);
        status.end("captured");
        fader.start();
    }

  
}
