/*
 * Adds nothing of its own and behaves exactly as DragExportHandler does.
 */
package solvato;

public class DefaultPanel extends DragExportHandler {

}
