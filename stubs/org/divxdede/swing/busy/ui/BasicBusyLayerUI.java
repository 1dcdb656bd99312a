/*
 * Stand-in for org.divxdede.swing.busy (a busy overlay for Swing components), which no registry
 * serves; used by UserPanel and MixRecordingPreferencesDialog. Built on the served JXLayer.
 */
package org.divxdede.swing.busy.ui;

import java.awt.AWTEvent;
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.divxdede.swing.busy.BusyModel;
import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.AbstractLayerUI;

/**
 * Paints the busy state over the view: a shade of the given colour that fades in over the
 * given time up to the given opacity, a turning ring of spokes, the model's description and, for
 * determinate work, the percentage. While busy the view gets no mouse or key input.
 */
public class BasicBusyLayerUI extends AbstractLayerUI<JComponent> implements ChangeListener {

    private static final int SPOKES = 12;
    private static final int FRAME_MILLIS = 80;

    private final int shadeDelay;
    private final float shadeAlpha;
    private final Color shadeColor;

    private BusyModel model;
    private long busySince;
    private int frame;
    private final Timer timer;
    private final List<JXLayer<? extends JComponent>> layers = new ArrayList<JXLayer<? extends JComponent>>();
    private final MouseAdapter blocker = new MouseAdapter() {
    };

    public BasicBusyLayerUI() {
        this(0, 0.85f, Color.WHITE);
    }

    /**
     * @param shadeDelay milliseconds the shade takes to fade in
     * @param shadeAlpha opacity of the full shade, 0 to 1
     * @param shadeColor colour of the shade
     */
    public BasicBusyLayerUI(int shadeDelay, float shadeAlpha, Color shadeColor) {
        this.shadeDelay = Math.max(0, shadeDelay);
        this.shadeAlpha = Math.max(0f, Math.min(1f, shadeAlpha));
        this.shadeColor = shadeColor == null ? Color.WHITE : shadeColor;
        timer = new Timer(FRAME_MILLIS, e -> {
            frame = (frame + 1) % SPOKES;
            setDirty(true);
        });
    }

    public BusyModel getBusyModel() {
        return model;
    }

    public void setBusyModel(BusyModel newModel) {
        if (model != null) model.removeChangeListener(this);
        model = newModel;
        if (model != null) model.addChangeListener(this);
        stateChanged(null);
    }

    private boolean isBusy() {
        return model != null && model.isBusy();
    }

    public void stateChanged(ChangeEvent e) {
        boolean busy = isBusy();
        if (busy && !timer.isRunning()) {
            busySince = System.currentTimeMillis();
            timer.start();
        } else if (!busy && timer.isRunning()) {
            timer.stop();
        }
        for (JXLayer<? extends JComponent> l : layers) {
            JPanel glass = l.getGlassPane();
            glass.setVisible(busy);
            glass.setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
        }
        setDirty(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void installUI(JComponent c) {
        super.installUI(c);
        JXLayer<? extends JComponent> l = (JXLayer<? extends JComponent>) c;
        layers.add(l);
        // Mouse listeners on the glass pane catch the mouse while it is shown (busy).
        l.getGlassPane().addMouseListener(blocker);
        l.getGlassPane().addMouseMotionListener(blocker);
        l.getGlassPane().addMouseWheelListener(blocker);
        l.getGlassPane().setVisible(isBusy());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void uninstallUI(JComponent c) {
        JXLayer<? extends JComponent> l = (JXLayer<? extends JComponent>) c;
        l.getGlassPane().removeMouseListener(blocker);
        l.getGlassPane().removeMouseMotionListener(blocker);
        l.getGlassPane().removeMouseWheelListener(blocker);
        l.getGlassPane().setVisible(false);
        layers.remove(l);
        super.uninstallUI(c);
    }

    @Override
    protected void paintLayer(Graphics2D g, JXLayer<? extends JComponent> layer) {
        super.paintLayer(g, layer);
        if (!isBusy()) return;

        int w = layer.getWidth();
        int h = layer.getHeight();
        float fade = shadeDelay == 0 ? 1f : Math.min(1f, (System.currentTimeMillis() - busySince) / (float) shadeDelay);

        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, shadeAlpha * fade));
        g2.setColor(shadeColor);
        g2.fillRect(0, 0, w, h);

        // The indicator, in the colour that stands out against the shade.
        Color ink = (shadeColor.getRed() + shadeColor.getGreen() + shadeColor.getBlue()) > 3 * 128 ? Color.DARK_GRAY : Color.WHITE;
        int radius = Math.max(6, Math.min(w, h) / 8);
        int cx = w / 2;
        int cy = h / 2;
        g2.setStroke(new BasicStroke(Math.max(2f, radius / 4f), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        for (int i = 0; i < SPOKES; i++) {
            int age = (frame - i + SPOKES) % SPOKES;
            float a = fade * (1f - age / (float) SPOKES);
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0.1f, a)));
            g2.setColor(ink);
            double angle = 2 * Math.PI * i / SPOKES;
            int x1 = cx + (int) Math.round(Math.cos(angle) * radius * 0.5);
            int y1 = cy + (int) Math.round(Math.sin(angle) * radius * 0.5);
            int x2 = cx + (int) Math.round(Math.cos(angle) * radius);
            int y2 = cy + (int) Math.round(Math.sin(angle) * radius);
            g2.drawLine(x1, y1, x2, y2);
        }

        String text = model.getDescription();
        if (model.isDeterminate() && model.getMaximum() > model.getMinimum()) {
            int percent = (int) (100L * (model.getValue() - model.getMinimum()) / (model.getMaximum() - model.getMinimum()));
            text = (text == null ? "" : text + " ") + percent + " %";
        }
        if (text != null && text.length() > 0) {
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, fade));
            g2.setFont(layer.getFont());
            FontMetrics fm = g2.getFontMetrics();
            g2.drawString(text, cx - fm.stringWidth(text) / 2, cy + radius + fm.getAscent() + 4);
        }
        g2.dispose();
    }

    /** While busy the view's key and mouse events are consumed. */
    @Override
    public void eventDispatched(AWTEvent e, JXLayer<? extends JComponent> layer) {
        if (isBusy() && e instanceof InputEvent) {
            ((InputEvent) e).consume();
        } else {
            super.eventDispatched(e, layer);
        }
    }
}
