/*
 * Fired by ValueTooltip's one-shot hide timer 500 ms after the last value change to hide the
 * tooltip.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideTimerListener implements ActionListener
{
    private ValueTooltip tooltip;

    HideTimerListener(ValueTooltip tooltip)
    {
        this.tooltip = tooltip;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        tooltip.hideTooltip();
    }
}
