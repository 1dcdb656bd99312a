/*
 * A skinned button that styles itself from the video preview widget's undock skin element whenever
 * the UI is updated. If the skin has no such element, it falls back to plain text.
 */
package solvato;

import org.jdom.Element;

final class FullscreenButton extends SkinnedButton2 {
    @Override
    public final String getRegistryKey() {
        return "button.videomixpreviewwidget.undock";
    }
    
    @Override
	public final void updateUI() {
        final Element element;
        if ((element = Skin2.getInstance().selectElement("widgets/widget[@id='video_preview']/jbutton[@id='undock']")) != null) {
            SkinParser.applyButton(element, this);
        } else {
            this.setText("Full screen");
        }
    }
}
