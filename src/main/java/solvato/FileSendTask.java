/*
 * Streams a set of files to a peer on a SwingWorker background thread, using the chunk framing and
 * helpers of FileShareServer. It first writes the file list and a begin chunk carrying the upload
 * location code, then waits for the receiver's status. Only after acceptance does it send, for
 * each file, a name chunk, wait for a status reply, and then send optional tag chunks and a data
 * chunk, finishing with an end chunk. The streams and socket come from FileShareServer.sendFiles,
 * and this task closes them once the accepted branch finishes.
 */
package solvato;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

final class FileSendTask extends SwingWorker {

	private File baseDir;
	private DataOutputStream out;
	private DataInputStream input;
	private Socket socket;
	private UploadLocation location;
	private ArrayList files;
	private FileShareServer owner;

	FileSendTask(FileShareServer owner, DataOutputStream out, File baseDir, ArrayList files, UploadLocation location, DataInputStream input, Socket socket) {
		this.owner = owner;
		this.out = out;
		this.baseDir = baseDir;
		this.files = files;
		this.location = location;
		this.input = input;
		this.socket = socket;
	}

	/**
	 * Returns false when the whole list is rejected or a socket write fails. A local read error on
	 * one file stops the loop but still writes the end chunk and returns true.
	 */
	protected final Object doInBackground() throws IOException {
		long totalBytes = owner.writeFileList(out, baseDir, files);

		owner.listener.notifyTransfer(8, null, 0, totalBytes, 0, files.size());
		FileShareServer.writeIntChunk(out, FileShareServer.CHUNK_BEGIN, location.code);

		// Now, receiver has allocated some space.
		if (FileShareServer.readStatus(input) == FileShareServer.STATUS_ACCEPTED) {
			int index = 0;
			int notify = 0;
			try {
				byte[] buffer = new byte[FileShareServer.BUFFER_SIZE];
				for (Iterator iterator = files.iterator(); iterator.hasNext();) {
					File file = (File) iterator.next();
					// Uses the same filter as writeFileList, so the count and total size announced
					// earlier cover exactly the files sent here.
					if (!file.isFile() || file.length() <= 0) {
						continue;
					}

					long sent = 0;
					long length = file.length();
					// index counts only files that pass the filter, starting at 1, and is reported
					// as the number handled at the end.
					index++;
					owner.listener.notifyTransfer(10, file, 0, length, index, files.size());

					String relativePath = FileShareServer.relativePath(baseDir, file);
					FileShareServer.writeStringChunk(out, FileShareServer.CHUNK_FILE_NAME, relativePath);
					// The receiver answers every name chunk. It replies 415 for a file it chose to
					// skip; any other status that is not accepted also skips the file without
					// sending its data.
					int accepted = FileShareServer.readStatus(input);
					if (accepted == FileShareServer.STATUS_UNSUPPORTED_TYPE) {
						owner.listener.notifyMessage("The file " + relativePath + " was not accepted.");
						continue;
					} else if (accepted != FileShareServer.STATUS_ACCEPTED) {
						continue;
					}

					// Tag reading failures are swallowed so that a file without readable tags is
					// still sent.
					try {
						AudioTags tags = new AudioTags(file);
						if (tags.getArtist() != null && tags.getArtist().length() > 0) {
							FileShareServer.writeTagChunk(out, "Artist", tags.getArtist());
						}
						if (tags.getTitle() != null && tags.getTitle().length() > 0) {
							FileShareServer.writeTagChunk(out, "Title", tags.getTitle());
						}
					} catch (Throwable exc) {
					}

					// The data chunk header is written by hand because the payload is streamed
					// from disk rather than buffered. The receiver reads exactly length bytes and
					// then the trailing checksum int.
					out.writeLong(length); // File size
					out.writeInt(FileShareServer.CHUNK_FILE_DATA);

					int offset = 0;
					try {
						BufferedInputStream reader = new BufferedInputStream(new FileInputStream(file));
						while ((offset = reader.read(buffer)) >= 0) {
							out.write(buffer, 0, offset);
							sent += offset;

							if (length > 0) {
								float percentage = sent * 100.0F / length;
								if (Math.round(percentage) != notify) {
									notify = Math.round(percentage);
									owner.listener.notifyTransfer(11, file, sent, length, index, files.size());
								}
							}
						}
						reader.close();
					} catch (IOException e) {
						owner.logger.log(Level.WARNING, "", e);
						owner.listener.notifyMessage(e.getMessage());
						// Abandons the remaining files, but the end chunk below is still written.
						break;
					}
					out.writeInt(0); // checksum
				}
				FileShareServer.writeStringChunk(out, FileShareServer.CHUNK_END, null);
			} catch (IOException e) {
				owner.logger.log(Level.WARNING, "", e);
				owner.listener.notifyMessage(e.getMessage());
				return false;
			} finally {
				// TODO Welche Daten werden noch über dem Stream gesendet???
				if (input != null) {
					// Discards whatever the receiver has already sent before the streams and
					// socket are closed.
					FileShareServer.skipBytes(input, -1);
					input.close();
				}
				if (out != null) {
					out.close();
				}
				if (socket != null) {
					socket.close();
				}
			}
			owner.listener.notifyProgress(9, index, files.size());
			return true;
		} else {
			owner.listener.notifyMessage("The files were not accepted.");
			return false;
		}
	}

}
