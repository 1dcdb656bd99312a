package solvato;

import javax.swing.AbstractButton;

import org.jdom.Element;

final class PreviewPinButton extends ColoredCheckBox {

    private PreviewPlayer player;

    PreviewPinButton(PreviewPlayer player) {
        this.player = player;
        updateUI();
    }

    @Override
    public void updateUI() {
        // Styling waits until the player has a skin, then applies the pin button element.
        // The button constructor calls this before player is set.
        if (this.player == null || this.player.skin == null) {
            return;
        }
        Element element = this.player.skin.getElement("filearchive/previewplayer/button[@id='pin']");
        SkinParser.applyButton(element, (AbstractButton) this);
    }
}
