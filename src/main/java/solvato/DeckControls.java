/*
 * Wraps a SoundPlayerPanel so MIDI handlers can drive its play button and sync button without
 * touching the panel directly. Each getter returns a new inner-class object that forwards every
 * call to the same panel. These objects hold no state of their own, so they may be created per
 * call and dropped.
 */
package solvato;

/**
 * A deck's play and sync controls as the MIDI handlers reach them through
 * {@link SoundPlayerPanel#getControls()}: the play button (its selection and the deck's playing
 * state) and the sync control (the player focus keys focus the deck with seek(); the sync toggle
 * tasks clear the sync button).
 */
public final class DeckControls {

    private final SoundPlayerPanel deck;

    DeckControls(SoundPlayerPanel deck) {
        this.deck = deck;
    }

    /** The deck's play button and playing state. */
    public PlayControl getPlayButton() {
        // A fresh object on each call; all instances act on the same deck, so keeping or
        // discarding one makes no difference.
        return new PlayControl();
    }

    /** The deck's sync control. */
    public Control getSyncControl() {
        return new SyncControl();
    }

    /** The play button of the deck, with the deck's playing state behind it. */
    public final class PlayControl {

        /** Selects or clears the play button. */
        public void setSelected(boolean selected) {
            deck.getPlayButton().setSelected(selected);
        }

        /** Starts (true) or stops (false) the deck (see SoundPlayerPanel.setPlaying). */
        public void setPlaying(boolean playing) {
            deck.setPlaying(playing);
        }
    }

    /** The deck's sync button; seek() gives the deck the keyboard focus (the player focus keys). */
    private final class SyncControl implements Control {

        @Override
        public void seek() {
            deck.focusPlaylist();
        }

        @Override
        public void setSyncSelected(boolean selected) {
            // The panel's sync button can be null, in which case setting the selection does
            // nothing.
            AbstractPlayerButton sync = deck.syncButton;
            if (sync != null) {
                sync.setSelected(selected);
            }
        }
    }
}
