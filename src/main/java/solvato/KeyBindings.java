package solvato;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public final class KeyBindings
{
  /**
   * Binds Enter (VK_ENTER is 10) with no modifiers; each binding uses a fresh Object key, so
   * existing action keys are never reused.
   */
  public static void bindKey(JComponent paramJComponent, int paramInt)
  {
    InputMap localInputMap = paramJComponent.getInputMap();
    ActionMap localActionMap = paramJComponent.getActionMap();

    Object actionKey = new Object();
    localInputMap.put(KeyStroke.getKeyStroke(10, 0), actionKey);
    localActionMap.put(actionKey, new KeyDispatchAction(paramJComponent, 10));
  }

  private static void bindKeyStroke(JComponent paramJComponent, KeyStroke paramKeyStroke)
  {
    InputMap localInputMap = paramJComponent.getInputMap();
    ActionMap localActionMap = paramJComponent.getActionMap();

    Object actionKey = new Object();
    localInputMap.put(paramKeyStroke, actionKey);
    // Only the key code is passed on; the stroke's modifiers are not.
    localActionMap.put(actionKey, new KeyDispatchAction(paramJComponent, paramKeyStroke.getKeyCode()));
  }
}
