/*
 * Holds a model column and a direction in final fields that are set once. columnOf and directionOf
 * read those fields from the key passed in; e.g. columnOf(new SortKey(3, -1)) is 3.
 */
package solvato;

/**
 * One column a sorting table model sorts by, and its direction: 1 ascending, -1 descending,
 * 0 not sorted. The table model keeps them in priority order.
 */
final class SortKey {

    /** The model column. */
    final int column;
    /** 1 ascending, -1 descending, 0 not sorted. */
    final int order;

    SortKey(int column, int order) {
        this.column = column;
        this.order = order;
    }

    static int columnOf(SortKey key) {
        return key.column;
    }

    static int directionOf(SortKey key) {
        return key.order;
    }
}
