/*
 * Raw Vector with deque-style helpers that add at the end and get or remove at either end. Each
 * helper delegates to Vector with index 0 or with size minus 1. On an empty list the get and
 * remove helpers throw Vector's ArrayIndexOutOfBoundsException.
 */
package solvato;

import java.util.Collection;
import java.util.Vector;

public final class StackVector extends Vector implements ListBase {
  public StackVector() {
  }

  private StackVector(final Collection collection) {
    super(collection);
  }

  public final void addLast(final Object element) {
    super.add(element);
  }

  public final Object getFirst() {
    return super.get(0);
  }

  public final Object getLast() {
    return super.get(this.size() - 1);
  }

  public final Object removeFirst() {
    return super.remove(0);
  }

  public final Object removeLast() {
    return super.remove(this.size() - 1);
  }
}
