/*
 * Fetches a resource below the MadrixRemote's baseUrl on a background thread and returns its body
 * as one string. The base URL is read when the worker runs, so it follows the owner's current host
 * and port. Errors are logged on the owner's logger and rethrown, so they surface from get().
 */
package solvato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class UrlFetchWorker extends SwingWorker {

	/*
	 * UrlFetchWorker
	 */
	UrlFetchWorker(MadrixRemote q, String path) {
		super();
		this.owner = q;
		this.path = path;
	}
	
	/*
	 * Do exhausting work in background...
	 */
	@Override
	protected Object doInBackground() throws Exception {

		String result = new String();

		URL url = null;
		URLConnection connection = null;
		BufferedReader rd = null;
		InputStream is = null;
	
		// The path is appended as given, with no URL-encoding, so callers must pass it already
		// encoded.
		String urlStr = this.owner.baseUrl + path;
	
		try {
			url = new URL(urlStr);
		} catch (MalformedURLException e) {
			this.owner.logger.log(Level.INFO, "", e);
			throw e;
		}	

		try {
			connection = url.openConnection();
		} catch (IOException e) {
			this.owner.logger.log(Level.INFO, "", e);
			throw e;
		}

		if (connection != null) {
			try {
				connection.connect();
				is = connection.getInputStream();
			
				if (is != null) {
					rd = new BufferedReader(new InputStreamReader(is));
			
					String line = null;
					
					// Lines are concatenated without separators, so line breaks in the resource
					// are lost.
					while((line = rd.readLine()) != null) {
						result = result.concat(line);
					}
			
					rd.close();
					is.close();
				}
			} catch (IOException e) {
				this.owner.logger.log(Level.INFO, "", e);
				throw e;
			}
		}
	
		// Fired only after a successful read, since every exception is rethrown before this point.
		firePropertyChange("task_done", false, true);
		
		return result;
	}

	/* member variables */
	private String path;
	private MadrixRemote owner;
	
}
