/*
 * Item listener for the "setSelectedOnlyInGUI" checkbox; its handler leaves every event
 * unprocessed.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SelectionListener2 implements ItemListener {

    private LookAndFeelDemoPanel owner;

    SelectionListener2(LookAndFeelDemoPanel owner) {
    }

    public final void itemStateChanged(final ItemEvent e) {
    }
}
