/*
 * Builds a window whose content is this layered panel with one centred Test button, then covers it
 * at once with an ActionPanel overlay. Clicking Test swaps in a ConnectingPanel overlay through
 * getOverlayAlpha. Both paths pass true and the new overlay to switchOverlay.
 */
package solvato;

import javax.swing.JButton;
import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

public final
class LoadingDemoFrame
        extends LayeredPanel {
    /**
     * Created by the field initialiser, which runs before the constructor body, so the window
     * exists when the constructor sizes it.
     */
    private DialogFrame window = new DialogFrame("Test");
    public LoadingDemoFrame() {
        super();
        window.setSize(800, 600);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Push gaps on both sides of the single column and row centre the button in both
        // directions.
        this.setLayout(new MigLayout("", "push[]push", "push[]push"));
        JButton test = new JButton("Test");
        test.addActionListener(new LoadingButtonListener(this));
        this.add(test);
        this.window.add(this.getLayer());
        this.window.setLocationRelativeTo(null);
        this.window.setVisible(true);

        // Runs after the window is made visible, so the first overlay goes onto a shown window.
        this.getOverlayColor();
    }

    public final
    void getOverlayAlpha() {
        ConnectingPanel overlay = new ConnectingPanel(this);
        overlay.showMessage("Loading...");
        this.switchOverlay(true, overlay);
    }

    private
    void getOverlayColor() {
        ActionPanel overlay = new ActionPanel(this);
        overlay.input.setText("Loading...");

        this.switchOverlay(true, overlay);
    }

    private static
    void launch() {
        AppLookAndFeel.setSystemLookAndFeel();
        new LoadingDemoFrame();
    }
}
