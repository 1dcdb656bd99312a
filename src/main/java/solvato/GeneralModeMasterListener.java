/*
 * Sends the general mode master on or off message for a selectable button's state, and also holds
 * static NIO helpers. The helpers allocate direct, native-order buffers sized by element count,
 * copy a buffer into a fresh one, convert capacity and position to bytes, and read or write raw
 * strings. Every create and copy helper goes through allocateNativeBuffer, so all of their results
 * share its direct, native-order layout.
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

/**
 * 
 * General mode: master
 * 
 *
 */
public class GeneralModeMasterListener implements StyleFlags, SelectableButtonListener {

	private OutputButtonBinder channel;

	GeneralModeMasterListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(SelectableButtonState state) {

		// Only STATE_ON and STATE_OFF send a message; any other state sends nothing.
		if (state.equals(SelectableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_GENERAL_MODE_MASTER_ON.oscName, channel.playerIndex);

		} else if (state.equals(SelectableButtonState.STATE_OFF)) {

			channel.dispatchMessage(ControlOutput.OUT_GENERAL_MODE_MASTER_OFF.oscName, channel.playerIndex);

		}

	}

	public GeneralModeMasterListener() {
	}

	/**
	 * capacity counts bytes, and a negative count makes allocateDirect throw
	 * IllegalArgumentException. The order is set before any view is made, so typed views created
	 * from this buffer use native order for their multi-byte values.
	 */
	public static ByteBuffer allocateNativeBuffer(int capacity) {

		ByteBuffer buffer = ByteBuffer.allocateDirect(capacity);

		buffer.order(ByteOrder.nativeOrder());

		return buffer;

	}

	private static CharBuffer createCharBuffer(int capacity) {

		// Each char takes two bytes, so capacity << 1 doubles the count: 10 chars need 20 bytes.
		// The shift overflows for counts above Integer.MAX_VALUE / 2.
		ByteBuffer buffer = allocateNativeBuffer(capacity << 1);

		return buffer.asCharBuffer();

	}

	public static ShortBuffer createShortBuffer(int capacity) {

		ByteBuffer buffer = allocateNativeBuffer(capacity << 1);

		return buffer.asShortBuffer();

	}

	public static IntBuffer createIntBuffer(int capacity) {

		// Ints take four bytes, so 10 ints allocate 40 bytes and the view holds 10 elements.
		ByteBuffer buffer = allocateNativeBuffer(capacity << 2);

		return buffer.asIntBuffer();

	}

	public static LongBuffer createLongBuffer(int capacity) {

		ByteBuffer buffer = allocateNativeBuffer(capacity << 3);

		return buffer.asLongBuffer();

	}

	public static FloatBuffer createFloatBuffer(int capacity) {

		ByteBuffer buffer = allocateNativeBuffer(capacity << 2);

		return buffer.asFloatBuffer();

	}

	public static DoubleBuffer createDoubleBuffer(int capacity) {

		ByteBuffer buffer = allocateNativeBuffer(capacity << 3);

		return buffer.asDoubleBuffer();

	}

	private static ByteBuffer copyByteBuffer(ByteBuffer buffer) {

		// The copy gets the source's full capacity, even when the source's limit is smaller.
		ByteBuffer dup = allocateNativeBuffer(buffer.capacity());

		// rewind moves the source to position 0 and keeps its limit, so put copies everything up
		// to the limit. Afterwards both buffers have their positions advanced past the copied
		// data, and neither is flipped.
		buffer.rewind();

		dup.put(buffer);

		return dup;

	}

	private static ShortBuffer copyShortBuffer(ShortBuffer buffer) {

		ShortBuffer dup = createShortBuffer(buffer.capacity());

		buffer.rewind();

		dup.put(buffer);

		return dup;

	}

	private static IntBuffer copyIntBuffer(IntBuffer buffer) {

		int capacity = buffer.capacity();

		ByteBuffer backend = allocateNativeBuffer(capacity << 2);

		IntBuffer dup = backend.asIntBuffer();

		buffer.rewind();

		dup.put(buffer);

		return dup;

	}

	private static LongBuffer copyLongBuffer(LongBuffer buffer) {

		int capacity = buffer.capacity();

		ByteBuffer backend = allocateNativeBuffer(capacity << 3);

		LongBuffer dup = backend.asLongBuffer();

		buffer.rewind();

		dup.put(buffer);

		return dup;

	}

	private static FloatBuffer copyFloatBuffer(FloatBuffer buffer) {

		int capacity = buffer.capacity();

		ByteBuffer backend = allocateNativeBuffer(capacity << 2);

		FloatBuffer dup = backend.asFloatBuffer();

		buffer.rewind();

		dup.put(buffer);

		return dup;

	}

	private static DoubleBuffer copyDoubleBuffer(DoubleBuffer buffer) {

		int capacity = buffer.capacity();

		ByteBuffer backend = allocateNativeBuffer(capacity << 3);

		DoubleBuffer dup = backend.asDoubleBuffer();

		buffer.rewind();

		dup.put(buffer);

		return dup;

	}

	@SuppressWarnings("unused")
	private static int capacityInBytes(Buffer current) {

		// Returns -1 for null or for a buffer type not listed, because instanceof is false in both
		// cases.
		if (current instanceof ByteBuffer) {

			return current.capacity();

		} else if (current instanceof CharBuffer) {

			return current.capacity() << 1;

		} else if (current instanceof ShortBuffer) {

			return current.capacity() << 1;

		} else if (current instanceof IntBuffer) {

			return current.capacity() << 2;

		} else if (current instanceof LongBuffer) {

			return current.capacity() << 3;

		} else if (current instanceof FloatBuffer) {

			return current.capacity() << 2;

		} else if (current instanceof DoubleBuffer) {

			return current.capacity() << 3;

		}

		return -1;
	}

	@SuppressWarnings("unused")
	private static int positionInBytes(Buffer current) {

		// Otherwise returns the element position times the element size: an IntBuffer at position
		// 3 gives 12.
		if (current != null) {

			if (current instanceof ByteBuffer) {

				return current.position();

			} else if (current instanceof CharBuffer) {

				return current.position() << 1;

			} else if (current instanceof ShortBuffer) {

				return current.position() << 1;

			} else if (current instanceof IntBuffer) {

				return current.position() << 2;

			} else if (current instanceof LongBuffer) {

				return current.position() << 3;

			} else if (current instanceof FloatBuffer) {

				return current.position() << 2;

			} else if (current instanceof DoubleBuffer) {

				return current.position() << 3;

			}

		}

		return -1;
	}

	@SuppressWarnings("unused")
	private static String readString(ByteBuffer buffer, int offset, int length) {

		byte[] data = new byte[length];

		int back = buffer.position();

		// offset is counted from the current position. An offset past the limit throws
		// IllegalArgumentException, and fewer than length remaining bytes throws
		// BufferUnderflowException.
		buffer.position(back + offset);

		buffer.get(data, 0, length);

		// rewind followed by position(back) restores the caller's position. The rewind also
		// discards any mark.
		buffer.rewind();

		buffer.position(back);

		// The bytes are decoded with the platform default charset.
		String result = new String(data);

		return result;

	}

	@SuppressWarnings("unused")
	private static void writeString(ByteBuffer buffer, String value) {

		// Encodes with the platform default charset and writes at the current position, advancing
		// it. Throws BufferOverflowException if the bytes do not fit.
		buffer.put(value.getBytes());

	}

}
