package solvato;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * ArrayList that mirrors its elements in a HashSet so that membership checks
 * are fast. The list keeps the insertion order, the set answers contains queries.
 * Elements should not change equality once they are stored in this list.
 */
public final class UniqueList extends ArrayList {
    /**
     * Must hold exactly the list's elements; every mutator updates it together with the list.
     */
    private transient HashSet seen;

    public UniqueList() {
        this.seen = new HashSet();
    }

    private UniqueList(int size) {
        super(size);
        this.seen = new HashSet(size);
    }

    private UniqueList(Collection c) {
        super(c);
        this.seen = new HashSet(c);
    }

    /**
     * Returns true if this list contains the specified element, checked through the hash set.
     *
     * @param o
     * @return
     */
    public final boolean contains(Object o) {
        // Answered by the set, so it follows equals and hashCode; an element whose hash changes
        // after insertion may no longer be found.
        return this.seen.contains(o);
    }

    public final Object set(int index, Object element) {
        // Equal elements should be stored only once, because the set keeps a single entry and
        // replacing or removing one copy drops it from contains.
        this.seen.remove(this.get(index));
        this.seen.add(element);
        return super.set(index, element);
    }

    public final boolean add(Object o) {
        this.seen.add(o);
        return super.add(o);
    }

    public final void add(int index, Object element) {
        this.seen.add(element);
        super.add(index, element);
    }

    public final Object remove(int index) {
        Object obj = super.remove(index);
        this.seen.remove(obj);
        return obj;
    }

    public final boolean remove(Object o) {
        this.seen.remove(o);
        return super.remove(o);
    }

    public final void clear() {
        this.seen.clear();
        super.clear();
    }

    public final boolean addAll(Collection c) {
        this.seen.addAll(c);
        return super.addAll(c);
    }

    public final boolean addAll(int index, Collection c) {
        this.seen.addAll(c);
        return super.addAll(index, c);
    }

    protected final void removeRange(int fromIndex, int toIndex) {
        // The set is updated first because subList reads the range before super removes it.
        this.seen.removeAll(this.subList(fromIndex, toIndex));
        super.removeRange(fromIndex, toIndex);
    }

    public final boolean containsAll(Collection c) {
        return this.seen.containsAll(c);
    }

    public final boolean removeAll(Collection c) {
        this.seen.removeAll(c);
        return super.removeAll(c);
    }

    public final boolean retainAll(Collection c) {
        this.seen.retainAll(c);
        return super.retainAll(c);
    }

    private static void printSample() {
        UniqueList uniqueList = new UniqueList();
        uniqueList.add("b1");
        uniqueList.add("x2");
        uniqueList.add("a3");
        uniqueList.add("c4");
        uniqueList.add("y5");
        System.out.println(uniqueList);
    }
}
