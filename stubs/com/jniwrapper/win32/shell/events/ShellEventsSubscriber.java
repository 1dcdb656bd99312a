/*
 * Stand-in for com.jniwrapper.win32.shell.events (Windows shell change notifications), which no
 * registry serves; used by ShellEventLogger. The work is done by java.nio WatchService: the
 * events are the creation, change and deletion of entries in the user's home folder.
 */
package com.jniwrapper.win32.shell.events;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches a folder and tells its listeners of every change there, from a background thread
 * that starts with the first listener.
 */
public class ShellEventsSubscriber {

    private final Path folder = new File(System.getProperty("user.home")).toPath();
    private final List<ShellEventsListener> listeners = new CopyOnWriteArrayList<ShellEventsListener>();
    private Thread thread;

    public synchronized void addShellEventsListener(ShellEventsListener l) {
        listeners.add(l);
        if (thread == null) start();
    }

    private void start() {
        final WatchService w;
        try {
            w = FileSystems.getDefault().newWatchService();
            folder.register(w, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE,
                    StandardWatchEventKinds.ENTRY_MODIFY);
        } catch (IOException e) {
            return;
        }
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        WatchKey key = w.take();
                        for (WatchEvent<?> ev : key.pollEvents()) {
                            if (ev.kind() == StandardWatchEventKinds.OVERFLOW) continue;
                            int type = ev.kind() == StandardWatchEventKinds.ENTRY_CREATE ? ShellEvent.CREATE
                                    : ev.kind() == StandardWatchEventKinds.ENTRY_DELETE ? ShellEvent.DELETE : ShellEvent.UPDATE;
                            File f = folder.resolve((Path) ev.context()).toFile();
                            ShellEvent se = new ShellEvent(ShellEventsSubscriber.this, type, f);
                            for (ShellEventsListener l : listeners) l.processEvent(se);
                        }
                        if (!key.reset()) break;
                    }
                } catch (InterruptedException e) {
                    // stopped
                }
            }
        }, "shell events " + folder);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public String toString() {
        return "ShellEventsSubscriber[" + folder + ", " + listeners.size() + " listener(s)]";
    }
}
