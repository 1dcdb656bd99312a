/*
 * Updates the console's vinyl mode LED when the vinyl mode preference changes and ignores other
 * preference keys; the LED state is read back from SystemPreferences rather than taken from the
 * event's value.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

final class VinylModePreferenceListener implements PreferenceChangeListener
{
  private ConsoleDeckMapping deck;
  
  VinylModePreferenceListener(ConsoleDeckMapping deck)
  {
    this.deck = deck;
  }
  
  @Override
  public final void preferenceChange(PreferenceChangeEvent event)
  {
    if (event.getKey().equals("sp.change_vinyl_mode"))
    {
      boolean vinylMode = SystemPreferences.getInstance().isVinylMode();
      deck.sendButtonState(this.deck.vinylModeStroke, vinylMode);
    }
  }
}
