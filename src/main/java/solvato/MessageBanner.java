/*
 * Translucent panel that centers one message in a dark, rounded bubble with white text. The whole
 * panel is drawn at 80% alpha, so the content behind it shows through.
 */
package solvato;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.RectanglePainter;

public final class MessageBanner extends JXPanel
{
    private JXPanel bubble;

    private HeaderLabel label;

    public MessageBanner(String message)
    {
        // Fill 0x333333 with a 0x222222 outline; the corners are rounded 10 px and antialiased.
        RectanglePainter rectanglePainter = new RectanglePainter(new Color(0x333333), new Color(0x222222));
        rectanglePainter.setRounded(true);
        rectanglePainter.setRoundWidth(10);
        rectanglePainter.setRoundHeight(10);
        rectanglePainter.setAntialiasing(true);

        bubble = new JXPanel();
        bubble.setOpaque(false);
        bubble.setBackgroundPainter(rectanglePainter);

        label = new HeaderLabel();
        label.setForeground(new Color(0xFFFFFF));
        label.setText(message);

        // 10 px of padding around the label inside the bubble.
        bubble.setLayout(new MigLayout("ins 10", "[]", "[]"));
        bubble.add(label, "");

        // With no insets and push on both sides of the single cell, the bubble sits in the center
        // both across and down.
        setLayout(new MigLayout("ins 0", "push[]push", "push[]push"));
        add(bubble, "");
        // Not opaque, so only the bubble is painted and the area around it shows what lies behind.
        setOpaque(false);
        setAlpha(0.8f);
    }

    /**
     * Opens an 800×600 frame with a sample banner; closing it exits the JVM.
     */
    private static void showDemo()
    {
        JFrame frame = new JFrame("Test");
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.add(new MessageBanner("This function is only available in SoundDeck Professional"));
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private void setMessage(String message)
    {
        label.setText(message);
    }
}
