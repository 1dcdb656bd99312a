/*
 * Header label that, on each look refresh, centres its text, uses the default label font at 10
 * points and paints it white.
 */
package solvato;

import java.awt.Color;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

final class TitleLabel extends HeaderLabel
{
	private MixRecordingPanel owner;
	
	TitleLabel(MixRecordingPanel owner, String title)
	{
		super(title);
	}
	
    @Override
    public final void updateUI()
    {
    	// Runs first so that the look-and-feel defaults cannot overwrite the settings that follow.
    	super.updateUI();
        setHorizontalAlignment(SwingConstants.CENTER);
        setFont(UIManager.getFont("Label.font").deriveFont(10f));
        setForeground(Color.white);
    }

}
