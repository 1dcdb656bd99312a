/*
 * Holds two strings and shows only the second through toString. The constructor and accessors are
 * private, so only this class can create or change a pair.
 */
package solvato;

public final class StringPair2 {

	private String first;

	private String second;

	private StringPair2(final String first, final String second) {

		this.first = first;
		this.second = second;
	}

	private String getFirst() {
		return first;
	}

	private void setFirst(final String first) {
		this.first = first;
	}

	private String getSecond() {
		return second;
	}

	private void setSecond(final String second) {
		this.second = second;
	}

	@Override
	public final String toString() {
		return second;
	}
}
