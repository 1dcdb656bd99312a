/*
 * Holds one lazily created registry with two OutputButtonBinder channels, built with indexes 1 and
 * 2, and returns them by number.
 */
package solvato;

public final class ChannelRegistry {

	private static ChannelRegistry instance;

	OutputButtonBinder firstChannel = new OutputButtonBinder(1);

	OutputButtonBinder secondChannel = new OutputButtonBinder(2);

	public static synchronized ChannelRegistry getInstance() {

		if (instance == null) {

			instance = new ChannelRegistry();

		}

		return instance;

	}

	private ChannelRegistry() {
	}

	public final OutputButtonBinder getChannel(int channelIndex) {

		switch (channelIndex) {

		case 1: {

			return firstChannel;
		}

		case 2: {

			return secondChannel;

		}

		// Any other index, such as 0 or 3, returns the first channel.
		default: {

			return firstChannel;

		}

		}

	}

}
