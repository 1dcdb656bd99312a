/*
 * Wraps the file share server of a BuddyShareService. The constructor hands the service to
 * FileShareServer, and setRunning switches the server on or off. Both report methods pass their
 * code to the inherited listener with a null second argument, so they differ only in name.
 */
package solvato;

/**
 * The file share server of the iOS upload: the FileShareServer that receives and sends files for
 * a BuddyShareService, started at once and switched on and off with setRunning. Status codes and
 * server events go to the service's listeners.
 */
public final class ShareServer extends FileShareServer {

    public ShareServer(BuddyShareService service) {
        super(service);
    }

    /** Opens (true) or closes (false) the server socket. */
    public void setRunning(boolean running) {
        setServerRunning(running);
    }

    /** Tells the service's listeners a new status code. */
    public void reportStatus(int status) {
        listener.notifyServerStatus(status, null);
    }

    /** Tells the service's listeners a server event (a status code). */
    public void reportServerEvent(int event) {
        listener.notifyServerStatus(event, null);
    }
}
