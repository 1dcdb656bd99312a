/*
 * Reusable OkCancelDialog2 base that puts a painted header, a main panel (optionally inside a
 * scroll pane) and an optional footer into one MigLayout content panel. Both constructors call
 * initComponents, which creates contentPanel and headerLabel and installs the header painters and
 * the bottom-centred background. Subclasses then fill the dialog with setContent or
 * setContentWithScroll, which also installs a DefaultButtonOnShow listener so the chosen button
 * becomes the default every time the dialog is shown. ok and cancel are empty here for subclasses
 * to override, and image load failures are logged at WARNING, leaving the component unpainted.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ComponentAdapter;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.Painter;

/**
 * Dialog with a painted header on top and a content panel.
 */
public class PaintedDialog extends OkCancelDialog2
{
    /**
     * Protected and package-visible: WebsiteLinkListener2 logs through its owning dialog's logger.
     */
    protected Logger logger = Logger.getLogger(this.getClass().getName());
    //todo: might not always need to be xpanel
    protected JXPanel contentPanel;

    private JXLabel headerLabel;
    /**
     * The DefaultButtonOnShow added last, kept so the next setContentWithScroll can remove it and
     * only one listener sets the default button.
     */
    private ComponentAdapter buttonListener;
    private boolean showBackground = true;

	private boolean isShowBackground()
	{
		return showBackground;
	}

	/**
	 * Turns the background off; the argument is not evaluated.
	 * @param showBackground
	 */
	public final void setShowBackground(boolean showBackground)
	{
        // Clearing the painter on an existing panel takes effect right away; the flag also stops a
        // later initComponents run from installing one.
        this.showBackground = false;
        if (contentPanel != null) {
            contentPanel.setBackgroundPainter(null);
        }
	}

    /**
     * Construct new dialog
     */
    public PaintedDialog()
    {
        initComponents();
    }

    /**
     * Empty override: the cancel action does nothing unless a subclass overrides it.
     */
    @Override
    public void cancel()
    {
    }

