/*
 * Gives the sampler's preview toggle its label key, and skins it from the sample player widget's
 * preview toggle element in the current skin.
 */
package solvato;

import org.jdom.Element;

final class PreviewToggleButton extends SkinnedButton2 {
    private SamplerWidget owner;

    PreviewToggleButton(SamplerWidget owner) {
    }

    @Override
    public final String getLabelKey() {
        return "button.sampler.preview";
    }

    @Override
    public final void updateUI() {
        Element el = Skin2.getInstance().selectElement("widgets/widget[@id='sampleplayer']/navi/jtogglebutton[@id='preview']");
        SkinParser.applyButton(el, this);
    }
}
