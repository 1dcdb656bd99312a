/*
 * Mouse listener that, on each mouse release, flips the visibility of the LCD's four time labels
 * and stores in system preferences whether remaining time is now shown.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PlayerLcdToggleListener extends MouseAdapter
{

    private LcdScreen panel;

    PlayerLcdToggleListener(LcdScreen panel)
    {
        this.panel = panel;
    }

    public final void mouseReleased(MouseEvent me)
    {
        panel.plusTimeLabel.setVisible(!panel.plusTimeLabel.isVisible());
        panel.minusTimeLabel.setVisible(!panel.minusTimeLabel.isVisible());
        panel.elapsedLabel.setVisible(!panel.elapsedLabel.isVisible());
        panel.remainingLabel.setVisible(!panel.remainingLabel.isVisible());
        panel.revalidate();
        // The stored value is the minus label's visibility after the flip, so this must follow the
        // toggles above; reading it earlier would save the opposite setting.
        SystemPreferences.getInstance().setShowRemainingTimeInLCD(panel.minusTimeLabel.isVisible());
    }
}
