/*
 * Holds boolean flags for one Swing component, keyed by integer index, and tells registered
 * listeners after each change. Callers write flags in batches through updateStates or sendItems,
 * where each ITunesImporter supplies an index and an enabled value. isStateSet reads the flags
 * back.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;

public final class ControlState2 {

  private JComponent component;
  private HashMap states;

  private JComponent getComponent() {
    return component;
  }

  private void setComponent(JComponent component) {
    this.component = component;
  }

  public ControlState2(JComponent component) {
    states = new HashMap();
    this.component = component;
  }

  public final void addListener(StateListener listener) {
    if (listeners == null) {
      listeners = new ArrayList();
    }

    // Duplicates, judged by equals, are skipped, so each listener is called at most once per
    // change.
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  private void removeListener(StateListener listener) {
    if (listeners != null) {
      listeners.remove(listener);
    }
  }

  private void notifyListeners() {
    if (listeners == null) {
      return;
    }

    for (StateListener currentListener : (ArrayList<StateListener>) listeners) {
      currentListener.onStateChanged();
    }
  }

  private HashMap getStates() {
    return states;
  }

  public final boolean isStateSet(int _index) {
    // An index that was never written reads as false, the same as one written as false.
    Boolean currentValue = (Boolean) states.get(Integer.valueOf(_index));
    return currentValue != null && currentValue.booleanValue();
  }

  /** Same as updateStates (the crossfade tells its start and end this way). */
  public final void sendItems(ITunesImporter... settings) {
    updateStates(settings);
  }

  public final void updateStates(ITunesImporter... settings) {
    for (ITunesImporter setting : settings) {
      states.put(setting.index, setting.enabled);
    }

    // Listeners run once per call, after every item is stored, even when no items were passed.
    notifyListeners();
  }

  private ArrayList listeners;

  @Override
  public final String toString() {
    StringBuilder sb = (new StringBuilder("State: ")).append(component.getName()).append(" - ");
    String s = DebugPrinter.formatCollection(states.values());
    return sb.append(s).toString();
  }

}
