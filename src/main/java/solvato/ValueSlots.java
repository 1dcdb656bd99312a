/*
 * Mutable holder for six MIDI values: channel, note, velocity, pressure, program and bank. Each is
 * a public field that starts at -1 until it is set, so an unset value can be told apart from a
 * real 0. Each field also has a plain getter and setter.
 */
package solvato;

public final class ValueSlots {

	public int channel = -1;

	public int note = -1;

	public int velocity = -1;

	public int pressure = -1;

	public int program = -1;

	public int bank = -1;

	public ValueSlots() {
	}

	public final int getChannel() {
		return channel;
	}

	public final void setChannel(final int channel) {
		this.channel = channel;
	}

	public final int getNote() {
		return note;
	}

	public final void setNote(final int note) {
		this.note = note;
	}

	public final int getVelocity() {
		return velocity;
	}

	public final void setVelocity(final int velocity) {
		this.velocity = velocity;
	}

	public final int getPressure() {
		return pressure;
	}

	public final void setPressure(final int pressure) {
		this.pressure = pressure;
	}

	public final int getProgram() {
		return program;
	}

	public final void setProgram(final int program) {
		this.program = program;
	}

	public final int getBank() {
		return bank;
	}

	public final void setBank(final int bank) {
		this.bank = bank;
	}
}
