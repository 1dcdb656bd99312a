package solvato;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;

/**
 * Helpers that hand out direct buffers in the platform byte order, sized in elements and converted
 * to bytes with the width fields below.
 */
public final class NativeBufferUtils {

	/**
	 * Byte width of each Java primitive; every element count is multiplied by one of these before
	 * allocation.
	 */
	private static int byteSize = 1;
	private static int shortSize = 2;
	private static int charSize = 2;
	private static int intSize = 4;
	private static int longSize = 8;
	private static int floatSize = 4;
	private static int doubleSize = 8;

	/**
	 * Native order must be set before any asXxxBuffer view is taken, because a view keeps the
	 * order its byte buffer had when it was created. A negative size throws
	 * IllegalArgumentException.
	 */
	public static ByteBuffer allocate(int size) {
		ByteBuffer buf = ByteBuffer.allocateDirect(size);
		buf.order(ByteOrder.nativeOrder());
		return buf;
	}

	private static CharBuffer createCharBuffer(int size) {
		ByteBuffer buf = allocate(size * charSize);

		return buf.asCharBuffer();
	}

	/**
	 * Returns a ShortBuffer with the given number of elements. The contents are
	 * native ordered.
	 * 
	 * @param size
	 *            the number of elements the buffer should hold.
	 * @return a new native ordered ShortBuffer.
	 */
	private static ShortBuffer createShortBuffer(int size) {
		ByteBuffer buf = allocate(size * shortSize);

		return buf.asShortBuffer();
	}

	/**
	 * Returns an IntBuffer with the given number of elements. The contents are
	 * native ordered.
	 * 
	 * @param size
	 *            the number of elements the buffer should hold.
	 * @return a new native ordered IntBuffer.
	 */
	public static IntBuffer createIntBuffer(int size) {
		// For example, 3 ints give 12 bytes. Element counts above Integer.MAX_VALUE / 4 overflow
		// the int product.
		ByteBuffer buf = allocate(size * intSize);

		return buf.asIntBuffer();
	}

	/**
	 * Returns a LongBuffer with the given number of elements. The contents are
	 * native ordered.
	 * 
	 * @param size
	 *            the number of elements the buffer should hold.
	 * @return a new native ordered LongBuffer.
	 */
	private static LongBuffer createLongBuffer(int size) {
		ByteBuffer buf = allocate(size * longSize);

		return buf.asLongBuffer();
	}

	/**
	 * Returns a FloatBuffer with the given number of elements. The contents are
	 * native ordered.
	 * 
	 * @param size
	 *            the number of elements the buffer should hold.
	 * @return a new native ordered FloatBuffer.
	 */
	public static FloatBuffer createFloatBuffer(int size) {
		ByteBuffer buf = allocate(size * floatSize);

		return buf.asFloatBuffer();
	}

	/**
	 * Returns a DoubleBuffer with the given number of elements. The contents
	 * are native ordered.
	 * 
	 * @param size
	 *            the number of elements the buffer should hold.
	 * @return a new native ordered DoubleBuffer.
	 */
	private static DoubleBuffer createDoubleBuffer(int size) {
		ByteBuffer buf = allocate(size * doubleSize);

		return buf.asDoubleBuffer();
	}

	/**
	 * Rewinding starts the copy at element 0, but only elements up to the source's limit are
	 * copied. The source is left with its position at that limit.
	 */
	private static ByteBuffer copy(ByteBuffer source) {
		ByteBuffer result = allocate(source.capacity());
		source.rewind();
		// The result's position is left after the copied data, so callers must flip or rewind it
		// before reading.
		result.put(source);
		return result;
	}

	private static ShortBuffer copy(ShortBuffer source) {
		// The element count is scaled to bytes, e.g. 10 shorts give 20 bytes, matching
		// createShortBuffer.
		ShortBuffer result = allocate(source.capacity() * shortSize)
				.asShortBuffer();
		source.rewind();
		result.put(source);

		return result;
	}

	private static IntBuffer copy(IntBuffer source) {
		IntBuffer result = createIntBuffer(source.capacity());
		source.rewind();
		result.put(source);
		return result;
	}

	private static LongBuffer copy(LongBuffer source) {
		LongBuffer result = allocate(source.capacity() * longSize)
				.asLongBuffer();
		source.rewind();
		result.put(source);
		return result;
	}

	private static FloatBuffer copy(FloatBuffer source) {
		FloatBuffer result = createFloatBuffer(source.capacity());
		source.rewind();
		result.put(source);
		return result;
	}

	private static DoubleBuffer copy(DoubleBuffer source) {
		DoubleBuffer result = allocate(source.capacity() * doubleSize)
				.asDoubleBuffer();
		source.rewind();
		result.put(source);
		return result;
	}

	/**
	 * returns the size of the buffer in bytes.
	 * 
	 * @param buffer
	 *            the buffer to measure
	 * @return the size in bytes or -1 if not of a type above
	 */
	private static int capacityInBytes(Buffer buffer) {
		// A null buffer fails every instanceof test and also yields -1.
		if (buffer instanceof ByteBuffer) {
			return buffer.capacity();
		} else if (buffer instanceof CharBuffer) {
			return buffer.capacity() * charSize;
		} else if (buffer instanceof ShortBuffer) {
			return buffer.capacity() * shortSize;
		} else if (buffer instanceof IntBuffer) {
			return buffer.capacity() * intSize;
		} else if (buffer instanceof LongBuffer) {
			return buffer.capacity() * longSize;
		} else if (buffer instanceof FloatBuffer) {
			return buffer.capacity() * floatSize;
		} else if (buffer instanceof DoubleBuffer) {
			return buffer.capacity() * doubleSize;
		} else {
			return -1;
		}
	}

	/**
	 * returns the position of the buffer in bytes.
	 * 
	 * @param buffer
	 *            the buffer to inspect
	 * @return the position in bytes or -1 if null or not of a type above
	 */
	private static int positionInBytes(Buffer buffer) {
		// For example, a FloatBuffer at position 5 reports 20 bytes.
		if (buffer != null) {
			if (buffer instanceof ByteBuffer) {
				return buffer.position();
			} else if (buffer instanceof CharBuffer) {
				return buffer.position() * charSize;
			} else if (buffer instanceof ShortBuffer) {
				return buffer.position() * shortSize;
			} else if (buffer instanceof IntBuffer) {
				return buffer.position() * intSize;
			} else if (buffer instanceof LongBuffer) {
				return buffer.position() * longSize;
			} else if (buffer instanceof FloatBuffer) {
				return buffer.position() * floatSize;
			} else if (buffer instanceof DoubleBuffer) {
				return buffer.position() * doubleSize;
			}
		}
		return -1;
	}

	// Reads count bytes starting at the given offset.
	public static String readString(ByteBuffer buffer, int offset, int count) {
		byte mBuffer[] = new byte[count];
		final int byteOffset = buffer.position();
		buffer.position(offset);
		buffer.get(mBuffer, 0, count);
		// The position is restored after the read. If fewer than count bytes remain,
		// BufferUnderflowException is thrown first. The platform default charset decodes all count
		// bytes.
		buffer.rewind();
		buffer.position(byteOffset);
		return new String(mBuffer);
	}
}
