/*
 * Stand-in for com.zeddware.jfreedb (a CDDB/freedb client), which no registry serves; used by
 * CddbReadWorker and TagManager. It speaks the CDDB protocol (CDDBP) over a socket to the server
 * named by the setting cddb.server (host:port, a system property), by default this machine.
 */
package com.zeddware.jfreedb;

/** The CDDB server could not be reached or answered with an error. */
public class FreedbException extends Exception {

    private static final long serialVersionUID = 1L;

    public FreedbException(String message) {
        super(message);
    }

    public FreedbException(String message, Throwable cause) {
        super(message, cause);
    }
}
