/*
 * Runnable that sets the LCD BPM label's foreground to one of two spare label style colors, chosen
 * by the screen's amber-mode flag.
 */
package solvato;

final class ForegroundUpdater implements Runnable
{

    private LcdScreen panel;

    ForegroundUpdater(LcdScreen panel)
    {
        this.panel = panel;
    }

    public final void run()
    {
        if (panel.amberMode)
            panel.bpmLabel.setForeground(panel.spareStyleM.color);
        else
            panel.bpmLabel.setForeground(panel.spareStyleN.color);
    }
}
