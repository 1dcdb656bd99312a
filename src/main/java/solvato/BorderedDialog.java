/*
 * Builds a frame whose single content panel stacks a painted header label at the top, a
 * caller-supplied main panel in the middle and an optional painted footer at the bottom, all laid
 * out by MigLayout. initComponents creates contentPanel and headerLabel and installs their image
 * painters, so it runs in every constructor before anything fills the panel. The insets margin is
 * read only inside initComponents, which is why the String constructor assigns it first. Image
 * load failures are logged at WARNING and leave the affected component unpainted.
 */
package solvato;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.ImagePainter;

/**
 * Dialog with a painted header on top and a content panel.
 */
public final class BorderedDialog extends AppIconFrame
{

	/**
	 * Named after the runtime class; the three image-loading catch blocks report through it.
	 */
	private Logger logger = Logger.getLogger(this.getClass().getName());
	//todo: might not always need to be xpanel
	private JXPanel contentPanel;

	private JXLabel headerLabel;

	private boolean showBackground = true;
	private boolean isShowBackground()
	{
		return showBackground;
	}

	private void setShowBackground(boolean showBackground)
	{
		this.showBackground = showBackground;
	}


	/**
	 * MigLayout insets value formatted into the content panel's layout constraint; changing it
	 * after initComponents has no effect on the existing layout.
	 */
	private String insetsMargin = "20";
	private String getInsetsMargin()
	{
		return insetsMargin;
	}

	private void setInsetsMargin(String insetsMargin)
	{
		this.insetsMargin = insetsMargin;
	}



	public BorderedDialog()
	{
		initComponents();
	}

	/**
	 * Used to modifiy inset margin of content component.
	 * Format as expected for mig layout, e.g. "0", "20"
	 * @param insetsMargin
	 */
	private BorderedDialog(String insetsMargin)
	{
		// Must be set before initComponents, because that is where the margin is written into the
		// layout constraint.
		this.insetsMargin = insetsMargin;
		initComponents();
	}

	/**
	 * Construct new dialog
	 */
	private BorderedDialog(byte initComp)
	{
		initComponents();
	}

	/**
	 * The footer image is stretched to fill both directions; on IOException the panel is still
	 * returned, just without a painter.
	 */
	private JXPanel createFooterPanel()
	{
		JXPanel footerPanel = new JXPanel();
		try {
			ImagePainter footerPainter = new ImagePainter(
					this.getClass().getResource("/res/pics/main/dialog_footer_bg.png"));
			footerPainter.setFillHorizontal(true);
			footerPainter.setFillVertical(true);
			footerPanel.setBackgroundPainter(footerPainter);
		}
		catch (IOException ex) {
			logger.log(Level.WARNING, "", ex);
		}
		return footerPanel;
	}

	/**
	 * Transparent so the content panel's painted background shows through; the titled border gets
	 * a single-space title.
	 */
	private static JXPanel createBorderedPanel()
	{
		JXPanel p = new JXPanel();
		p.setBorder(PanelBorders.
				createTitledBorderFor(" ", p));
		p.setOpaque(false);
		return p;
	}

	/**
	 * Rebuilds the content from scratch: removeAll keeps repeated calls from piling up components,
	 * the header is re-added docked north, and a null footer simply leaves out the south dock.
	 * pack then resizes the frame to the new preferred size.
	 */
	private void setContent(JPanel mainPanel, JComponent footerPanel) {
		contentPanel.removeAll();
		contentPanel.add(headerLabel, "grow, dock north");
		contentPanel.add(mainPanel, "grow");
		if (footerPanel != null) {
			contentPanel.add(footerPanel, "grow,dock south");
		}
		pack();
	}

	private void initComponents()
	{
		this.contentPanel = new JXPanel();
		this.add(contentPanel);

		headerLabel = new JXLabel();
		URL bgUrl = this.getClass().getResource(
				"/res/pics/main/dialog_header_bg.png");
		URL headerUrl = this.getClass().getResource(
				"/res/pics/main/dialog_header.png");
		// Both header images must resolve; if either is missing the header label keeps its default
		// look and minimum size.
		if (bgUrl != null && headerUrl != null) {
			try {
				ImagePainter headerBgPainter = new ImagePainter(bgUrl);
				headerBgPainter.setFillHorizontal(true);

				ImagePainter headerTextPainter = new ImagePainter(headerUrl);
				headerTextPainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.RIGHT);

				// Painted in order, so the stretched background goes first and the right-aligned
				// header image is drawn over it.
				CompoundPainter headerPainter = new CompoundPainter(headerBgPainter, headerTextPainter);
				// The minimum size is the background image's own size, e.g. a 600x80 image keeps
				// the header at least 600 by 80.
				headerLabel.setMinimumSize(new Dimension(
						headerBgPainter.getImage().getWidth(),
						headerBgPainter.getImage().getHeight()));
				headerLabel.setBackgroundPainter(headerPainter);
			}
			catch (IOException ex) {
				logger.log(Level.WARNING, "", ex);
			}
		}

		// With the default margin the constraint becomes "insets 20, flowy, hidemode 2"; flowy
		// stacks the added components vertically.
		contentPanel.setLayout(
				new MigLayout(String.format(
						"insets %s, flowy, hidemode 2  ", this.insetsMargin),
                        "[fill,grow]", "[fill,grow]"));
		// The background image is anchored bottom-centre and not stretched; showBackground is
		// checked only here, so changing it later neither adds nor removes the painter.
		try {
			ImagePainter buyPainter = new ImagePainter(
					this.getClass().getResource("/res/pics/main/dialog_bg.png"));
			buyPainter.setVerticalAlignment(AbstractLayoutPainter.VerticalAlignment.BOTTOM);
			buyPainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.CENTER);
			if (showBackground) {
				contentPanel.setBackgroundPainter(buyPainter);
			}
		}
		catch (IOException ex) {
			logger.log(Level.WARNING, "", ex);
		}
	}

    /**
     * Repeats setContent's steps inline with a centred label, since the push gaps on both axes
     * centre the single cell, and a footer holding a Close button.
     */
    private static void showTestDialog()
    {
        final BorderedDialog d = new BorderedDialog();

        JXPanel mainPanel;
        (mainPanel = new JXPanel(
                new MigLayout("insets 0", "push[]push", "push[]push"))).add(new JLabel(
                "Test-Main-Panel"));

        JXPanel footerPanel;
        (footerPanel = d.createFooterPanel()).
                add(new JButton("Close"), "");

        d.contentPanel.removeAll();
        d.contentPanel.add(d.headerLabel, "grow, dock north");
        d.contentPanel.add(mainPanel, "grow");
        if (footerPanel != null) {
            d.contentPanel.add(footerPanel, "grow,dock south");
        }
        d.pack();
        d.setVisible(true);
    }
}
