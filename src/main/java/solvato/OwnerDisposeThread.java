package solvato;

/** A thread that disposes the startup timer. */
final class OwnerDisposeThread extends Thread {

    @Override
    public final void run() {
        // dispose runs on this new thread, not the one calling start().
        owner.dispose();
    }

    /** Constructor. */
    OwnerDisposeThread(final StartupTimer owner) {
        this.owner = owner;
    }

    private StartupTimer owner;

}
