package solvato;

import org.jdesktop.swingx.painter.Painter;

/**
 * Painter of a bar's background, which may depend on the focus of the bar and of its window.
 */
public interface Background extends Painter {
}
