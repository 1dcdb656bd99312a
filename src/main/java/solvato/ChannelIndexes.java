/*
 * Holds six channel index slots, each set to -1 by the constructor. The first three are public
 * fields with public getters and setters; the other three are private and have only private
 * accessors.
 */
package solvato;

public final class ChannelIndexes {

	public int first;

	public int second;

	public int third;

	private int fourth;

	private int fifth;

	private int sixth;

	public ChannelIndexes() {

		// A slot that is never set still reads -1, so callers can tell it apart from a real index
		// 0.
		first = -1;
		second = -1;
		third = -1;
		fourth = -1;
		fifth = -1;
		sixth = -1;
	}

	public final int getFirst() {
		return first;
	}

	public final void setFirst(final int first) {
		this.first = first;
	}

	public final int getSecond() {
		return second;
	}

	public final void setSecond(final int second) {
		this.second = second;
	}

	public final int getThird() {
		return third;
	}

	public final void setThird(final int third) {
		this.third = third;
	}

	private int getFourth() {
		return fourth;
	}

	private void setFourth(final int fourth) {
		this.fourth = fourth;
	}

	private int getFifth() {
		return fifth;
	}

	private void setFifth(final int fifth) {
		this.fifth = fifth;
	}

	private int getSixth() {
		return sixth;
	}

	private void setSixth(final int sixth) {
		this.sixth = sixth;
	}
}
