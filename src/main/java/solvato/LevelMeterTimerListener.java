/*
 * Timer callback for RecordingEngineController: on each tick it reads the engine's spectrum buffer
 * and passes it to the controller's levels listener, doing nothing while either the engine or the
 * listener is still null.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

final class LevelMeterTimerListener
  implements ActionListener
{
  private RecordingEngineController controller;

  LevelMeterTimerListener(RecordingEngineController controller_)
  {
    this.controller = controller_;
  }

  public final void actionPerformed(ActionEvent e_)
  {
    if ((this.controller.engine != null) && (this.controller.listener != null))
    {
      IntBuffer levels = this.controller.engine.getSpectrumBuffer();

      this.controller.listener.setLevels(levels);
    }
  }
}
