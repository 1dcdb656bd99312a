/*
 * Holds two separate things: a static helper that opens a URL by running an operating-system
 * command, and a mutable record of a header, six format fields, a table and raw data. All fields
 * are public and also reachable through getters and setters. Only writeHeader serializes the
 * record; it writes the header and format fields, not the table or data.
 */
package solvato;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Record with a header and format fields that can be written to a file, plus a
 * table and raw data.
 *
 */
public class TrackRecord
{
    private static final String WINDOWS_OS_NAME="Windows";
    private static final String RUNDLL_COMMAND="rundll32";
    private static final String FILE_PROTOCOL_HANDLER_ARGS="url.dll,FileProtocolHandler";
    private static final String NETSCAPE_COMMAND="netscape";
    private static final String NETSCAPE_REMOTE_ARG="-remote openURL";

    private static void openBrowser(String url)
    {
        String command = null;
        boolean isWindows = false;
        String osName = null;

        // A missing os.name property counts as non-Windows. The match is a case-sensitive prefix
        // test, so only names beginning with "Windows" take the Windows branch.
        if(((osName = System.getProperty("os.name")) != null) &&
            osName.startsWith(WINDOWS_OS_NAME))
        {
            isWindows = true;
        }

        try
        {
            if(isWindows)
            {
                // On Windows the URL goes to the file protocol handler in a single command, and
                // the method does not wait for it to finish.
                command = RUNDLL_COMMAND + " " +
                    FILE_PROTOCOL_HANDLER_ARGS + " " + url;
                Runtime.getRuntime().exec(command);
            }
            else
            {
                // On other systems the first attempt passes the URL, wrapped in parentheses, to
                // the remote-open argument of the browser command.
                command = NETSCAPE_COMMAND + " " +
                    NETSCAPE_REMOTE_ARG + "(" + url + ")";
                Process p = Runtime.getRuntime().exec(command);

                try
                {
                    // waitFor blocks the calling thread until the first command ends. Any nonzero
                    // exit code triggers a second launch with the URL as a plain argument, and
                    // that launch's result is not checked.
                    int exitCode = p.waitFor();
                    if (exitCode != 0)
                    {
                        command = NETSCAPE_COMMAND + " " + url;
                        Runtime.getRuntime().exec(command);
                    }
                }
                catch(InterruptedException x)
                {
                    // Failures are only printed to standard error; the caller gets no exception or
                    // return value.
                    System.err.println("Error bringing up browser, cmd='" +
                        command + "'");
                    System.err.println("Caught: " + x);
                }
            }
        }
        catch(IOException x)
        {
            System.err.println("Could not invoke browser, command=" + command);
            System.err.println("Caught: " + x);
        }
    }

    /**
     * Applies the same os.name prefix test as openBrowser.
     */
    private static boolean isWindows()
    {
        boolean isWindows = false;
        String osName = null;

        if(((osName = System.getProperty("os.name")) != null) &&
            (osName.startsWith(WINDOWS_OS_NAME)))
        {
            isWindows = true;
        }
        return isWindows;
    }

    private static int HEADER_SIZE = 24;

    public DataRecord header;
	public short format;
	public short channelCount;
	public int offset;
	public int length;
	public short blockSize;
	public short bitDepth;

	private TrackRecord(DataRecord header, short format, short channelCount, int offset, int length, short blockSize, short bitDepth) {
		this.header = header;
		this.format = format;
		this.channelCount = channelCount;
		this.offset = offset;
		this.length = length;
		this.blockSize = blockSize;
		this.bitDepth = bitDepth;
	}

	public DataRecord getHeader() {
		return header;
	}

	public void setHeader(DataRecord header) {
		this.header = header;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public short getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(short blockSize) {
		this.blockSize = blockSize;
	}

	public short getChannelCount() {
		return channelCount;
	}

	public void setChannelCount(short channelCount) {
		this.channelCount = channelCount;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public short getBitDepth() {
		return bitDepth;
	}

	public void setBitDepth(short bitDepth) {
		this.bitDepth = bitDepth;
	}

	public short getFormat() {
		return format;
	}

	public void setFormat(short format) {
		this.format = format;
	}

	/**
	 * Writes the header, then format, channelCount, offset, length, blockSize and bitDepth, in
	 * that order. Anything that reads this layout must use the same order and widths: short,
	 * short, int, int, short, short.
	 */
	private static void writeHeader(RandomAccessFile file, TrackRecord r) throws IOException {
		DataRecord.write(file, r.getHeader());
		DataWriter.writeShort(file, r.getFormat());
		DataWriter.writeShort(file, r.getChannelCount());
		DataWriter.writeInt(file, r.getOffset());
		DataWriter.writeInt(file, r.getLength());
		DataWriter.writeShort(file, r.getBlockSize());
		DataWriter.writeShort(file, r.getBitDepth());
	}

	private static int TABLE_SIZE = 12;

	public GifWriter table = null;
	public byte[] data = null;

	/**
	 * Sets only the table and data. The header stays null and the format fields stay zero.
	 */
	private TrackRecord(GifWriter table, byte[] data) {
		this.table = table;
		this.data = data;
	}

	public GifWriter getTable() {
		return table;
	}

	public void setTable(GifWriter table) {
		this.table = table;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	/**
	 * Leaves every field at its default: null references and zero numbers.
	 */
	public TrackRecord() {
	}
}
