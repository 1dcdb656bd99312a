/*
 * Skinned toggle button identified by the left widgets registry key. When a skin loader is
 * present, updateUI loads the expand-left skin element onto the panel's secondCombo and not onto
 * this button.
 */
package solvato;

final class LeftWidgetsToggle extends SkinnedButton2 {
    private FileArchivePanel2 view;

    LeftWidgetsToggle(FileArchivePanel2 panel, String text) {
        super(text);
        this.view = panel;
    }

    @Override
    public final String getRegistryKey() {
        return "button.filearchive.show_or_hide_left_widgets";
    }

    public final void updateUI() {
        if (this.skinLoader != null) {
            this.view.secondCombo.loadSkinElement("general/jtogglebutton[@id='expand_left_widgetchooser']");
        }

    }
}
