/*
 * Measures tempo from taps. Each mouse press on the panel, or key press on the dialog, feeds the
 * shared BpmTapper and shows its rounded beats per minute. While tapping is set, a gold radial
 * glow is painted over the panel at opacity alpha. A press stops the Fader and restores full
 * opacity; a release starts it again, so it runs only between taps. Save runs the optional
 * callback and then disposes the dialog, and cancel only disposes it.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXPanel;

public final class BpmTapDialog extends OkCancelDialog2 {

    AntialiasedLabel display;
    I18nManager2 localizer;
    JXPanel panel;
    /**
     * Built with a VolumeControl around this dialog; stopped on every press and started on a
     * release when its running flag is false.
     */
    Fader timer;
    /**
     * Run by ok() just before the dialog closes; when it is null, Save only closes the dialog.
     */
    private Runnable callback;
    /**
     * The glow is painted only while this is true; every tap sets it.
     */
    boolean tapping = false;
    /**
     * Opacity of the glow through an SRC_OVER composite; every tap resets it to 1.
     */
    float alpha = 1.0f;
    BpmTapper tapper;
    private JXHyperlink resetLink;

    private Runnable getCallback() {
        return this.callback;
    }

    public final void setCallback(Runnable callback) {
        this.callback = callback;
    }

    /**
     * The dialog opens in hint mode: grey italic wrapped text until the first tap switches the
     * display to a bold number.
     */
    public BpmTapDialog(BpmTapper tapper) {
        super(MainWindow2.getActiveWindow());
        this.tapper = tapper;
        localizer = I18nManager2.getInstance();
        setTitle(localizer.getText("soundplayer/dialogs/dialog[@id='bpm_tap']/title"));
        display = new AntialiasedLabel("");
        display.setHorizontalAlignment(SwingConstants.CENTER);
        display.setLineWrap(true);
        resetLink = new JXHyperlink(new AbstractAction(localizer.getText("soundplayer/dialogs/dialog[@id='bpm_tap']/jbutton[@id='reset']/text")) {

            public final void actionPerformed(ActionEvent ev) {
                resetDisplay();
            }
        });
        resetLink.setHorizontalAlignment(SwingConstants.CENTER);
        // Not focusable, so keyboard focus stays off the link and key presses are counted as taps
        // instead of clicking it.
        resetLink.setFocusable(false);
        MultiFireButton saveButton = new MultiFireButton("Save");
        localizer.translateButton(saveButton, "soundplayer/dialogs/dialog[@id='bpm_tap']/jbutton[@id='save']");
        // Kept unfocusable for the same reason as the reset link.
        saveButton.setFocusable(false);
        saveButton.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent ev) {
                ok();
            }
        });
        // A press counts a tap at once, and the release starts the fade, so the glow stays fully
        // opaque while the button is held.
        MouseAdapter mouse = new MouseAdapter() {

            public final void mousePressed(MouseEvent ev) {
                registerTap();
            }

            public final void mouseReleased(MouseEvent ev) {
                ensureTimerRunning();
            }
        };
        // Same split as the mouse: a key press taps and a key release starts the fade.
        KeyAdapter ka = new KeyAdapter() {

            public final void keyPressed(KeyEvent ev) {
                registerTap();
            }

            public final void keyReleased(KeyEvent ev) {
                ensureTimerRunning();
            }
        };
        // Gradient stops: gold at the centre, panel background from 90% of the radius, and gold
        // again at the rim, giving a gold core and a thin gold ring.
        float[] rdist = {
            0.0f,	// center color
            0.9f,	// mid color
            1.0f		// right color
        };
        Color[] rcolors = {
            ThemeManager.borderGoldColor,
            UIManager.getColor("Panel.background"),
            ThemeManager.borderGoldColor
        };
        panel = new JXPanel() {

            protected final void paintComponent(Graphics g) {
                super.paintComponent(g);
                // Nothing extra is painted unless tapping is true, so the panel looks plain before
                // the first tap.
                if (rdist != null && rcolors != null	// only if values are given
                        && tapping) {
                    Graphics2D g2d = (Graphics2D) g;
                    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    Composite co = g2d.getComposite();
                    RadialGradientPaint p =
                        new RadialGradientPaint(
                            this.getWidth() / 2,	// center x
                            this.getHeight() / 2,	// center y
                            40,		// radius
                            rdist,	// distribution of colors
                            rcolors,// colors
                            MultipleGradientPaint.CycleMethod.NO_CYCLE);
                    g2d.setPaint(p);
                    // The old composite is saved before this and restored after the oval, so later
                    // painting is not faded by alpha.
                    g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
                    // The box is centred on the panel and 81 pixels across, just over the 40-pixel
                    // radius doubled. For a 250-wide panel the centre is at x 125 and the oval
                    // spans x 85 to 166.
                    g2d.fillOval(this.getWidth() / 2 - 40, this.getHeight() / 2 - 40, 81, 81);
                    g2d.setComposite(co);
                }
            }
        };
        panel.addMouseListener(mouse);
        this.addKeyListener(ka);
        // initialize panel layout
        panel.setLayout(new MigLayout("ins 0", "[fill,grow]", "[fill,grow][]"));
        // The display fills the growing first row, and the reset link sits centred at its
        // preferred width in the second.
        panel.add(display, "");
        panel.add(resetLink, "newline, w pref!, center");
        String text = localizer.getText("soundplayer/dialogs/dialog[@id='bpm_tap']/message[@id='border']");
        panel.setBorder(PanelBorders.createTitledBorderFor(text, panel));
        // initialize layout
        setLayout(new MigLayout("ins 20, h :200:, w :300:, flowy", "[grow]", "[grow][]"));
        // The dialog stacks the titled tap panel above the Save button, with the panel at least
        // 250 wide and 200 to 250 high.
        add(panel, "center, w :250:, grow, h 200:250:");
        add(saveButton, "center");
        // Period 200 and initial delay 100 in the Fader's own units.
        timer = new Fader(200, new VolumeControl(this));
        timer.setInitialDelay(100);
        showTapHint();
        pack();
        // A null argument centres the dialog on the screen.
        setLocationRelativeTo(null);
    }

    /**
     * Runs on each press: tap first, then restyle, then show the value, then restart the glow.
     */
    private void registerTap() {
        tapper.tap();
        // fresh is still true after the first tap of a series, so the bold black style is set once
        // per series. From the second tap on, fresh is false and the style is left alone.
        if (tapper.fresh) {
        	SwingUtils.setFontStyleAndSize(display, 20.0f, Font.BOLD);
        	display.setForeground(new Color(0x000000));
        }
        // On the first tap this is the tapper's previous value (0.0 for a new tapper), because no
        // interval exists yet. Example: a second tap 500 ms later gives 120.0.
        final double bpm = tapper.getBpm();
        // The text change is queued on the event thread with wrapping turned off, since a single
        // number needs no wrapping.
        SwingUtilities.invokeLater(new Runnable() {

            public final void run() {
            	if (display.isLineWrap()) {
            		display.setLineWrap(false);
            	}
            	display.setText("" + bpm);
            }
        });
        beginTapping();
    }

    /**
     * Stopping the timer first keeps a fade left over from the previous release from lowering
     * alpha during the new press.
     */
    private void beginTapping() {
        timer.stop();
        tapping = true;
        alpha = 1.0f;
        panel.repaint();
    }

    private void ensureTimerRunning() {
        if (!timer.running) {
            timer.start();
        }
    }

    /**
     * The same bold 20-point black look that registerTap applies on the first tap of a series.
     */
    private void resetStyle() {
    	SwingUtils.setFontStyleAndSize(display, 20.0f, Font.BOLD);
    	display.setForeground(new Color(0x000000));
    }

    /**
     * Turns wrapping back on (registerTap turns it off) and sets grey italic 16-point text.
     */
    final void showTapHint() {
    	if (!display.isLineWrap()) {
    		display.setLineWrap(true);
    	}
    	SwingUtils.setFontStyleAndSize(display, 16.0f, Font.ITALIC);
    	display.setForeground(new Color(0x777777));
        display.setText(localizer.getText("soundplayer/dialogs/dialog[@id='bpm_tap']/message[@id='tap_here']"));
    }

    public final double getBpm() {
        return tapper.getBpm();
    }

    private void showBpm(final double bpm) {
        SwingUtilities.invokeLater(new Runnable() {

            public final void run() {
            	if (display.isLineWrap()) {
            		display.setLineWrap(false);
            	}
            	display.setText("" + bpm);
            }
        });
    }

    /**
     * Clears the tapper's history and timing, so the next tap starts a new series with fresh set
     * again.
     */
    private void resetDisplay() {
        tapper.reset();
        display.setText(localizer.getText("soundplayer/dialogs/dialog[@id='bpm_tap']/message[@id='tap_here']"));
        showTapHint();
    }

    public final void cancel() {
    	dispose();
    }

    /**
     * The callback runs before dispose, while the dialog and its tapper are still in place.
     */
    public final void ok() {
        if (callback != null) {
            callback.run();
        }
        dispose();
    }

    /**
     * Sets up the theme, opens a dialog with a new tapper, and prints the tempo to standard output
     * when Save is pressed.
     */
    private static void openDialog() {
        ThemeManager.getInstance().setupLookAndFeel();
        final BpmTapDialog dialog = new BpmTapDialog(new BpmTapper());
        dialog.setCallback(new Runnable() {

            public final void run() {
                System.out.println("dialog.getBPM() = " + dialog.getBpm());
            }
        });
        dialog.setVisible(true);
    }

    /** The opacity of the tap glow (0 to 1). */
    static void setAlpha(BpmTapDialog dialog, float alpha) {
        // Only stores the value; it shows on the panel's next repaint.
        dialog.alpha = alpha;
    }

    /** Whether the tap glow shows. */
    static void setTapping(BpmTapDialog dialog, boolean tapping) {
        // Only stores the flag; paintComponent reads it on the next repaint.
        dialog.tapping = tapping;
    }

    /** The panel the taps go to and the glow is painted on. */
    static JXPanel getPanel(BpmTapDialog dialog) {
        return dialog.panel;
    }
}
