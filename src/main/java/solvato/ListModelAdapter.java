package solvato;

import javax.swing.ListModel;

/**
 * ContentPanel3 subclass: the ListModel constructor is private, only the empty one is public.
 */
public final class ListModelAdapter extends ContentPanel3 {
    private ListModelAdapter(final ListModel listModel) {
        super(listModel);
    }

    private static void Reset ()
    {    }

    public ListModelAdapter() {
    }
}
