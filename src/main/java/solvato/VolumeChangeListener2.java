package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class VolumeChangeListener2 implements ChangeListener
{
     private MidiRecorderPanel panel;

     VolumeChangeListener2( MidiRecorderPanel panel )
     {
         this.panel = panel;
     }

     @Override
     public final void stateChanged(ChangeEvent e)
     {
         int value = panel.volumeSlider.getValue();
         // Playback reads this for every stroke, so 150 makes each gap 1.5 times as long.
         panel.volumePercent = value;
         // The value scales the playback delay, so the label shows its inverse.
         panel.volumeLabel.setText( (200-value+"%") );
     }
}
