/*
 * Background thread that first appends "Item 0" to "Item 19" to the shared list, firing one row
 * insert per item every 100 ms. After a one-second pause it overwrites 200 randomly chosen rows,
 * firing a row update for each.
 */
package solvato;

final class ItemUpdater extends Thread {
    private TableDemoPanel owner;

    ItemUpdater(TableDemoPanel owner) {
        super();
        this.owner = owner;
    }

    public final void run() {
        for (int i = 0; i < 20; i++) {
            this.owner.items.add("Item " + i);
            this.owner.model.fireTableRowsInserted(i, i);
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

        for (int i = 0; i < 200; i++) {
            // Example: Math.random() = 0.4567 gives 456.7 % 20 = 16.7, which is truncated to row
            // 16.
            int idx =(int)(Math.random()*1000 % this.owner.items.size());
            this.owner.items.set(idx, "> Item2 " + idx);
            this.owner.model.fireTableRowsUpdated(idx, idx);
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
