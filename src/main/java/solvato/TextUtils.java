/*
 * Static string and byte helpers: integer-list join and split, BitSet conversion with the last
 * byte holding the lowest bits, substring replacement, case-insensitive matching and hex
 * formatting; only replace is public.
 */
package solvato;

import java.util.BitSet;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class TextUtils {

	private static Logger logger = Logger.getLogger(TextUtils.class.getName());

	private static String join(int[] numbers) {

		StringBuffer result = new StringBuffer();
		for(int i=0;i<numbers.length;i++) {
			result.append(numbers[i] + ",");
		}
		// Removes the trailing comma: {100,23} builds "100,23," then "100,23". An empty array
		// leaves an empty buffer, and delete(-1, 0) throws.
		result.delete(result.length()-1, result.length());
		
		return result.toString();
	}

	private static int[] splitToInts(String s, String delim) {
		// delim is a regular expression; a non-integer piece throws NumberFormatException.
		String[] strings = s.split(delim);
		int[] result = new int[strings.length];
		for(int i=0;i<strings.length;i++) {
			result[i] = Integer.parseInt(strings[i]);
		}
		return result;
	}
	
	private static String[] split(String s, String delim) {
		String[] strings = s.split(delim);
		return strings;
	}

	
	private static void demo() {
		int[] numbers = new int[]{100,23,23,2,1};
		String s = join(numbers);
		System.out.println(s);
		DebugPrinter.printIntArray("", splitToInts(s,","));
	}
		
	
	private static BitSet toBitSet(byte[] bytes) {
		BitSet bits = new BitSet();
		for (int i = 0; i < bytes.length * 8; i++) {
			// Bit i comes from the byte i/8 from the end: for {1, 0}, i = 8 reads bytes[0] and
			// sets bit 8.
			if ((bytes[bytes.length - i / 8 - 1] & (1 << (i % 8))) > 0) {
				bits.set(i);
			}
		}
		return bits;
	}

	private static byte[] toByteArray(BitSet bits) {
		// One extra byte: a highest set bit of 7 gives length 8 and two bytes, the first left
		// zero.
		byte[] bytes = new byte[bits.length() / 8 + 1];
		for (int i = 0; i < bits.length(); i++) {
			if (bits.get(i)) {
				bytes[bytes.length - i / 8 - 1] |= 1 << (i % 8);
			}
		}
		return bytes;
	}

	// Case insensitive
	private static boolean matchesIgnoreCase(String pattern, String str) {
		return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(str).find();
	}

	// Does String.replace
	public static String replace(String s, String from, String to) {
		return s.replace(from, to);
	}

	private static String replaceAll(String s, String from, String to) {
		StringBuffer b = new StringBuffer(s);
		int pos = 0;
		logger.info("replaceAll " + s + " from: " + from + " to: " + to);
		while (pos != -1) {
			// Each pass searches the whole buffer again, so output of an earlier replacement is
			// searched too: "ab" to "b" in "aab" gives "ab", then "b".
			pos = b.lastIndexOf(from);
			if (pos != -1) {
				b = b.replace(pos, pos + from.length(), to);
			}
		}
		return b.toString();
	}

	/**
	 * Convert a byte array to a hex String
	 * 
	 * @param byteArray
	 * @return String hex output
	 */
	private static String toHexString(byte byteArray[]) {
		StringBuffer hexString = new StringBuffer(32);
		String pad;
		for (byte b : byteArray) {
			int intVal = b & 0xff;
			if (intVal < 0x10) {
				pad = "0";
			} else {
				pad = "";
			}
			hexString.append(pad + Integer.toHexString(intVal));
		}
		return hexString.toString();
	}

}
