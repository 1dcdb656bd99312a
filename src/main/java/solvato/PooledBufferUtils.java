/*
 * Creates typed NIO buffers sized by element count, copies buffers, measures capacity and position
 * in bytes, and reads or writes raw string bytes. allocate builds a direct native-ordered
 * ByteBuffer itself. The typed creators and copy methods get their buffers from
 * GeneralModeMasterListener. The byte helpers scale an element count by each type's width and
 * return -1 for any other type. readString moves the buffer's position to read and then restores
 * it. writeString leaves the position advanced.
 */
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

public final class PooledBufferUtils {
	/**
	 * Typed views made from this buffer inherit its native byte order.
	 */
	public static ByteBuffer allocate(int size) {
		ByteBuffer buf = ByteBuffer.allocateDirect(size);
		buf.order(ByteOrder.nativeOrder());
		return buf;
	}

	private static CharBuffer createCharBuffer(int size) {
		return GeneralModeMasterListener.allocateNativeBuffer(size * 2).asCharBuffer();
	}

	/**
	 * The element count is scaled to bytes before the request, so createShortBuffer(5) asks for 10
	 * bytes and createLongBuffer(3) asks for 24.
	 */
	public static ShortBuffer createShortBuffer(int size) {
		return GeneralModeMasterListener.allocateNativeBuffer(size * 2).asShortBuffer();
	}

	public static IntBuffer createIntBuffer(int size) {
		return GeneralModeMasterListener.allocateNativeBuffer(size * 4).asIntBuffer();
	}

	public static LongBuffer createLongBuffer(int size) {
		return GeneralModeMasterListener.allocateNativeBuffer(size * 8).asLongBuffer();
	}

	public static FloatBuffer createFloatBuffer(int size) {
		return GeneralModeMasterListener.allocateNativeBuffer(size * 4).asFloatBuffer();
	}

	public static DoubleBuffer createDoubleBuffer(int size) {
		return GeneralModeMasterListener.allocateNativeBuffer(size * 8).asDoubleBuffer();
	}

	private static ByteBuffer copy(ByteBuffer source) {
		ByteBuffer result = GeneralModeMasterListener.allocateNativeBuffer(source.capacity());
		// Rewinding copies from index 0 up to the source limit, whatever the caller's position
		// was. Afterwards the source position sits at its limit, and the result's position sits
		// just past the copied data.
		source.rewind();
		result.put(source);
		return result;
	}

	private static ShortBuffer copy(ShortBuffer source) {
		ShortBuffer result = GeneralModeMasterListener.createShortBuffer(source.capacity());
		source.rewind();
		result.put(source);
		return result;
	}

	private static IntBuffer copy(IntBuffer source) {
		IntBuffer result = GeneralModeMasterListener.createIntBuffer(source.capacity());
		source.rewind();
		result.put(source);
		return result;
	}

	private static LongBuffer copy(LongBuffer source) {
		LongBuffer result = GeneralModeMasterListener.createLongBuffer(source.capacity());
		source.rewind();
		result.put(source);
		return result;
	}

	private static FloatBuffer copy(FloatBuffer source) {
		FloatBuffer result = GeneralModeMasterListener.createFloatBuffer(source.capacity());
		source.rewind();
		result.put(source);
		return result;
	}

	private static DoubleBuffer copy(DoubleBuffer source) {
		DoubleBuffer result = GeneralModeMasterListener.createDoubleBuffer(source.capacity());
		source.rewind();
		result.put(source);
		return result;
	}

	/**
	 * Each element count is scaled by its width, so an IntBuffer of capacity 5 gives 20 bytes.
	 */
	private static int capacityInBytes(Buffer buffer) {
		if (buffer instanceof ByteBuffer) {
			return buffer.capacity();
		} else if (buffer instanceof CharBuffer) {
			return buffer.capacity() * 2;
		} else if (buffer instanceof ShortBuffer) {
			return buffer.capacity() * 2;
		} else if (buffer instanceof IntBuffer) {
			return buffer.capacity() * 4;
		} else if (buffer instanceof LongBuffer) {
			return buffer.capacity() * 8;
		} else if (buffer instanceof FloatBuffer) {
			return buffer.capacity() * 4;
		} else if (buffer instanceof DoubleBuffer) {
			return buffer.capacity() * 8;
		} else {
			return -1;
		}
	}

	private static int positionInBytes(Buffer buffer) {
		// A null buffer falls through to the -1 result.
		if (buffer != null) {
			if (buffer instanceof ByteBuffer) {
				return buffer.position();
			} else if (buffer instanceof CharBuffer) {
				return buffer.position() * 2;
			} else if (buffer instanceof ShortBuffer) {
				return buffer.position() * 2;
			} else if (buffer instanceof IntBuffer) {
				return buffer.position() * 4;
			} else if (buffer instanceof LongBuffer) {
				return buffer.position() * 8;
			} else if (buffer instanceof FloatBuffer) {
				return buffer.position() * 4;
			} else if (buffer instanceof DoubleBuffer) {
				return buffer.position() * 8;
			}
		}
		return -1;
	}

	private static String readString(ByteBuffer buffer, int offset, int count) {
		byte mBuffer[] = new byte[count];
		final int byteOffset = buffer.position();
		// The offset is relative to the current position: with position 10, offset 4 and count 3,
		// bytes 14 to 16 are read. If fewer than count bytes remain, get throws and the position
		// stays at 14.
		buffer.position(byteOffset + offset);
		buffer.get(mBuffer, 0, count);
		// The position goes back to where it was before the read, and any mark is discarded.
		buffer.rewind();
		buffer.position(byteOffset);
		return new String(mBuffer);
	}

	private static void writeString(ByteBuffer buffer, String s) {
		// Encodes with the platform default charset and advances the position by the encoded
		// length.
		buffer.put(s.getBytes());
	}
}
