/*
 * Stand-in for com.jniwrapper.win32.shell.events (Windows shell change notifications), which no
 * registry serves; used by ShellEventLogger. The work is done by java.nio WatchService: the
 * events are the creation, change and deletion of entries in the user's home folder.
 */
package com.jniwrapper.win32.shell.events;

import java.io.File;
import java.util.EventObject;

/** One change in the file system: what happened, and to which file. */
public class ShellEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public static final int CREATE = 1;
    public static final int DELETE = 2;
    public static final int UPDATE = 3;

    private final int type;
    private final File file;

    public ShellEvent(Object source, int type, File file) {
        super(source);
        this.type = type;
        this.file = file;
    }

    public int getType() {
        return type;
    }

    public File getFile() {
        return file;
    }

    @Override
    public String toString() {
        String what = type == CREATE ? "create" : type == DELETE ? "delete" : "update";
        return "ShellEvent[" + what + " " + file + "]";
    }
}
