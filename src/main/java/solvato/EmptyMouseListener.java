/*
 * Mouse listener whose click handler does nothing; the constructor ignores its argument, leaving
 * owner null.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EmptyMouseListener extends MouseAdapter
{
    private FileRenamer owner;
    
    EmptyMouseListener(FileRenamer owner) {}
    
    public final void mouseClicked(MouseEvent event) {}
}
