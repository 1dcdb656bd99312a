package solvato;

import org.jdom.Element;

final class TimeLabel extends HeaderLabel
{

    private LcdScreen panel;

    TimeLabel(LcdScreen panel, String s)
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
        Element element = panel.skin.getElementById("dualsoundplayer,soundplayer,lcd,label", "+time");
        // The +time style is re-read on each UI update and kept in lcdStyleTwo; only its font and
        // colour are applied.
        panel.lcdStyleTwo = new LabelStyle(panel);
        panel.readStyle(panel.lcdStyleTwo, element);
        setFont(panel.lcdStyleTwo.font);
        setForeground(panel.lcdStyleTwo.color);
    }

    public final void revalidate()
    {
    }
}
