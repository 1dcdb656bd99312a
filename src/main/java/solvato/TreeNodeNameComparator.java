package solvato;

import java.util.Comparator;

import javax.swing.tree.MutableTreeNode;

/**
 * {@link Comparator} for {@link MutableTreeNode}s comparing the result of 
 * their {@link Object}.toString() method.
 */
public final class TreeNodeNameComparator 
	implements Comparator {
	/** Parent instance. */
	private FileArchivePanel owner;
	
	/**
	 * Constructor.
	 * @param panel File panel
	 */
	public TreeNodeNameComparator(final FileArchivePanel panel) {
		super();
	}
	
	/**
	 * Compare two TreeNodes.
	 * @param obj1 First object
	 * @param obj2 Second object
	 * @return Sort order.
	 */
	@Override
	public final int compare(final Object obj1, final Object obj2) { 
		int retVal = 0;
		
		if (obj1 instanceof MutableTreeNode && obj2 instanceof MutableTreeNode) {
			MutableTreeNode node1 = (MutableTreeNode) obj1;
			MutableTreeNode node2 = (MutableTreeNode) obj2;
			// node2 is compared with node1, so the order is descending and ignores case: "b" sorts
			// before "A".
			retVal = node2.toString().compareToIgnoreCase(node1.toString());
		} else {
			// Any pair that is not two tree nodes returns -1, whichever argument comes first.
			retVal = -1;
		}
		
		return retVal;
	}	
		
}
