package solvato;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * Header made of two short values and a flag byte.
 */
public class ChunkHeader {
	public short firstValue;
	public short secondValue;
	/** The same values as firstValue and secondValue: the screen width and height. */
	public short width;
	public short height;
	private byte reserved1;
	private byte reserved2;
	byte flags;

	public ChunkHeader() {
	}

	public ChunkHeader(short first_value, short second_value, int i) {
		firstValue = first_value;
		secondValue = second_value;
		width = first_value;
		height = second_value;

		// Only the low three bits are kept. For example, a bit length of 4 gives 3, so flags
		// become 0xF3.
		setLowBits((byte) (BitWriter.bitLength(i) - 1));
		setTopBit((byte) 1);
		setMiddleBits((byte) 7);
		this.normalizeFlags((byte) 0);

		reserved1 = (byte) 0;
		reserved2 = 0;
	}

	/**
	 * Writes both values, the flags and two zero bytes.
	 */
	public final void writeTo(OutputStream stream) throws IOException {
		// The reserved fields are not written; two zero bytes are written in their place.
		BitWriter.writeShort(stream, firstValue);
		BitWriter.writeShort(stream, secondValue);

		stream.write(flags);

		stream.write(0);
		stream.write(0);
	}

	/**
	 * Sets the lowest three bits from the given value.
	 */
	private void setLowBits(byte newBits) {
		final int mask = 0x07;
		flags |= (mask & newBits);
	}

	/**
	 * Sets bits 4 to 6; the argument is ignored.
	 */
	private void setMiddleBits(byte newBits) {
		final int mask = 0x70;
		flags |= mask;
	}

	/**
	 * Sets the highest bit; the argument is ignored.
	 */
	private void setTopBit(byte arg) {
		flags |= 0x80;
	}

	/**
	 * Leaves the flags unchanged.
	 */
	private void normalizeFlags(byte arg) {
		flags = flags;
	}

	public static double roundDecimal(double value, int places) {
		BigDecimal bigValue = new BigDecimal(value);
		// new BigDecimal(double) keeps the exact binary value, so 2.675 rounded to 2 places gives
		// 2.67.
		bigValue = bigValue.setScale(places, BigDecimal.ROUND_HALF_UP);
		return bigValue.doubleValue();
	}

}
