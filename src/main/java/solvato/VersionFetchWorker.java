package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * A background worker that fetches the MADRiX version and product string
 * in a background thread instead of on the event dispatching thread.
 *
 */
final class VersionFetchWorker extends SwingWorker {

	/**
	 * Both requests are started before either is awaited, so they can run at once. If either get()
	 * throws, its string keeps the empty default.
	 */
	@Override
	protected final Object doInBackground() throws Exception {
		// get the version
		SwingWorker worker1 = MadrixRemote.getInstance().sendCommandAsync("GetProduct");
		SwingWorker worker2 = MadrixRemote.getInstance().sendCommandAsync("GetVersion");
		worker1.execute();
		worker2.execute();
		product = (String) worker1.get();
		version = (String) worker2.get();
		return null;
	}
	
	/*
	 * Show the result in the status area
	 */
	@Override
	protected final void done() {
		// succeeded?
		if (product.length() > 0 && version.length() > 0) {
			panel.statusArea.setText(panel.translator.getText("setup/lightcontroller/jlabel[@id='connected']/text") + " " + product + " " + version);
		}
		else {
			// failed
			String error = panel.translator.getText("setup/lightcontroller/jlabel[@id='no_connection']/text");
			panel.statusArea.setText(error);
		}
	}

    /*
     * Member variables
     */
    private String product = "";
    private String version = "";
    private LightControllerPanel2 panel;

    /*
     * Constructor
     */
    VersionFetchWorker(LightControllerPanel2 p) {
    	super();
    	panel = p;
    }

}
