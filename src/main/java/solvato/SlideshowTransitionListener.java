/*
 * Stores the combo box's current selection as the slideshow transition on each item event.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

final class SlideshowTransitionListener implements ItemListener {
  private VideoMixDialog owner;
  private JComboBox transitionBox;

  SlideshowTransitionListener(VideoMixDialog owner, JComboBox transitionBox) {
    this.owner = owner;
    this.transitionBox = transitionBox;
  }

  public final void itemStateChanged(ItemEvent e) {
    // A change fires both a deselect and a select event, and each one reads the current item
    // again; the type check skips a null item or one that is not a Transition.
    if (transitionBox.getSelectedItem() instanceof VideoMixPreferences.Transition)
      owner.preferences.setSlideshowTransition((VideoMixPreferences.Transition)transitionBox.getSelectedItem());
  }

}
