/*
 * Orders SkinInfo entries by display name, reversed, so FileScanner.loadSkins lists "Zebra" before
 * "Alpha"; any other object type fails the cast.
 */
package solvato;

import java.util.Comparator;

final class SkinNameComparator implements Comparator {

	private static int compareByName(SkinInfo skinA, SkinInfo skinB) {
		int rc = skinA.getDisplayName().compareTo(skinB.getDisplayName());
		// sort descending
		return -1 * rc;
	}

	@Override
	final public int compare(Object objA, Object objB) {
		return compareByName((SkinInfo) objA, (SkinInfo) objB);
	}
}
