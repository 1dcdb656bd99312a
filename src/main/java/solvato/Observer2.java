package solvato;

import java.util.EventListener;

/**
 * A listener that content panels and the MIDI service discovery keep in their listener lists
 * (they register and remove it; nothing is called on it yet).
 */
public interface Observer2 extends EventListener {
}
