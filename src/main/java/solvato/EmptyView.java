/*
 * Shows a centred, localized message in place of the console controls. The text is wrapped in an
 * HTML div so it can break across lines. Clicking the label opens the MIDI page of the setup
 * dialog.
 */
package solvato;

import net.miginfocom.swing.MigLayout;

/**
 * Panel shown when no MIDI controller is plugged in.
 *
 */
public final class EmptyView extends AbstractLayoutPanel
{

    /**
     * No controller label.
     */
    private AntialiasedLabel noControllerLabel;

    /**
     * Text resources.
     */
    private I18nManager2 config;

    /**
     * EmptyView constructor.
     */
    public EmptyView()
    {
        super();
        // config must be set before the label is built, because the message text comes from it.
        config = I18nManager2.getInstance();
        buildJogPanel();
    }

    /**
     * Lays out the no-controller label.
     *
     */
    private void buildJogPanel()
    {
        setOpaque(false);
        setLayout(new MigLayout("ins 0, fill", "[grow]", "[grow]"));
        noControllerLabel = new AntialiasedLabel();

        final String s = config.getText("middleconsole/midipanel/jlabel[@id='no_controller']/text");
        final String html = "<html><div align='center'>" + s + "</div></html>";
        noControllerLabel.setText(html);
        noControllerLabel.addMouseListener(new NoControllerMouseListener(this));
        noControllerLabel.setHorizontalAlignment(0);
        noControllerLabel.setVerticalAlignment(0);
        noControllerLabel.setForeground(ThemeManager.whiteColor);
        // wmin 10 lets the cell shrink to 10 pixels, so the label's full text width does not set
        // the panel's minimum width.
        add(noControllerLabel, "grow, wmin 10");
    }

}