    //todo: we might want to make this pluggable
    public final void initComponents()
    {
        // Each call makes a fresh content panel and header and adds the panel to the dialog; these
        // are what setContentWithScroll fills.
        this.contentPanel = new JXPanel();
        this.add(contentPanel);

        headerLabel = new JXLabel();
        URL bgUrl = this.getClass().getResource(
                "/res/pics/main/dialog_header_bg.png");
        URL headerUrl = this.getClass().getResource(
                "/res/pics/main/dialog_header.png");
        // Both header images must resolve; if either is missing the header stays unpainted.
        if (bgUrl != null && headerUrl != null) {
            try {
                ImagePainter headerBgPainter = new ImagePainter(bgUrl);
                headerBgPainter.setFillHorizontal(true);

                ImagePainter headerTextPainter = new ImagePainter(headerUrl);
                headerTextPainter.setHorizontalAlignment(
                        AbstractLayoutPainter.HorizontalAlignment.RIGHT);

                // Painted in array order: the stretched background first, then the right-aligned
                // header image over it.
                CompoundPainter headerPainter = new CompoundPainter(new Painter[]{
                            headerBgPainter, headerTextPainter});
                // The header's minimum size is the background image's size, e.g. 600x80 for a 600
                // by 80 image.
                headerLabel.setMinimumSize(new Dimension(
                        headerBgPainter.getImage().getWidth(),
                        headerBgPainter.getImage().getHeight()));
                headerLabel.setBackgroundPainter(headerPainter);
            }
            catch (IOException ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }

        // Fixed 20-pixel insets; flowy stacks the header, main panel and footer vertically.
        contentPanel.setLayout(new MigLayout("insets 20, flowy, hidemode 2  ", "[fill,grow]", "[fill,grow]"));
        try {
            ImagePainter buyPainter = new ImagePainter(
                    this.getClass().getResource("/res/pics/main/dialog_bg.png"));
            buyPainter.setVerticalAlignment(
                    AbstractLayoutPainter.VerticalAlignment.BOTTOM);
            buyPainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.CENTER);
			// showBackground is read only here, so setShowBackground(false) before a later
			// initComponents run keeps the painter off.
			if (showBackground) {
				contentPanel.setBackgroundPainter(buyPainter);
			}
        }
        catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }
    }

    public PaintedDialog(Frame frame)
    {
        // The frame becomes the dialog's parent before initComponents builds its content.
        super(frame);
        initComponents();
    }

    /**
     * Transparent panel with a single-space titled border, so the painted background shows
     * through.
     */
    protected static JXPanel createBorderedPanel()
    {
        JXPanel p = new JXPanel();
        p.setBorder(PanelBorders.
                createTitledBorderFor(" ", p));
        p.setOpaque(false);
        return p;
    }

    @Override
    public void ok()
    {
    }

    private static void showTestDialog()
    {
        final PaintedDialog d = new PaintedDialog();

        JXPanel mainPanel;
        (mainPanel = new JXPanel(
                new MigLayout("insets 0", "push[]push", "push[]push"))).add(new JLabel(
                "Test-Main-Panel"));

        // The Close button becomes the default button each time the test dialog is shown.
        JXPanel footerPanel = d.createFooterPanel();
        JButton closeButton = new JButton("Close");
        footerPanel.add(closeButton, "");

        d.setContent(mainPanel, footerPanel, closeButton);
        d.setVisible(true);
    }

    /**
     * The footer image is stretched both ways; on IOException the panel is returned without a
     * painter.
     */
    protected final JXPanel createFooterPanel()
    {
        JXPanel footerPanel = new JXPanel();
        try {
            ImagePainter footerPainter = new ImagePainter(
                    this.getClass().getResource(
                    "/res/pics/main/dialog_footer_bg.png"));
            footerPainter.setFillHorizontal(true);
            footerPainter.setFillVertical(true);
            footerPanel.setBackgroundPainter(footerPainter);
        }
        catch (IOException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        return footerPanel;
    }

    protected final void setContent(JComponent mainPanel,
            JComponent footerPanel, JButton defaultButton)
    {
        // Same as setContentWithScroll with no scroll pane.
        this.setContentWithScroll(mainPanel, footerPanel, defaultButton, false);
    }

    /**
     * Set the main content.
     * @param mainPanel The main panel of the dialog content.
     * @param footerPanel The footer panel for ok and cancel buttons
     * @param defaultButton Button made default when the dialog is shown, may be null
     * @param useScrollPane If true main panel is placed in a scrollpane
     */
    protected final void setContentWithScroll(JComponent mainPanel,
            JComponent footerPanel, JButton defaultButton, boolean useScrollPane)
    {
        // removeAll makes each call replace the previous content instead of adding to it.
        contentPanel.removeAll();
        contentPanel.add(headerLabel, "grow, dock north");
        if (useScrollPane) {
            // The scroll pane and its viewport are made transparent and borderless so the painted
            // background shows around the main panel.
            AutoScrollPane sp;
            (sp = new AutoScrollPane(mainPanel)).setOpaque(false);
            sp.getViewport().setOpaque(false);
            sp.setBorder(null);
            contentPanel.add(sp, "grow");
        }
        else {
            contentPanel.add(mainPanel, "grow");
        }
        if (footerPanel != null) {
            contentPanel.add(footerPanel, "grow,dock south");
        }
        // Packs to the new preferred size before wiring the default button.
        this.pack();
        if (defaultButton != null) {
            // Replaces the earlier listener; a null defaultButton skips this block, so any earlier
            // listener stays registered.
            if (buttonListener != null) {
                this.removeComponentListener(buttonListener);
            }
            DefaultButtonOnShow listener = new DefaultButtonOnShow(this,
                    defaultButton);
            this.addComponentListener(listener);
            buttonListener = listener;
        }
    }

    /**
     * Create panel with an HTML message and an HTML link text below it.
     * @param message  message text
     * @param link
     * @return panel
     */
    public final JPanel createMessagePanel(String message, String link)
    {
        // Read-only, transparent HTML view of the message, with no hyperlink listener, so its
        // links are not opened.
        JEditorPane messageEditor = new JEditorPane();
        messageEditor.setEditable(false);
        messageEditor.setOpaque(false);
        messageEditor.setContentType("text/html");
        messageEditor.setText(message);

        JEditorPane linkEditor;
        (linkEditor = new JEditorPane()).setEditable(false);
        linkEditor.setOpaque(false);
        linkEditor.setContentType("text/html");
        linkEditor.setText(link);

        // Activated links in the link text open in the desktop browser.
        linkEditor.addHyperlinkListener(new HyperlinkOpener(this));

        JPanel emailPanel;
        (emailPanel = new JPanel(new MigLayout("", "[]", "[]"))).
                setOpaque(false);
        emailPanel.setBorder(PanelBorders.createGroupBorder(emailPanel));
        emailPanel.add(linkEditor);

        JPanel p;
        (p = new JPanel()).setLayout(new MigLayout("flowy,fill", "[grow,fill]", "[][][]push"));
        p.add(messageEditor, "");
        p.add(emailPanel, " wmin 250px, grow, gaptop 20");
        return p;
    }
}
