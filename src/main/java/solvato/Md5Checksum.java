package solvato;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class to generate an MD5 checksum for a file
 */
public final class Md5Checksum {
	/** MD5 processor. */
    private MessageDigest digest = null;
    /** Buffer size. */
	private int bufferSize = 8192;
	/** Algorithm. */
	private String algorithm = "MD5";

    /** Hex image of the hash. */
	private String cachedHex = null;
	
	/** Logger object. */
	private Logger logger = Logger.getLogger(getClass().getName());

	/**
	 * Constructor.
	 */
    public Md5Checksum() {
        // initialize the MD5 digest
    	initDigest();
    }

    /**
     * Internal MD5 digest initializer.
     */
    private void initDigest() {
        // Cleared first so that a failed lookup leaves digest null instead of keeping an earlier
        // instance.
        this.digest = null;
        try {
            this.digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
           e.printStackTrace();
        }
    }
    /**
     * MD5 generator for String.
     * @param s String to calculate the checksum on.
     * @return Hex image of the hash.
     */
    private String hashString(final String s) {
        // The one digest is shared by every hash call on this object, so it is reset first and
        // calls on one instance must not overlap.
        digest.reset();
        // getBytes() uses the platform default charset, so the same string can give different
        // hashes on systems with different default encodings.
        digest.update(s.getBytes());

       	byte[] hashValue;
      	hashValue = digest.digest();
  
      	return toHex(hashValue);
    }

    /**
     * MD5 generator for File.
     * @param f File to calculate the checksum on.
     * @return Hex image of the hash.
     */
    private String hashFile(final File f) {
        FileInputStream is = null;
        try {
            is = new FileInputStream(f);
            Vector streams = new Vector();
            streams.add(is);
            return hashStreams(streams);
        } catch (FileNotFoundException e) {
        	logger.log(Level.WARNING, "", e);
            // A missing file gives an empty string, the same value hashStreams returns on a read
            // error, so callers cannot tell the two apart.
            return "";
        } finally {
            if (is != null) {
                try {
                    // hashStreams has already closed this stream through the sequence stream;
                    // closing it again has no effect.
                    is.close();
                } catch (IOException e1) {
                	logger.log(Level.WARNING, "", e1);
                }
            }
        }
    }

    /**
     * MD5 generator for an array of input streams in which each stream has
     * sequentially appended output of the previous stream.
     * @param streams Vector of input streams.
     * @return Hex image of the hash
     */
    public final String hashStreams(final Vector streams) {

    	String retVal = "";
    	DigestInputStream dis = null;
        SequenceInputStream sis = null;
        byte[] dataBytes = new byte[bufferSize];

        try {
        	digest.reset();
            // The streams are read in vector order, so the hash covers their concatenation:
            // streams "ab" and "c" hash the same as one stream "abc".
            sis = new SequenceInputStream(streams.elements());
            dis = new DigestInputStream(sis, digest);
            // The loop only drives the DigestInputStream, which feeds every byte read into digest;
            // the buffer contents are thrown away.
            while (dis.read(dataBytes,0,bufferSize) != -1) {
            }
            byte[] digest_temp;
          	// digest() also resets the MessageDigest for the next call.
          	digest_temp = digest.digest();
            retVal = toHex(digest_temp);
        } catch (Exception e) {
        	// Any failure, including a null digest, is logged and leaves retVal as the empty
        	// string.
        	logger.log(Level.WARNING, "", e);
        } finally {
            if (sis != null) {
                try {
                    sis.close();
                } catch (IOException e) {
                	logger.log(Level.WARNING, "", e);
                }
            }
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                	logger.log(Level.WARNING, "", e);
                }
            }
        }
        return retVal;
    }
    
    final private static String toHex(byte[] digest) {
		  StringBuffer buffer = new StringBuffer();
		  for (int i = 0; i < digest.length; i++) {
			  // Masking turns a signed byte such as -1 into 255, so toHexString gives "ff" rather
			  // than "ffffffff".
			  int value = digest[i]; value = value & 0xff;
			  String hex = Integer.toHexString(value);
			  // Values below 16 give one digit, e.g. 0x0a gives "a"; padding keeps two characters
			  // per byte, so a 16-byte MD5 gives 32 characters.
			  if (hex.length() < 2) {
				  buffer.append("0"); // pad with leading zero if needed
			  }
			  buffer.append(hex);
		  }
		  String hexImage = buffer.toString();
		  return hexImage;
		}

}
