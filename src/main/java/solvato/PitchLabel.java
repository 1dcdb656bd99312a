package solvato;

import org.jdom.Element;

final class PitchLabel extends HeaderLabel
{

    private LcdScreen panel;

    PitchLabel(LcdScreen panel, String s)
    {
        super(s);
        this.panel = panel;
        updateUI();
    }

    public final void updateUI()
    {
        super.updateUI();
        // The JLabel constructor calls this before panel is set; the style follows once it is.
        if (panel == null) {
            return;
        }
        // Style is re-read from the skin on each UI update and kept in spareStyleO.
        Element element = panel.skin.getElement("dualsoundplayer,soundplayer,lcd,label", "pitch");
        panel.spareStyleO = new LabelStyle(panel);
        panel.readStyle(panel.spareStyleO, element);
        panel.applyStyle(this, panel.spareStyleO);
    }

    /**
     * Revalidation requests on this label do nothing.
     */
    public final void revalidate()
    {
    }
}
