/*
 * A filter stream that works in one of two modes, chosen by options. With bit 0x1 clear, it reads
 * Base64 text from the wrapped stream and returns the decoded bytes. With bit 0x1 set, it reads
 * raw bytes and returns their Base64 characters. Both modes convert one group at a time through
 * Base64Codec, and read(byte[], int, int) is built on the single-byte read.
 */
package solvato;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Base64InputStream extends FilterInputStream
{
	private boolean breakLines; 
	private boolean urlSafe;    
	private int bufferLength;         private int options;               private byte[] decodeTable; 
	private byte[] buffer;            private int bufferPos;          private int decodedLength;   private byte[] scratch;           private int lineCount;

	private Base64InputStream(InputStream in)
	{
		this(in, 0);
	}

	public Base64InputStream(InputStream in, int options)
	{
		super(in);
		// Line breaking is on unless bit 0x8 is set, and it only takes effect in the 0x1 mode.
		breakLines = ((options & 0x8) != 8);
		this.urlSafe = ((options & 0x1) == 1);
		// The size of one output group: four Base64 characters in the 0x1 mode, or three decoded
		// bytes otherwise.
		bufferLength = (urlSafe ? 4 : 3);
		buffer = new byte[bufferLength];
		// -1 means no group is buffered, so the next read must fetch one.
		bufferPos = -1;
		lineCount = 0;
		this.options = options; 
		Base64Codec.getEncodeTable(options);
		decodeTable = Base64Codec.getDecodeTable(options);
	}

	@Override
	public final int read() throws IOException
	{
		if (bufferPos < 0)
		{
			if (!urlSafe)
			{
				byte[] b4 = new byte[4];
				int i = 0;

				for (i = 0; i < 4; i++)
				{ 
					int b = 0;
				
					// skip whitespace and other non-Base64 characters
					do                 b = in.read();
					while ((b >= 0) && (decodeTable[(b & 0x7F)] <= -5));
				
					if (b < 0) {
						break;
					}                 b4[i] = (byte)b;       }
			
				// Exactly four characters make a group. End of input before the first character is
				// a clean end of stream, and one to three characters raise an IOException.
				if (i == 4)
				{
					// With padding, fewer than three bytes can come out, and decodedLength records
					// how many.
					decodedLength = Base64Codec.decode4to3(b4, 0, buffer, 0, options);
					bufferPos = 0;
				}
				else
				{
					if (i == 0) {
						return -1;
					}

					throw new IOException("Improperly padded Base64 input.");
				}
			}
			else
			{
				byte[] b3 = new byte[3];
				int numBinaryBytes = 0;

				for (int i = 0; i < 3; i++)
				{
					try
					{
						int b = in.read();
                    if (b >= 0)
						{
							b3[i] = (byte)b;
							numBinaryBytes++;
						}
						}
					catch (IOException e)
					{
						// An IOException on the first byte is rethrown. On a later byte, the group
						// is encoded from the bytes already read.
						if (i == 0) {
							throw e;
						}
						}
				}

				if (numBinaryBytes > 0)
				{
					Base64Codec.encode3to4(b3, 0, numBinaryBytes, buffer, 0, options);

					bufferPos = 0;
					// encode3to4 always yields four characters, however many input bytes there
					// were.
					decodedLength = 4;
				}
				else
				{
					return -1;
				}
			}
		}

		if (bufferPos >= 0)
		{
			// Ends the stream when a short decoded group is used up before bufferLength.
			if (bufferPos >= decodedLength) {
				return -1;
			}
        // After 76 characters a newline (10) is returned and the count resets. The buffered
        // character is left for the next call.
        if ((urlSafe) && (breakLines) && (lineCount >= 76))
			{
				lineCount = 0;
				return 10;
			}
			lineCount += 1;
			int b = buffer[(bufferPos++)];

			if (bufferPos >= bufferLength) {
				bufferPos = -1;
			}
			// The mask undoes sign extension, so callers get 0 to 255 and -1 stays reserved for
			// end of stream.
			return b & 0xFF;
		}
        throw new IOException("Error in Base64 code reading stream.");
	}

	@Override
	public final int read(byte[] dest, int off, int len) throws IOException
	{
		int i = 0;

		while (i < len)
		{
			int b = read();

			if (b >= 0)
			{
				dest[(off + i)] = ((byte)b);
				i++;
			}
			else
			{
				if (i == 0) {
					return -1;
				}
				break;     }
		}
		return i;
	}
}
