/*
 * Sorts beat events by ascending key-down time, so earlier key presses come first.
 */
package solvato;

import com.solvato.model.pn.BeatEvent;

import java.util.Comparator;

/**
 * Orders beat events by their key-down time.
 */
public final class BeatEventComparator implements Comparator {

	@Override
	public final int compare(final Object o1, final Object o2) {
		final BeatEvent r1;
		final BeatEvent r2;
		return compareKeyDown(r1 = (BeatEvent)o1, r2 = (BeatEvent)o2);
	}

	private static int compareKeyDown(final BeatEvent r1, final BeatEvent r2) {
		// The long difference is reduced to its sign. For example, 1500 minus 1200 gives 300, so
		// the result is 1.
		return (int)Math.signum(r1.getKeyDown() - r2.getKeyDown());
	}
}
