/*
 * Forwards each progress value from native analysis to the BPM worker's dialog progress bar.
 */
package solvato;

import com.solvato.model.pn.NativeSwingSetter;

final class BpmProgressSetter extends NativeSwingSetter
{
  private BpmAnalysisWorker outer;

  BpmProgressSetter(BpmAnalysisWorker worker)
  {
    outer = worker;
  }

  @Override
  public final void setValue(int value)
  {
    outer.progressDialog.getProgressBar().setValue(value);
  }
}
