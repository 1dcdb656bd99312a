/*
 * Action listener that reads two audio levels on each event, scales each to 0..10 and sends it to
 * the controller. The left level goes out as control change 0 and the right as control change 2,
 * and each is sent only when it differs from the last value sent.
 */
package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

final class MeterLevelUpdater2 implements ActionListener {

  private int lastLeft;
  private int lastRight;
  private Synq2000Controller owner;
  private AbstractPlayer leftLevel;
  private AbstractPlayer rightLevel;

  MeterLevelUpdater2(Synq2000Controller midicontroller, AbstractPlayer abstractplayer, AbstractPlayer abstractplayer1) {
    owner = midicontroller;
    leftLevel = abstractplayer;
    rightLevel = abstractplayer1;
    lastLeft = -1;
    lastRight = -1;
  }

  @Override
  public final void actionPerformed(ActionEvent actionevent) {
    IntBuffer midimode = null;
    int i = 0;
    int j = 0;
    int k;
    int l;
    // Master mode reads indexes 0 and 1 of one buffer; otherwise it reads index 0 of each player's
    // buffer. Both subtract an offset of 1000, and a result of 0 or less leaves that level at 0.
    if (MidiPreferences_Synq_DMC2000.getInstance().isShowMasterLevels()) {
      midimode = NativeAudioPlayer.getMasterLevels();
      k = midimode.get(0) - 1000;
      l = midimode.get(1) - 1000;
    } else {
      midimode = leftLevel.getSpectrumBuffer();
      IntBuffer intbuffer = rightLevel.getSpectrumBuffer();
      k = midimode.get(0) - 1000;
      l = intbuffer.get(0) - 1000;
    }
    // scale the raw levels to a 0..10 range
    if (k > 0) {
      // Example: raw 7562 gives k = 6562, and 65620 / 13125 = 4 by integer division. Any raw value
      // of 14125 or more gives 10.
      i = Math.min(10, Math.max(0, k * 10 / 13125));
    }
    if (l > 0) {
      j = Math.min(10, Math.max(0, l * 10 / 13125));
    }
    // lastLeft and lastRight start at -1, so the first event always sends both values; after that
    // only changes are sent.
    if (i != lastLeft) {
      owner.sendControlChange(0, i);
    }
    if (j != lastRight) {
      owner.sendControlChange(2, j);
    }
    lastLeft = i;
    lastRight = j;
  }
}
