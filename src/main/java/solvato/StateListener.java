/*
 * Callback that ControlState2 invokes once after each batch of updates.
 */
package solvato;

public interface StateListener {

  public abstract void onStateChanged();
}
