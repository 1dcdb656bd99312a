/*
 * LinkedList exposed through ListBase, with its end-access methods made final and delegating
 * straight to LinkedList. As with LinkedList, getFirst, getLast, removeFirst and removeLast throw
 * NoSuchElementException on an empty list.
 */
package solvato;

import java.util.Collection;
import java.util.LinkedList;

public final class LinkedDeque extends LinkedList implements ListBase { 
	
	public LinkedDeque(){
		super();
	}
	
	private LinkedDeque(Collection c) {
		super(c);
	}
	
	@Override
	public final void addLast(Object value) {
		super.addLast(value);
	}

	@Override
	public final Object getFirst() {
		return super.getFirst();
	}
	
	@Override
	public final Object getLast() {
		return super.getLast();
	}
	
	@Override
	public final Object removeFirst() {
		return super.removeFirst();
	}
	
	@Override
	public final Object removeLast() {
		return super.removeLast();
	}
}
