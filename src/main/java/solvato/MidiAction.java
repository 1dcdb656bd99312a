package solvato;

/**
 * Common type of everything a MIDI stroke can carry as its action: the action enumerations of the
 * controllers, and the file archive synchronisation steps that FileArchiveSyncWorker runs in
 * order.
 */
public interface MidiAction {
}
