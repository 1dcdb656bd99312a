/*
 * Sends one command to the MadrixRemote's HTTP endpoint on a background thread and returns the
 * reply body as a single string. The command is URL-encoded and appended to the owner's baseUrl,
 * read when the worker runs, so host or port changes made before execution apply. Every failure is
 * logged on the owner's logger and rethrown, so it surfaces from get(). VersionFetchWorker reads
 * the returned string through get().
 */
package solvato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class CommandWorker extends SwingWorker {

	/*
	 * CommandWorker
	 */
	CommandWorker(MadrixRemote q, String command) {
		super();
		this.owner = q;
		this.command = command;
	}
	
	/*
	 * Do exhausting work in background...
	 */
	@Override
	protected Object doInBackground() throws Exception {

		// Stays empty when the connection yields no input stream, and an empty reply is what
		// VersionFetchWorker reads as no connection.
		String result = new String();

		URL url = null;
		HttpURLConnection connection = null;
		BufferedReader rd = null;
		InputStream is = null;
	
		// the command is URL-encoded
		String urlStr = this.owner.baseUrl + URLEncoder.encode(this.command);
	
		try {
			url = new URL(urlStr);
		} catch (MalformedURLException e) {
			this.owner.logger.log(Level.INFO, "", e);
			throw e;
		}	

		try {
			connection = (HttpURLConnection) url.openConnection();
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
					
					// Lines are joined with no separator, so a reply of "a" then "b" becomes "ab".
					while((line = rd.readLine()) != null) {
						result = result.concat(line);
					}
			
					rd.close();
					is.close();
				}
		
				connection.disconnect();
			} catch (IOException e) {
				this.owner.logger.log(Level.INFO, "", e);
				throw e;
			}
		}
	
		// Reached only after the whole body was read; any thrown exception skips this event.
		firePropertyChange("task_done", false, true);
		
		return result;
	}

	/* member variables */
	private MadrixRemote owner;
	private String command;
	
}
