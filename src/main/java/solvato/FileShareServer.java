/*
 * Receives files from a peer through a TCP server socket and holds the chunk framing shared with
 * FileSendTask. Every chunk is a long payload length, an int chunk id, the payload and an int
 * checksum, which is always written as 0. A receiving session reads the file list, count and total
 * size, answers a begin chunk with a save-location status, and then for each file answers a name
 * chunk, gathers tags and writes data chunks under saveDir. The accept loop runs on its own
 * thread, one client at a time, while cancelFile and acceptFile change skippedFiles from other
 * threads.
 */
package solvato;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class FileShareServer implements Runnable {

	private static final int DEFAULT_PORT = 7795;

	/**
	 * Payload length declared by every int chunk, so readNumber reads it back as one int.
	 */
	private static final int SIZE_FIELD_LENGTH = 4;
	static final int BUFFER_SIZE = 8192;

	private static final Charset UTF8 = Charset.forName("UTF-8"); //$NON-NLS-1$

	static final int CHUNK_RESPONSE = 0x41434B4E; //ACKN Response
	static final int CHUNK_COMMAND = 0x704F5254; //pORT
	static final int CHUNK_BEGIN = 0x6C4F4341; //lOCA Begin
	static final int CHUNK_FILE_COUNT = 0x74434E54; //tCNT File Count
	static final int CHUNK_TOTAL_SIZE = 0x744C454E; //tLEN Total Size
	static final int CHUNK_FILE_PATH = 0x61535354; //aSST File Path
	static final int CHUNK_FILE_SIZE = 0x73495A45; //sIZE File Size
	static final int CHUNK_TRACK_LENGTH = 0x64555241; //dURA Track Length
	static final int CHUNK_TAG = 0x74455874; //tEXt Tag
	static final int CHUNK_IMAGE = 0x61504943; //aPIC Image
	static final int CHUNK_FILE_NAME = 0x4E414D45; //NAME File Name
	static final int CHUNK_FILE_DATA = 0x49444154; //IDAT File Data
	static final int CHUNK_END = 0x49454E44; //IEND End

	static final int STATUS_ACCEPTED = 202;
	static final int STATUS_BAD_REQUEST = 400;
	static final int STATUS_FORBIDDEN = 403;
	static final int STATUS_UNSUPPORTED_TYPE = 415;
	static final int STATUS_INSUFFICIENT_STORAGE = 507;

	Logger logger = Logger.getLogger(getClass().getName());
	private ServerSocket serverSocket;
	private Thread serverThread;

	private File saveDir; // Verzeichnis in dem Dateien gespeichert werden.
	/**
	 * A file in this set is refused once when its name is offered and is abandoned mid-transfer in
	 * receiveFile. Every access except one removal in receiveFile synchronizes on the set.
	 */
	private final HashSet skippedFiles = new HashSet(); // Dateien, die nicht gespeichert werden sollen.

	private int receiveTimeout = 30000;
	private int sendTimeout = 60000;
	/**
	 * These counters are fields, so they accumulate across sessions. receiveFiles adds each
	 * session's count and size and subtracts them again after a rejection or a finished session.
	 */
	private int totalFiles; // Anzahl aller Dateien
	private int fileIndex; // Index in der Datenei, die aktuell gespeichert wird.
	private long totalBytes; // Anzahl aller Bytes.
	private long pendingBytes;

	BuddyShareService listener;

	protected FileShareServer(BuddyShareService l) {
		listener = l;
		setServerRunning(true);
	}

	/**
	 * Prints a constant declaration line with the four characters of the tag packed as hex bytes,
	 * in the form used by the chunk ids above.
	 */
	private static void printChunkTag() {
		String tag = "aSST";
		System.out.println(String.format(" = 0x%02X%02X%02X%02X; //%s", (int) tag.charAt(0), (int) tag.charAt(1), (int) tag.charAt(2), (int) tag.charAt(3), tag));
	}

	/**
	 * The declared payload size picks the width. Zero or less reads nothing and gives 0, 1 reads a
	 * byte, 2 a short, 3 or 4 an int, and more than 4 a long. For example, writeLongChunk declares
	 * 8, which is read as one long.
	 */
	static Number readNumber(DataInputStream in, long size) throws IOException {
		if (size <= 0) {
			return 0;
		}
		if (size <= 1) {
			return in.readByte();
		} else if (size <= 2) {
			return in.readShort();
		} else if (size > 4) {
			return in.readLong();
		} else {
			return in.readInt();
		}
	}

	/**
	 * Reads exactly size bytes in blocks of up to BUFFER_SIZE and decodes each block as UTF-8. It
	 * throws EOFException if the stream ends first.
	 */
	private static String readString(DataInputStream in, long size) throws IOException {
		assert size <= Integer.MAX_VALUE;
		StringBuilder text = new StringBuilder((int) Math.max(0, Math.min(size, BUFFER_SIZE)));
		byte[] rawBuffer = new byte[BUFFER_SIZE];
		while (size > 0) {
			int length = in.read(rawBuffer, 0, (int) Math.min(rawBuffer.length, size));
			if (length < 0) {
				throw new EOFException();
			}
			text.append(new String(rawBuffer, 0, length, UTF8));
			size -= length;
		}
		return text.toString();
	}

	/**
	 * Reads one response chunk and returns its value. If the chunk id is not CHUNK_RESPONSE, it
	 * returns STATUS_BAD_REQUEST after consuming only the length and the id.
	 */
	static int readStatus(DataInputStream in) throws IOException {
		long size = in.readLong();
		if (in.readInt() != CHUNK_RESPONSE) {
			return STATUS_BAD_REQUEST;
		}
		int status = readNumber(in, size).intValue();
		in.readInt(); // checksum.
		return status;
	}

	static void writeIntChunk(DataOutputStream out, int chunkId, int data) throws IOException {
		assert chunkId == CHUNK_RESPONSE || chunkId == CHUNK_COMMAND || chunkId == CHUNK_BEGIN || chunkId == CHUNK_FILE_COUNT;
		out.writeLong(SIZE_FIELD_LENGTH);
		out.writeInt(chunkId);
		out.writeInt(data);
		out.writeInt(0); // checksum.
	}

	private static void writeLongChunk(DataOutputStream out, int chunkId, long data) throws IOException {
		assert chunkId == CHUNK_FILE_SIZE || chunkId == CHUNK_TRACK_LENGTH || chunkId == CHUNK_TOTAL_SIZE;
		out.writeLong(8);
		out.writeInt(chunkId);
		out.writeLong(data);
		out.writeInt(0); // checksum.
	}

	static void writeStringChunk(DataOutputStream out, int chunkId, String text) throws IOException {
		assert chunkId == CHUNK_FILE_PATH || chunkId == CHUNK_TAG || chunkId == CHUNK_FILE_NAME || chunkId == CHUNK_END;
		// A null text gives a zero-length payload, which writeFileList and FileSendTask use as an
		// end marker.
		byte[] buffer = text == null ? new byte[0] : text.getBytes(UTF8);
		out.writeLong(buffer.length);
		out.writeInt(chunkId);
		out.write(buffer);
		out.writeInt(0); // checksum.
	}

	static void writeTagChunk(DataOutputStream out, String tagType, String tagValue) throws IOException {
		assert tagType != null && tagType.length() > 0 && tagType.indexOf(0) < 0;
		// The payload is the key, a NUL and the value, for example Artist, NUL, the name. The
		// receiver splits at the first NUL, which is why the assertion rejects a key containing
		// one.
		writeStringChunk(out, CHUNK_TAG, tagType.concat("\0").concat(tagValue));
	}

	static void skipBytes(DataInputStream stream, long mark) throws IOException {
		byte[] rawBuffer = new byte[BUFFER_SIZE];
		// Passing -1 discards only bytes already available, without blocking. Any other value
		// reads exactly mark bytes or throws EOFException.
		if (mark == -1) { // Clear the stream.
			while (stream.available() > 0) {
				stream.read(rawBuffer);
			}
		} else {
			// Clear the stream up to the mark.
			while (mark > 0) {
				int read = stream.read(rawBuffer, 0, (int) Math.min(mark, rawBuffer.length));
				if (read < 0) {
					throw new EOFException();
				}
				mark -= read;
			}
		}
	}

	private static File numberedFile(File file, int number) {
		return new File(file.getParent(), numberedName(file.getName(), number));
	}

	/**
	 * The number goes before the last dot: song.mp3 with 2 gives "song (2).mp3". A name whose only
	 * dot is at index 0, such as .cfg, gets the suffix at the end.
	 */
	private static String numberedName(String name, int number) {
		int index = name.lastIndexOf('.');
		if (index > 0) {
			return name.substring(0, index) + " (" + number + ")" + name.substring(index);
		} else {
			return name + " (" + number + ")";
		}
	}

	private static File uniqueFile(File folder, String name) {
		if (name == null || name.length() <= 0) {
			name = "Unknown";
		}
		String uniqueName = name;

		// The first pass checks the plain name and each later pass checks the suffix set by the
		// pass before. The names tried are therefore the plain one and copies (2) through (998),
		// and null is returned when all of them exist.
		for (int i = 2; i < 1000; i++) {
			File file = new File(folder, uniqueName);
			if (!file.exists()) {
				return file;
			} else {
				// No more than 1000 copies of the file!
				uniqueName = numberedName(name, i);
			}
		}
		return null;
	}

	/** Öffnet einen Server-Socket auf dem Standard-Port oder dem nächsten freien Port. */
	private ServerSocket openServerSocket(int port) {
		// Tries ports from DEFAULT_PORT upward and returns the first that binds; getPort reports
		// which one was chosen.
		for (int i = DEFAULT_PORT; i <= 0xffff; i++) {
			try {
				ServerSocket socket = new ServerSocket(i);
				logger.info("Server started at port " + socket.getLocalPort());
				return socket;
			} catch (IOException e) {
				if (i == 0) {
					return null;
				}
			}
		}
		return null;
	}

	public void run() {
		// Each client is handled to completion on this thread before the next accept. Closing
		// serverSocket through setServerRunning(false) makes accept throw, which ends the loop.
		while (serverSocket != null) {
			try {
				Socket client;
				if ((client = serverSocket.accept()) != null) {
					// The timeout applies to every blocking read of the session, so a stalled
					// sender ends receiveFiles with an IOException.
					client.setSoTimeout(receiveTimeout);
					receiveFiles(client);
				}
			} catch (IOException e) {
				break;
			}
		}
	}

	protected final void setServerRunning(boolean enable) {
		// Opens a socket only when none is open and closes only an open one, so repeated calls
		// with the same flag do nothing.
		if (enable && serverSocket == null) {
			if ((serverSocket = openServerSocket(DEFAULT_PORT)) == null) {
				listener.notifyMessage("Can not receive files. No ports available.");
				logger.severe("Can not receive files. No ports available.");
			} else {
				new Thread(this).start();
			}
		} else if (!enable && serverSocket != null) {
			try {
				serverSocket.close();
				serverSocket = null;
			} catch (IOException e) {
				logger.log(Level.WARNING, "", e);
			}
		}
	}

	/** Setzt das Zeitlimit innerhalb der Dateien empfangen werden. Wird es überschritten wird das Empfangen abgebrochen. */
	public final void setReceiveTimeout(int milliSeconds) {
		receiveTimeout = milliSeconds;
	}

	/** Setzt das Zeitlimit innerhalb der Dateien gesendet werden. Wird es überschritten wird das Senden abgebrochen. */
	public final void setSendTimeout(int milliSeconds) {
		sendTimeout = milliSeconds;
	}

	/** Sendet die übergebenen Dateien an den eingestellten Buddy. */
	protected final boolean sendFiles(File dir, ArrayList files, UploadLocation uploadLocation) {
		if (listener.getBuddyPort() < 0) {
			listener.notifyMessage("No receiver selected.");
			return false;
		}

		Socket client = null;
		DataOutputStream out = null;
		DataInputStream in;

		try {
			client = new Socket(listener.getBuddyAddress(), listener.getBuddyPort());
			// Bounds each blocking read in FileSendTask, such as waiting for the receiver's status
			// replies.
			client.setSoTimeout(sendTimeout);
			out = new DataOutputStream(client.getOutputStream());
			in = new DataInputStream(client.getInputStream());
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			listener.notifyMessage(e.getMessage());
			return false;
		}
		// Returns as soon as the task is started, not when the transfer ends. The task owns out,
		// in and client and closes them.
		new FileSendTask(this, out, dir, files, uploadLocation, in, client).execute();
		return true;
	}

	long writeFileList(DataOutputStream out, File rootDirectory, ArrayList files) throws IOException {
		int count = 0; // number of files to be sent.
		long totalSize = 0; // total size of files to be sent.
		for (Iterator iterator = files.iterator(); iterator.hasNext();) {
			File file = (File) iterator.next();
			long length = file.isFile() ? file.length() : 0;
			// Directories and empty files are left out here and in FileSendTask alike, so the
			// announced count matches the files actually offered.
			if (length > 0) {
				count++;
				totalSize += length;
				String path = relativePath(rootDirectory, file);
				writeStringChunk(out, CHUNK_FILE_PATH, path);
				writeLongChunk(out, CHUNK_FILE_SIZE, length);
			}
		}
		if (count > 0) {
			// The receiver announces each listed file only when the next path arrives, so this
			// empty path flushes the last entry. With no files there is nothing to flush.
			writeStringChunk(out, CHUNK_FILE_PATH, null); // Write end marker.
		}
		writeIntChunk(out, CHUNK_FILE_COUNT, count);
		writeLongChunk(out, CHUNK_TOTAL_SIZE, totalSize);
		return totalSize;
	}

	static String relativePath(File root, File file) {
		// Removes the root path from the parent and appends the name. For example, root /music and
		// file /music/a/b.mp3 give /a plus /b.mp3, and stripping the leading separator leaves
		// a/b.mp3.
		String path = file.getParent().replace(root.getPath(), "") + File.separator + file.getName();
		if (path.startsWith(File.separator)) {
			path = path.substring(1);
		}
		return path;
	}

	private boolean receiveFiles(Socket client) {
		if (client == null || client.isClosed()) {
			return false;
		}

		int count = 0;
		long size = 0, mark = 0, length = 0, trackTime = 0;
		String path = null, artist = null, title = null;
		BufferedImage image = null;
		// blocked stays true only when the session reaches CHUNK_END. A rejected begin chunk or
		// any IOException sets it false, and the cleanup at the end runs only for true.
		boolean blocked = true;
		DataInputStream in = null;
		DataOutputStream out = null;

		try {
			in = new DataInputStream(client.getInputStream());
			out = new DataOutputStream(client.getOutputStream());
			while (true) {
				try {
					mark = in.readLong();
					int chunkType = in.readInt();
					// The chunk id is logged as its four bytes read as characters, highest byte
					// first.
					logger.info(String.format("Chunk %c%c%c%c with length %d receiving...", (chunkType >>> 24), (chunkType >> 16) & 0xFF, (chunkType >> 8) & 0xFF, chunkType & 0xFF, mark));

					if (chunkType == CHUNK_FILE_COUNT) { // 4 bytes data.
						count = readNumber(in, mark).intValue();
						in.readInt(); // checksum.
						// Adds to the shared counters. These amounts are removed again after a
						// rejection or once the session completes.
						totalFiles += count;
					} else if (chunkType == CHUNK_TOTAL_SIZE) { // 8 bytes data.
						size = readNumber(in, mark).longValue();
						in.readInt(); // checksum.
						totalBytes += size;
					} else if (chunkType == CHUNK_BEGIN) {
						// Start receiving.
						listener.notifyTransfer(12, null, pendingBytes, totalBytes, fileIndex, totalFiles);

						int uploadLocation = readNumber(in, mark).intValue();
						in.readInt(); // checksum.

						// size holds the total-size chunk value, so the free-space check covers
						// the whole batch. This relies on writeFileList sending that chunk before
						// the begin chunk.
						int status = checkSaveLocation(uploadLocation, size);
						if (status != STATUS_ACCEPTED) {
							totalFiles -= count;
							totalBytes -= size;
							blocked = false;
						}
						writeIntChunk(out, CHUNK_RESPONSE, status);
						if (!blocked) {
							break;
						}
					} else if (chunkType == CHUNK_FILE_NAME) {
						path = readString(in, mark);
						in.readInt(); // checksum.
						writeIntChunk(out, CHUNK_RESPONSE, isAccepted(path) ? STATUS_ACCEPTED : STATUS_UNSUPPORTED_TYPE);
					} else if (chunkType == CHUNK_FILE_PATH) {
						// Each new path first announces the previous entry with the size and
						// metadata gathered for it. The empty terminator path therefore flushes
						// the last entry and leaves path empty.
						if (path != null && path.length() > 0) {
							listener.notifyItem(path, length, trackTime, artist, title, image);
						}

						path = readString(in, mark);
						length = 0;
						trackTime = 0;
						artist = null;
						title = null;
						image = null;
						in.readInt(); // checksum.
					} else if (chunkType == CHUNK_FILE_SIZE) {
						length = readNumber(in, mark).longValue();
						in.readInt(); // checksum.
					} else if (chunkType == CHUNK_TRACK_LENGTH) {
						trackTime = readNumber(in, mark).longValue();
						in.readInt(); // checksum.
					} else if (chunkType == CHUNK_TAG) {
						String tagKey = null;
						String tagValue = readString(in, mark);
						in.readInt(); // checksum.
						int separatorIndex = tagValue.indexOf('\0');
						// A separator at index 0 or a missing separator leaves tagKey null, so the
						// tag is ignored.
						if (separatorIndex > 0) {
							tagKey = tagValue.substring(0, separatorIndex); // "Title" or "Artist"
							tagValue = tagValue.substring(separatorIndex + 1);
						}
						if ("Artist".equals(tagKey) && tagValue.length() > 0) { //$NON-NLS-1$
							artist = tagValue;
						} else if ("Title".equals(tagKey) && tagValue.length() > 0) { //$NON-NLS-1$
							title = tagValue;
						}
					} else if (chunkType == CHUNK_IMAGE) {
						// Reads the whole image payload into memory before decoding. A decode
						// failure is ignored and leaves image null.
						ByteArrayOutputStream data = new ByteArrayOutputStream((int) Math.max(0, Math.min(mark, BUFFER_SIZE)));
						byte[] rawBuffer = new byte[BUFFER_SIZE];
						long remaining = mark;
						// Fill the buffer.
						while (remaining > 0) {
							int read = in.read(rawBuffer, 0, (int) Math.min(rawBuffer.length, remaining));
							if (read < 0) {
								throw new EOFException();
							}
							data.write(rawBuffer, 0, read);
							remaining -= read;
						}
						in.readInt(); // checksum.
						try {
							image = ImageIO.read(new ByteArrayInputStream(data.toByteArray()));
						} catch (Throwable exc) {
							// Ignore.
						}
					} else if (chunkType == CHUNK_FILE_DATA) {
						// path is the one from the latest name chunk that this receiver accepted.
						receiveFile(in, mark, path);
						in.readInt(); // checksum.
					} else if (chunkType == CHUNK_END) { // All ready.
						break;
					} else {
						logger.info(String.format("Unknown chunk %c%c%c%c with length %d received.", (chunkType >>> 24), (chunkType >> 16) & 0xFF, (chunkType >> 8) & 0xFF, chunkType & 0xFF, mark));
						// An unknown chunk is skipped by its declared length plus the four
						// checksum bytes, which keeps the stream aligned on the next chunk header.
						skipBytes(in, mark + 4); // Bytes + checksum
					}
				} catch (IOException e) {
					logger.log(Level.WARNING, "", e);
					String message = e.getMessage();
					// EOFException from a truncated stream usually has no message, so a readable
					// one is substituted.
					if (message == null && e instanceof EOFException) {
						message = "Transfer ended unexpected.";
					}
					listener.notifyMessage(message);
					blocked = false;
					break;
				}
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "", e);
			listener.notifyMessage(e.getMessage());
			blocked = false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
				if (client != null) {
					client.close();
				}
			} catch (IOException e) {
				// Ignore.
			}
		}

		// After a completed session, this session's count and size are removed from the shared
		// counters.
		if (blocked) {
			listener.notifyTransfer(13, null, totalBytes, pendingBytes, totalFiles, fileIndex);
			totalFiles -= count;
			fileIndex -= count;
			totalBytes -= size;
			pendingBytes -= size;
		}
		return blocked;
	}

	private int checkSaveLocation(int uploadLocation, long size) {
		// Only the file-chooser location changes saveDir, taking the listener's file or the
		// dialog's choice. Other location codes reuse the previous saveDir.
		if (uploadLocation == UploadLocation.UPLOAD_LOCATION_USER_FILECHOOSER.code) {
			if (listener.getFile() != null) {
				saveDir = listener.getFile();
			} else {
				if (saveDir == null) {
					saveDir = DesktopUtils.getMusicDir();
				}
				FileChooserDialog dialog = new FileChooserDialog(WindowUtils2.getActiveFrame(), 1, "Save Files to...", saveDir, false);
				saveDir = dialog.showDialog();
			}
		}

		if (saveDir == null) {
			listener.notifyMessage("Download canceled.");
			return STATUS_FORBIDDEN;
		} else {
			// A chosen file is replaced by its folder, so data is always saved into a directory.
			if (saveDir.isFile()) {
				saveDir = saveDir.getParentFile();
			}
			saveDir.mkdirs();
			// Rejects a batch only when the size is known and the folder exists. For example, 5 GB
			// announced against 2 GB free returns STATUS_INSUFFICIENT_STORAGE.
			if (size > 0 && saveDir.isDirectory() && size > saveDir.getFreeSpace()) {
				listener.notifyMessage("Not enough free space.");
				return STATUS_INSUFFICIENT_STORAGE;
			}
		}
		return STATUS_ACCEPTED;
	}

	private static File chooseDirectory(File saveDir) {
		if (saveDir == null) {
			saveDir = DesktopUtils.getMusicDir();
		}
		FileChooserDialog dialog = new FileChooserDialog(WindowUtils2.getActiveFrame(), 1, "Save Files to...", saveDir, false);
		return dialog.showDialog();
	}

	private boolean isAccepted(String path) {
		if (path == null || path.length() <= 0) {
			return false;
		}
		File file = new File(path);
		synchronized (skippedFiles) {
			// A skip entry refuses the file once and is then removed, so a later offer of the same
			// path is accepted.
			if (!skippedFiles.contains(file)) {
				return true;
			} else {
				// Allow only one request.
				skippedFiles.remove(file);
				return false;
			}
		}
	}

	private void receiveFile(DataInputStream in, long size, String path) throws IOException {
		// The peer's relative path is resolved under saveDir, with a numbered suffix if a file of
		// that name already exists.
		File targetFile = uniqueFile(saveDir, path);
		// Paths sent by the peer must not lead out of the save directory.
		String basePath = (saveDir != null ? saveDir : new File(".")).getCanonicalPath() + File.separator;
		if (!targetFile.getCanonicalPath().startsWith(basePath)) {
			skipBytes(in, size);
			return;
		}
		// Data goes to a .part file and is renamed only after all bytes arrive, so an interrupted
		// transfer never carries the final name.
		File tempFile = new File(targetFile.getPath() + ".part");
		tempFile.getParentFile().mkdirs();
		// Used to store the file temporarily.
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tempFile));
		byte[] rawBuffer = new byte[BUFFER_SIZE];
		long imported = 0;
		int length = 0;
		int notify = 0;

		fileIndex++;
		listener.notifyTransfer(14, targetFile, 0, size, fileIndex, totalFiles);
		while (imported < size) {
			// A read may return fewer bytes than asked for. For a size of 20000 the requests are
			// 8192, 8192 and then 3616 bytes.
			if ((length = in.read(rawBuffer, 0, (int) Math.min(rawBuffer.length, size - imported))) > 0) {
				out.write(rawBuffer, 0, length);
				imported += length;
			}

			if (size > 0) {
				float percentage = imported * 100.0F / size;
				// Progress is reported only when the rounded percentage changes. For example, 8192
				// of 20000 bytes gives 40.96, which rounds to 41 and sends one event.
				if (Math.round(percentage) != notify) {
					notify = Math.round(percentage);
					listener.notifyTransfer(15, targetFile, imported, size, fileIndex, totalFiles);
				}
			}
			boolean skipped = false;
			synchronized (skippedFiles) {
				skipped = skippedFiles.contains(targetFile);
			}
			// When the file is cancelled or the stream has ended, the temp file is deleted and the
			// rest of the payload is drained. After end of stream that drain throws EOFException,
			// which receiveFiles reports as an unexpected end.
			if (skipped || length < 0) {
				skippedFiles.remove(targetFile);
				out.close();
				tempFile.delete();
				skipBytes(in, size - imported);
				return;
			}
		}
		out.close();
		// An existing empty file at the target is removed before the rename.
		if (targetFile.isFile() && targetFile.length() <= 0) {
			targetFile.delete();
		}
		tempFile.renameTo(targetFile);
		listener.notifyTransfer(16, targetFile, imported, size, fileIndex, totalFiles);
	}

	/**
	 * Marks a file as skipped. isAccepted refuses its name once, and receiveFile checks the target
	 * file after every buffer and abandons it.
	 */
	protected final void cancelFile(File tempFile) {
		if (tempFile != null) {
			synchronized (skippedFiles) {
				skippedFiles.add(tempFile);
			}
		}
	}

	/** Takes a file back that was skipped with cancelFile, so it is received when offered. */
	protected final void acceptFile(File file) {
		if (file != null) {
			synchronized (skippedFiles) {
				skippedFiles.remove(file);
			}
		}
	}

	protected final int getPort() {
		return serverSocket.getLocalPort();
	}
}
