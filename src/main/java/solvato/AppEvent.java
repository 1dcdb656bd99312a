/*
 * An event object that carries only its source and no other data.
 */
package solvato;

import java.util.EventObject;

public final class AppEvent extends EventObject {
    public AppEvent(Object source) {
        super(source);
    }
}
