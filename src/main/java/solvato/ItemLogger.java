/*
 * Item listener that prints every ItemEvent it receives to standard output, prefixed with "b-e =
 * ".
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemLogger implements ItemListener {

    private LookAndFeelDemoPanel owner;

    ItemLogger(LookAndFeelDemoPanel owner) {
    }

    public final void itemStateChanged(final ItemEvent e) {
        System.out.println("b-e = " + e);
    }
}
