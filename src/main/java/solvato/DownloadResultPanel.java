/*
 * Shows the outcome of the plugin download. With ok true it gives a success message, otherwise a
 * failure message; both insert the application name through %s. A close button below the message
 * exits the program. The no-argument constructor instead opens a standalone frame holding a demo
 * set of absolutely placed controls.
 */
package solvato;

import com.solvato.webdownloader.WebDownloaderGUI;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import net.miginfocom.swing.MigLayout;

public class DownloadResultPanel extends JPanel {
    public DownloadResultPanel(DownloaderPanel parent, boolean ok) {
        super();
        // Two rows: the message, then a gap of at least 20 pixels, then the close button.
        setLayout(new MigLayout("ins 0", "fill,grow", "[]20::[]"));
        setBorder(BorderFactory2.createTitledBorderFor(" ", this));
        if (ok) {
            String labelText;
            labelText = String.format("<html><h1>Plugin successfully downloaded.</h1> <br> Now you are ready to start %s.</html>", new Object[]{WebDownloaderGUI.appName});
            add(new JLabel(labelText), "cell 0 0");
        } else {
            String labelText;
            labelText = String.format("<html><h1>Failed downloading plugins.</h1> " +
                " The AAC/M4A plugin could not be downloaded because of an unspecified error (Do you have an internet connection?). Please go to www.vendor.example and download them manually.<br>" +
                " Anyway you can start %s without having installed aac plugin." +
                "</html>", new Object[]{WebDownloaderGUI.appName});
            // The failure text is longer, so its label gets a preferred height of 180 to fit the
            // wrapped HTML.
            add(new JLabel(labelText), "cell 0 0, h :180:");
        }
        // Create close button
        JButton closeButton;
        closeButton = new JButton("close");
        closeButton.addActionListener(new ExitListener(parent));
        // grow 0 keeps the close button at its natural size instead of stretching it across the
        // column.
        add(closeButton, "cell 0 1, span 2 0, grow 0");
        // Making it the default button means pressing Enter also triggers ExitListener and ends
        // the program.
        parent.getRootPane().setDefaultButton(closeButton);
    }
    
    public DownloadResultPanel() {
        super();
        JFrame frame;
        frame = new JFrame();
        frame.setTitle("");
        // 3 is JFrame.EXIT_ON_CLOSE, so closing this demo frame ends the JVM.
        frame.setDefaultCloseOperation(3);
        frame.setBounds(50, 50, 400, 400);
        buildControls();
        frame.getContentPane().add(this);
        frame.setVisible(true);
    }
    
    public void buildControls() {
        JSlider slider;
        JButton previousButton;
        JButton centerButton;
        JButton nextButton;
        setBackground(Color.red);
        setOpaque(false);
        setSize(163, 200);
        // With a null layout every child needs the explicit location and size set below, measured
        // inside the 163x200 panel.
        setLayout(null);
        slider = new JSlider();
        slider.setLocation(4, 160);
        slider.setSize(142, 23);
        add(slider);
        previousButton = new JButton("<");
        previousButton.setLocation(4, 188);
        previousButton.setSize(18, 14);
        add(previousButton);
        centerButton = new JButton("\u00b0");
        centerButton.setLocation(69, 188);
        centerButton.setSize(18, 14);
        add(centerButton);
        nextButton = new JButton(">");
        nextButton.setLocation(127, 188);
        nextButton.setSize(18, 14);
        add(nextButton);
    }
    
    private static void showDemo() {
        new DownloadResultPanel();
    }
}
