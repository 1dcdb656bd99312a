/*
 * Subclass of ITunesImporter adding nothing but a constructor that passes the index and the
 * enabled flag straight to the superclass.
 */
package solvato;

/**
 * One state change of a deck's action states: the state index and whether it is on, as
 * {@link SoundPlayerPanel#applyListenerTypes(ITunesImporter...)} hands it to the deck's control
 * state (the same pair the deck's own updates send).
 */
public class ChangePlayerListenerType extends ITunesImporter {

    public ChangePlayerListenerType(int index, boolean enabled) {
        super(index, enabled);
    }
}
