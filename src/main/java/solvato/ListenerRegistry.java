/*
 * Keeps one shared list of MidiController objects and passes each notification to every one of
 * them, in the order they were added.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerRegistry {

	/**
	 * controllers points to this same list object, so additions made through either name are seen
	 * through both.
	 */
	public ArrayList listeners = new ArrayList();
	/** The same list of controllers, under the name the MIDI settings use. */
	public final ArrayList controllers = listeners;

	private static ListenerRegistry instance;

	public static synchronized ListenerRegistry getInstance() {

		if (instance == null) {

			instance = new ListenerRegistry();

		}

		return instance;

	}

	/**
	 * contains uses equals, so an item equal to one already in the list is not added a second
	 * time.
	 */
	public final void addListener(MidiController item) {

		if (this.listeners.contains(item) == false) {

			this.listeners.add(item);

		}

	}

	public final void removeListener(MidiController item) {

		if (this.listeners.contains(item) == true) {

			this.listeners.remove(item);

		}

	}

	public final void notifyValue(String command, int value) {

		Iterator current = this.listeners.iterator();

		// The ArrayList iterator throws ConcurrentModificationException if a controller adds or
		// removes listeners while this loop runs.
		while (current.hasNext() == true) {

			MidiController midi = (MidiController) current.next();

			midi.dispatchPlayerMidi(command, value);

		}

	}

	/**
	 * Calls redispatchPlayerMidi on each controller with only command and value; index is not
	 * passed on.
	 */
	public final void notifyValueIndexed(String command, int value, int index) {

		Iterator current = this.listeners.iterator();

		while (current.hasNext() == true) {

			MidiController midi = (MidiController) current.next();

			midi.redispatchPlayerMidi(command, value);

		}

	}

}
