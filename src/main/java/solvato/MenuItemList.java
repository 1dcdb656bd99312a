package solvato;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The entries of a PopupMenuButton's menu, each shown by its text.
 */
public class MenuItemList extends ArrayList<Object> {

    public MenuItemList() {
    }

    public MenuItemList(Collection<?> items) {
        super(items);
    }
}
