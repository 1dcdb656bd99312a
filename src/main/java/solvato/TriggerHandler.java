/*
 * HSQLDB trigger that prints the old and new row arrays through DebugPrinter each time it fires.
 */
package solvato;

import org.hsqldb.Trigger;

public final class TriggerHandler implements Trigger {
    public final void fire(int type, String triggerName, String tableName, Object[] oldRow, Object[] newRow) {
        DebugPrinter.printArray("", oldRow);
        DebugPrinter.printArray("", newRow);
    }
}
