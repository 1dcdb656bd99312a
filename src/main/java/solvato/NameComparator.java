package solvato;

import java.util.Comparator;

final class NameComparator implements Comparator
{
	private PanelRegistry owner;

	NameComparator(PanelRegistry pOwner)
	{
	}

	/** The same; the registry passes a marker byte as well. */
	NameComparator(PanelRegistry pOwner, byte marker)
	{
		this(pOwner);
	}

	private static int compareNames(ExpandablePanel pLeft, ExpandablePanel pRight)
	{
		String left, right;

		// A null panel or null name sorts after any named panel; two such are equal.
		if (pLeft == null || pRight == null || pLeft.getName() == null || pRight.getName() == null)
			return (pLeft == null || pLeft.getName() == null ? 1 : 0) - (pRight == null || pRight.getName() == null ? 1 : 0);

		left = pLeft.getName();
		right = pRight.getName();
		
		// Case-sensitive, ordered by UTF-16 code units, so "Zed" sorts before "apple".
		return left.compareTo(right);
	}

	@Override
	public final int compare(Object pLeft, Object pRight)
	{
		// Both arguments must be ExpandablePanel, or the cast throws.
		ExpandablePanel ep1 = (ExpandablePanel) pLeft,

		ep2 = (ExpandablePanel) pRight;
		return compareNames(ep1, ep2);
	}
}
