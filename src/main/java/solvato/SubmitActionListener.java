/*
 * Submit handler: sends through the owning panel, shows the send-error dialog when sending returns
 * false, and then exits the application through the panel's splash screen in every case.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitActionListener implements ActionListener
{
    private BetaQuestionnairePanel owner;

    SubmitActionListener(final BetaQuestionnairePanel frame)
    {
        owner = frame;
    }

    public final void actionPerformed(ActionEvent e)
    {
        final boolean questionaire_result = owner.sendQuestionnaire();

        if (!questionaire_result)
        {
            owner.showSendError();
        }

        owner.splash.exitApplication();
    }
}
