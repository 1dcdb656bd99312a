/*
 * An expand toggle for an expandable panel, found in the registry under the video preview widget's
 * own expand key.
 */
package solvato;

final class PreviewExpandButton extends ExpandToggleBase {
    private VideoPreviewWidget owner;
    
    PreviewExpandButton(final VideoPreviewWidget owner, final ExpandablePanel expandablePanel) {
        super(expandablePanel);
    }
    
    @Override
    public final String getRegistryKey() {
        return "button.videopreviewwidget.expand";
    }
}
