/*
 * Stand-in for com.jniwrapper.win32.shell.events (Windows shell change notifications), which no
 * registry serves; used by ShellEventLogger. The work is done by java.nio WatchService: the
 * events are the creation, change and deletion of entries in the user's home folder.
 */
package com.jniwrapper.win32.shell.events;

import java.util.EventListener;

/** Hears file system changes. */
public interface ShellEventsListener extends EventListener {
    void processEvent(ShellEvent shellEvent);
}
