/*
 * Timer listener that mirrors each player's first spectrum value to the controller as a 0..127
 * control change, sending only the values that changed since the last tick.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

final class SliderPollListener
  implements ActionListener
{
  private MidiDeckController4 controller;
  
  private AbstractPlayer leftBuffer;
  
  private AbstractPlayer rightBuffer;
  
  private int lastLeftValue;
  
  private int lastRightValue;
  
  SliderPollListener(MidiDeckController4 cnt, AbstractPlayer left, AbstractPlayer right)
  {
    controller = cnt;
    leftBuffer = left;
    rightBuffer = right;
    // These start at -1, outside 0..127, so the first tick always sends both values.
    lastLeftValue = -1;
    lastRightValue = -1;
  }
  
  
  /**
   * Sends the first spectrum value of each player, scaled to 0..127,
   * to the controller whenever it has changed
   */
  @Override
  public final void actionPerformed(ActionEvent arg0)
  {
    IntBuffer leftSpectrum = leftBuffer.getSpectrumBuffer();
    IntBuffer rightSpectrum = rightBuffer.getSpectrumBuffer();
    
    // Maps 1000..14125 linearly onto 0..127 with integer division: 7562 gives 6562 * 127 / 13125 =
    // 63. The clamp below turns readings under 1000 into 0 and readings above 14125 into 127.
    int v1 = (leftSpectrum.get(0)-1000) * 127 / 13125;
		int v2 = (rightSpectrum.get(0)-1000) * 127 / 13125;
		
		v1 = Math.min(127 ,Math.max(0 ,v1));
		v2 = Math.min(127 ,Math.max(0 ,v2));
		
		if (v1 != lastLeftValue)
		{
			MidiStroke stroke = new MidiStroke();
			stroke.setMidiValues(3, MidiKeymap.STATUS_CONTROL_CHANGE, 18, v1);
			controller.sendMidiStroke(stroke);
		}
		if (v2 != lastRightValue)
		{
			MidiStroke stroke = new MidiStroke();
			stroke.setMidiValues(3, MidiKeymap.STATUS_CONTROL_CHANGE, 19, v2);
			controller.sendMidiStroke(stroke);
		}
		
		lastLeftValue = v1;
		lastRightValue = v2;
  }
}
