/*
 * Holds a flag, a label and the owning sync worker; the private constructor leaves all three at
 * their default values.
 */
package solvato;

final class SyncStateHolder {

    // Private variables ///////////////////////////////////////////////////////
    /**
     * Flag.
     */
    private boolean flag;
    /**
     * Label.
     */
    private String label;
    /**
     * Owning collection synchronizer.
     */
    private FileArchiveSyncWorker2 owner;
    ///////////////////////////////////////////////////////////////////////////

    private SyncStateHolder(FileArchiveSyncWorker2 owner) {
    }
}
