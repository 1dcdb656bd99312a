package solvato;

/**
 * A thread is used for checking if Bonjour is installed, while a busy indicator
 * is displayed within the IPodUploadDialog.
 *
 */
final class BonjourCheckThread extends Thread {
	// reference
	private IPodUploadDialog owner;
	
	BonjourCheckThread( IPodUploadDialog owner ) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		// perform the check
		boolean isAvailable = false;
		try {
			// A missing Bonjour class surfaces as NoClassDefFoundError and counts as not
			// available.
			isAvailable = BonjourInstaller.isBonjourAvailable();
		} catch( NoClassDefFoundError ex ) { ex.printStackTrace(); }
		
		// Not available shows the install instructions with a recheck link; available shows the
		// received files.
		if( !isAvailable ) {
			owner.showTestDialog();
		} else {
			owner.setContent(owner.bodyPanel, owner.buttonBar.getComponent(), owner.clearButton);
		}
	}

}
