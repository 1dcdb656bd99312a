package solvato;

/**
 * Task to restore the last selected cd device.
 *
 */
final class CDDeviceRestoreTask implements Runnable {
	/** The owner component. */
	private OpenCdDialog owner;
	
	/**
	 * Instantiates a new cd device restore task.
	 * 
	 * @param owner the owner component.
	 */
	CDDeviceRestoreTask(final OpenCdDialog owner) {
		// run selects the saved index. JComboBox throws IllegalArgumentException if the index is
		// out of range, and a changed selection fires the combo's item listeners.
		this.owner = owner;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
        
		// restore last selected cd drive
        owner.driveCombo.setSelectedIndex(owner.preferences
                .getLastCDDeviceIndex());
        
	}
}
