/*
 * Declares a raw List that also offers deque-style calls: appending at the tail and reading or
 * removing either end.
 */
package solvato;

import java.util.List;

/**
 * A list that is also used as a queue and a stack: elements are added at the end and taken
 * from either end (LinkedDeque, StackVector).
 */
public interface ListBase extends List {

    void addLast(Object element);

    Object getFirst();

    Object getLast();

    Object removeFirst();

    Object removeLast();
}
