package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Updates "reset effect" LEDs when preferences are changed.
 */
final class PreferenceResetListener implements PreferenceChangeListener
{
  private DenonSc2000Controller owner;
  
  PreferenceResetListener(final DenonSc2000Controller aOwner)
  {
    owner = aOwner;
  }
  
  /**
   * Update "reset effect" LEDs when preferences change.
   */
  @Override
  public final void preferenceChange(PreferenceChangeEvent aEvent)
  {
    // Only this key triggers a refresh. Both decks are refreshed because the preference is not per
    // deck.
    if(!aEvent.getKey().equals("use_reset_effects_function"))
    {
      return;
    }
    
    owner.updateResetLeds(1);
    owner.updateResetLeds(2);
  }
}
