/*
 * Fills a window with Fade and FadeOut buttons followed by 400 numbered buttons, all wrapped in a
 * JXLayer whose glass pane is a CaptureOverlay. Fade calls loadSkin, which shows the overlay with
 * a Loading Skin label and a SkinLoadTask, then turns the panel blue. FadeOut calls
 * showLoadingGlass, which shows the overlay without a label or tasks.
 */
package solvato;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXPanel;

public final
class SkinLoaderPanel extends JXPanel {
    private DialogFrame window = new DialogFrame("Test");
    private JXLayer layer;
    CaptureOverlay glassPane;
    public SkinLoaderPanel() {
        super();
        window.setSize(800, 600);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        this.setLayout(new MigLayout("gap 1",
                "[]",
                "[]"));
        JButton fader = new JButton("Fade");
        fader.addActionListener(new FadeInListener(this));
        this.add(fader, "grow");

        JButton fader2 = new JButton("FadeOut");
        fader2.addActionListener(new FadeOutListener(this));
        this.add(fader2, "grow");

        // A button gets wrap when col is a multiple of 17, which ends its row. Row one holds Fade,
        // FadeOut and Button 1, each later row holds 17 buttons, and Buttons 393 to 400 make a
        // last row of eight.
        for (int col = 0; col < 400; col++) {
            String wrap = "";
            if (col % 17 == 0) {
                wrap = "wrap";
            }
            this.add(new LabeledButton(this, "Button " + (col + 1)), wrap);
        }
        // The overlay is built with the layer it covers, and the window holds the layer rather
        // than this panel.
        this.layer = new JXLayer(this);
        this.glassPane = new CaptureOverlay(layer);
        layer.setGlassPane(glassPane);

        window.add(layer);
        window.setLocationRelativeTo(null);
        window.setVisible(true);
    }

    void loadSkin() {
        this.glassPane.showCaptureWithLabel(300, "Loading Skin...", new Runnable[]{new SkinLoadTask(this)});
        // An opaque panel with a blue background makes Swing fill blue behind the buttons on the
        // next paint.
        this.setBackground(Color.blue);
        this.setOpaque(true);
    }

    void showLoadingGlass() {
        this.glassPane.showCapture(2500, new Runnable[0]);
    }

    private static
    void launch() {
        SwingUtilities.invokeLater(new SkinLauncher());
    }
}
