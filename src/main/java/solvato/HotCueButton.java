/*
 * Skinned push button for one hot cue slot; each time the look and feel is applied, it reads the
 * sampleplayer 4x4 slot element from the panel's skin and centres its text.
 */
package solvato;

import javax.swing.SwingConstants;

import org.jdom.Element;

final class HotCueButton extends MultiFireButton {

    private HotCuePanel panel;

    HotCueButton(HotCuePanel panel, String text) {
        super(text);
        this.panel = panel;
        // the skin needs the panel, which is not set yet while the super constructor runs
        updateUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();
        
        // While the panel or its skin controller is still null, only the plain look from
        // super.updateUI is kept.
        if (this.panel != null && this.panel.controller != null) {
            Element element = panel.controller.selectElement("widgets/widget[@id='sampleplayer']/togglebutton[@id='slot_4x4']");
            SkinParser.applyButton(element, this);

            setHorizontalAlignment(SwingConstants.CENTER);
            setVerticalAlignment(SwingConstants.CENTER);
            setHorizontalTextPosition(SwingConstants.CENTER);
        }
    }

}
