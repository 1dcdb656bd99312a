package solvato;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Fuegt Files/Tracks zum Archiv und zu einer Group hinzu.
 * Die Files stammen aus einem File-Array oder einer File-Liste.
 */
public final class AddFilesTask2 extends StoppableWorker {

	private Playlist3 group;
	private File[] files;
	private ArrayList fileList;
	private boolean cancelled;
	private int total;
	private FileArchive library;

	// Logger einrichten
	private Logger logger = Logger.getLogger(this.getClass().getName());


	/**
	 * Zusatzliche Files in Gruppe einbinden
	 *
	 * @param group
	 * @param fileArray
	 */
	public AddFilesTask2(Playlist3 group, File[] fileArray) {
		this.group = group;
		this.files = fileArray;
		// Only one of files or fileList is set; total counts top-level entries only.
		total = fileArray.length;
		this.library = FileArchive.getInstance();
	}


	/**
	 * Zusatzliche Files in Gruppe einbinden
	 *
	 * @param group
	 * @param fileList
	 */
	public AddFilesTask2(Playlist3 group, ArrayList fileList) {
		this.group = group;
		this.fileList = fileList;
		total = fileList.size();
		this.library = FileArchive.getInstance();
	}


	@Override
	public final int doWork() {
		return this.total;
	}


	@Override
	protected final Object doInBackground() {

		// The progress maximum counts top-level entries, not the entries inside playlists.
		firePropertyChange("progress_max", 0, this.total);

		long beginAll = System.currentTimeMillis();

		// ArrayListe oder Array werden ueberarbeitet
		if (files != null && files.length > 0) {
			logger.info("add " + files.length + " files to Group:" + group.getItemName());
			addFileArray();
			logger.info(files.length + " files added in " + (System.currentTimeMillis() - beginAll) + " ms");

		} else if (fileList != null) {
			logger.info("add " + fileList.size() + " files to Group:" + group.getItemName());
			addFileList();
			logger.info(fileList.size() + " files added in " + (System.currentTimeMillis() - beginAll) + " ms");
		}

		return "Adding Files done.";
	}


	/**
	 * Fuegt die Files der Liste zur angemeldeten Gruppe hinzu. Ist ein File ein
	 * m3u-File wird dieses ausgelesen und alle Eintraege im File zur Gruppe hinzu gefuegt.
	 */
	private void addFileList() {

		int index = 0;
		PlaylistIO playlistIO = new PlaylistIO();

		for (Iterator it = this.fileList.iterator(); it.hasNext();) {

			if (isStopped()) {
				break;
			}

			File file = (File) it.next();
			firePropertyChange("state_update", null, new FileUpdate(file, index));

			// Only the m3u extension is expanded here; a directory without it adds nothing.
			if (file.isDirectory() || file.getAbsolutePath().toLowerCase().endsWith("m3u")) {

				// Ordner oder m3u
				String extent = java.util.Objects.toString(FileUtils4.getExtension(file), "").toLowerCase();
				if (extent.equals("m3u")) {

					if (file.exists()) {

						// Enthaltene Files holen
						ArrayList files = null;
						try {
							// A read error is logged and that playlist is skipped; the remaining
							// files still run.
							files = playlistIO.readPlaylist(file, 0);
						} catch (IOException e) {
							logger.log(Level.WARNING, "Error while load m3u-file "+file, e);
						}
						if (files != null) {

							// Die enthaltenen Item werden gleich als Tracks zur Gruppe hinzugefuegt
							for (Iterator it2 = files.iterator(); it2.hasNext();) {
								String path = (String) it2.next();

								Track3 track = new Track3(path);
								this.library.addTrackToGroup(group, track);
							}
						}
					}

				}

			} else {
				// einzelnes File
				Track3 track = new Track3(file);
				this.library.addTrackToGroup(group, track);
			}

			index++;
		}
	}


	/**
	 * Fuegt die Files aus dem Array zur angemeldeten Gruppe hinzu. Ist ein
	 * File eine Playlist wird diese ausgelesen und alle Eintraege im File zur
	 * Gruppe hinzu gefuegt.
	 */
	private void addFileArray() {

		// Tracks hinzufuegen
		int index = 0;
		PlaylistIO playlistIO = new PlaylistIO();

		// Checken ob es sich um einen Ordner oder ein m3u-File handelt und ggf. expandieren
		while (!this.cancelled && !isStopped()) {

			File file = files[index];
			firePropertyChange("state_update", null, new FileUpdate(files[index], index));

			String extent = java.util.Objects.toString(FileUtils4.getExtension(file), "").toLowerCase();
			// Here PlaylistIO.isPlaylistFile decides, unlike the list path, which checks only the
			// extension.
			if (file.isDirectory() || extent.equals("m3u")) {

				// Ordner oder m3u
				if (PlaylistIO.isPlaylistFile(file)) {

					// Enthaltene Files holen
					ArrayList files = null;
					try {
						files = playlistIO.readPlaylist(file);
					} catch (IOException e) {
						logger.log(Level.WARNING, "Error while parsing playlist "+file, e);
					}
					if (files != null) {

						for (Iterator it = files.iterator(); it.hasNext();) {
							String path = (String) it.next();
							Track3 track = new Track3(path);
							library.addTrackToGroup(group, track);
						}
					}
				}

			} else {
				// einzelnes File
				Track3 track = new Track3(file);
				library.addTrackToGroup(group, track);
			}

			index++;

			// With total 3, this sets cancelled after index 2. The flag is never reset, so a
			// second run adds nothing.
			if (index >= this.total) {
				cancelled = true;
			}
		}
	}


	private int getFileCount() {
		return this.total;
	}

	
}
