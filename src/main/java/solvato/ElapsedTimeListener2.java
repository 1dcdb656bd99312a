/*
 * Action handler for the mix recording panel: on each event it shows the recording time elapsed
 * since the panel's start timestamp and pushes the native master buffers to the level meter.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

final class ElapsedTimeListener2 implements ActionListener 
{
	private MixRecordingPanel owner;
	
	ElapsedTimeListener2(MixRecordingPanel owner)
	{
		super();
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(ActionEvent e)
    {
        long l = System.currentTimeMillis() - owner.recordStartMillis;
        // Hours are not wrapped at 24. For example, 3,725,000 ms gives 1 hour, 2 minutes and 5
        // seconds, shown as " 01:02:05".
        owner.timeLabel.setText(String.format(" %02d:%02d:%02d", new Object[] {
        		l / 1000L / 60L / 60L, 
        		l / 1000L / 60L % 60L, 
        		l / 1000L % 60L
        }));
        IntBuffer buffer = NativeAudioPlayer.getMasterBuffers();
        owner.levelsPanel.updateLevels(buffer);
    }
}
