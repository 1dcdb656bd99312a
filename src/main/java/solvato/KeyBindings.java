/*
 * Binds a key on a Swing component's input map to a KeyDispatchAction for that component, with a
 * new Object as the action key.
 */
package solvato;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public final class KeyBindings
{
  public static void bindKey(JComponent component, int keyCode)
  {
    InputMap inputMap = component.getInputMap();
    ActionMap actionMap = component.getActionMap();

    // A new Object for each call gives every binding its own action key, so entries in the action
    // map never overwrite one another.
    Object actionKey = new Object();
    // Code 10 with no modifiers is KeyEvent.VK_ENTER; getInputMap() returns the WHEN_FOCUSED map,
    // so the key works only while the component has focus.
    inputMap.put(KeyStroke.getKeyStroke(10, 0), actionKey);
    actionMap.put(actionKey, new KeyDispatchAction(component, 10));
  }

  private static void bindKeyStroke(JComponent component, KeyStroke keyStroke)
  {
    InputMap inputMap = component.getInputMap();
    ActionMap actionMap = component.getActionMap();

    Object actionKey = new Object();
    inputMap.put(keyStroke, actionKey);
    actionMap.put(actionKey, new KeyDispatchAction(component, keyStroke.getKeyCode()));
  }
}
