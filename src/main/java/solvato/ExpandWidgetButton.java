/*
 * An expand toggle tied to an expandable panel, found in the registry under the video mix preview
 * widget's expand key.
 */
package solvato;

final class ExpandWidgetButton extends ExpandToggleBase {
    private VideoMixWidget widget;
    
	ExpandWidgetButton(VideoMixWidget widget, ExpandablePanel owner) {
        super(owner);
    }
    
    @Override
	public final String getRegistryKey() {
        return "button.videomixpreviewwidget.expand";
    }
}
