/*
 * Reads the computer's fully qualified DNS name through the Windows GetComputerNameEx function of
 * Kernel32. It calls the function twice with the same name format. The first call passes no buffer
 * and a zero size, so the function reports the length it needs. The second call fills a buffer of
 * that length. A failure on either call is turned into a LastErrorException.
 */
package solvato;

import com.jniwrapper.Bool;
import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.Int32;
import com.jniwrapper.Pointer;
import com.jniwrapper.Str;
import com.jniwrapper.win32.FunctionName;
import com.jniwrapper.win32.LastError;
import com.jniwrapper.win32.LastErrorException;
import com.jniwrapper.win32.system.Kernel32;

/**
 * Reads the computer name through GetComputerNameEx of Kernel32.
 */
public final class ComputerNameQuery {
	private static final FunctionName computerNameFunction;

	private static int COMPUTER_NAME_NETBIOS = 0;

	private static int COMPUTER_NAME_DNS_HOSTNAME = 1;
	private static int COMPUTER_NAME_DNS_DOMAIN = 2;
	private static int COMPUTER_NAME_DNS_FULLY_QUALIFIED = 3;
	private static int COMPUTER_NAME_PHYSICAL_NETBIOS = 4;
	private static int COMPUTER_NAME_PHYSICAL_DNS_HOSTNAME = 5;

	private static int COMPUTER_NAME_PHYSICAL_DNS_DOMAIN = 6;

	private static int COMPUTER_NAME_PHYSICAL_DNS_FULLY_QUALIFIED = 7;

	private static int ERROR_MORE_DATA = 234;

	static {
		// Only the function name is resolved here; the Kernel32 function itself is looked up again
		// on each call.
		computerNameFunction = new FunctionName("GetComputerNameEx");
	}

	/**
	 * Returns the fully qualified DNS name of the computer. The first call only asks for the buffer size.
	 */
	public static String getComputerName() {
		String functionName = computerNameFunction.toString();
		Function function = Kernel32.getInstance().getFunction(functionName);

		Bool result = new Bool();
		LastError.clearLastErrorCode();
		// A zero size with a null buffer makes the first call a size query: Windows writes the
		// needed length back into this Int32.
		final Int32 bufferSize = new Int32(); // zero
		long otherResult = ((Number) function.invoke(result, new Int(
				COMPUTER_NAME_DNS_FULLY_QUALIFIED), new Pointer.Void(), new
						Pointer(bufferSize))).longValue();

		// A failed sizing call is expected. Only a failure whose return value is not 234 (the
		// value ERROR_MORE_DATA holds) is raised as an error.
		if (!result.getValue() && otherResult != 234) {
			throw new LastErrorException(otherResult);
		}

		// The buffer is sized from the length the first call wrote into bufferSize.
		final Str buffer = new Str((int) bufferSize.getValue());

		otherResult = ((Number) function.invoke(result, new Int(COMPUTER_NAME_DNS_FULLY_QUALIFIED),
				new Pointer(buffer), new Pointer(bufferSize))).longValue();
		// The second call reuses bufferSize, so any failure now is a real error and is raised.
		if (!result.getValue()) {
			throw new LastErrorException(otherResult);
		}

		return buffer.getValue();
	}
}
