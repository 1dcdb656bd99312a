/*
 * Skinned toggle button identified by the right widgets registry key. When a skin loader is
 * present, updateUI loads the expand-right skin element onto this button.
 */
package solvato;

final class RightWidgetsToggle extends SkinnedButton2 {
    private FileArchivePanel2 view;

    RightWidgetsToggle(FileArchivePanel2 panel, String text) {
        super(text);
    }

    @Override
    public final String getRegistryKey() {
        return "button.filearchive.show_or_hide_right_widgets";
    }

    public final void updateUI() {
        if (this.skinLoader != null) {
            this.loadSkinElement("general/jtogglebutton[@id='expand_right_widgetchooser']");
        }

    }
}
