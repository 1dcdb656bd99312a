package solvato;

import com.l2fprod.common.swing.JFontChooser;
import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Open a font-chooser to allow users to select a different table font.
 *  Stores the selected font in the preferences and shows its description in the label.
 */
final class ChooseTableFontListener implements ActionListener
{
	/** Label showing a description of the selected font. */
    private HeaderLabel headerLabel;

    /** Reference to the GuiSettingsPage */
    private GuiSettingsPage guiSettingsPage;

    /** Convenience constructor. 
     * @param guiSettingsPage1 Reference to the GuiSettingsPage
     * @param headerLabel1 Label showing the selected font*/
    ChooseTableFontListener(GuiSettingsPage guiSettingsPage1, HeaderLabel headerLabel1)
    {
        this.guiSettingsPage = guiSettingsPage1;

        this.headerLabel = headerLabel1;
    }
	
	@Override
	public final void actionPerformed(final ActionEvent e)
    {
        // The chooser opens over the active frame with the stored table font preselected. Its
        // title comes from the page's XML resources.
        Font newFont = JFontChooser.showDialog(WindowUtils2.getActiveFrame(), this.guiSettingsPage.xmlResources.getString("setup/gui/section[@id='tables']/jlabel[@id='fontchooser_title']/text"), SystemPreferences.getInstance().gui_getTableFont());

        // A null result, as on cancel, leaves both the preference and the label unchanged.
        if (newFont != null)
        {
            // The preference is saved before the label shows the new description.
            SystemPreferences.getInstance().gui_setTableFont(newFont);
            this.headerLabel.setText(GuiSettingsPage.formatFont(this.guiSettingsPage, newFont));
        }
    }
}
