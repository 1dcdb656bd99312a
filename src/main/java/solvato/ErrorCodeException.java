package solvato;

/**
 * This exception class wraps a numeric error code.
 * 
 */
public final class ErrorCodeException extends Exception {

	private long errorCode = 0;
	
	public ErrorCodeException(final long code) {
		errorCode  = code;
	}

	/**
	 * Convert the error code to a String value.
	 */
	public final String toString() {
		// No message goes to super; e.g. code 5 prints "Error-Code:5".
		StringBuilder sb = new StringBuilder();
		sb.append("Error-Code:");
		sb.append(errorCode);
		return sb.toString();
	}
	
}
