/*
 * Cancel handler for the questionnaire panel: any action event ends the application through the
 * panel's splash screen without sending anything.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener10 implements ActionListener
{
    private BetaQuestionnairePanel owner;

    CancelActionListener10(final BetaQuestionnairePanel frame)
    {
        owner = frame;
    }

    public final void actionPerformed(ActionEvent e)
    {
        owner.splash.exitApplication();
    }
}
