/*
 * Keeps a sort state for a filtered table and lets a column cycle through ascending, descending
 * and unsorted. It is a FilterPipeline whose default sort controller is the inner
 * SortingController. That controller reads and replaces the sorter of its enclosing pipeline
 * through SortingPipeline.this, so each controller acts on the pipeline that created it. The
 * constructor hands the filters to the superclass and seeds a list of two ascending sort keys.
 */
package solvato;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.ShuttleSorter;
import org.jdesktop.swingx.decorator.SortController;
import org.jdesktop.swingx.decorator.SortKey;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.decorator.Sorter;

/**
 * Filter pipeline that creates its own {@link SortingController}.
 */
public final class SortingPipeline extends FilterPipeline
{
    /**
     * Raw list of sort keys, filled by the constructor with column 0 first and column 1 second.
     */
    private ArrayList sortKeys = new ArrayList();

    /**
     * call super().
     * 
     * @param filters
     */
    private SortingPipeline(Filter[] filters)
    {
        super(filters);
        sortKeys.add(new SortKey(SortOrder.ASCENDING, 0));
        sortKeys.add(new SortKey(SortOrder.ASCENDING, 1));
    }

    /**
     * @return a new {@link SortingController}
     */
    protected final SortController createDefaultSortController()
    {
        // Each call builds a new controller; nothing here caches it.
        SortingController controller = new SortingController();
        return controller;
    }

    /**
     * Sort controller that uses a shared default sorter.
     */
    public final class SortingController extends SorterBasedSortController
    {
        /**
         * Ascending sorter on column 0, made once per controller; the no-argument
         * createDefaultSorter returns this same instance on every call.
         */
        private ShuttleSorter defaultSorter = new ShuttleSorter(0, true);

        protected SortingController()
        {
            super();
        }

        @Override
        protected final Sorter createDefaultSorter(SortKey key)
        {
            // The keyed variant goes to the superclass; toggleSortOrder(int, Comparator) uses it
            // to build a fresh ascending sorter for a column.
            return super.createDefaultSorter(key);
        }

        protected final Sorter createDefaultSorter()
        {
            return defaultSorter;
        }

        @Override
        public final List getSortKeys()
        {
            return super.getSortKeys();
        }

        @Override
        public final SortOrder getSortOrder(int column)
        {
            return super.getSortOrder(column);
        }

        @Override
        public final void toggleSortOrder(int column)
        {
            super.toggleSortOrder(column);
        }

        @Override
        public final void setSortKeys(List keys)
        {
            // A null list is ignored: the current keys stay and the superclass is never called.
            if (keys == null)
            {
                return;
            }
            for (Object key : keys)
            {
            }
            super.setSortKeys(keys);
        }

        /**
         * When the active sorter is on this column and descending, sorting is removed; when it is
         * ascending, it is toggled. Otherwise an ascending sorter is installed on the column.
         */
        public final void toggleSortOrder(int column, Comparator comparator)
        {
            // Reads the sorter installed in the enclosing pipeline, which may be null when nothing
            // is sorted.
            Sorter sorter = SortingPipeline.this.getSorter();
            if (sorter != null)
            {
                // Example: with no sorter, a call for column 3 installs an ascending sorter on it.
                // A second call flips it to descending, and a third removes sorting. A call for
                // column 5 while column 3 is sorted replaces that sorter with an ascending one on
                // column 5.
                if (sorter.getColumnIndex() == column)
                {
                    if (!sorter.isAscending())
                    {
                        SortingPipeline.this.setSorter(null);
                        return;
                    }
                    sorter.toggle();
                    return;
                }
            }
            // Reached when nothing is sorted or another column is sorted; the given comparator
            // travels in the new key.
            SortingPipeline.this.setSorter(createDefaultSorter(new SortKey(SortOrder.ASCENDING, column, comparator)));
        }

    }
}
