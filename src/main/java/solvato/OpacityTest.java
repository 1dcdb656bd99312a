/*
 * Launches a window that tests how SwingX containers draw over a painted background. Shared
 * helpers build transparent wrapper panels, a row with a collapse toggle, and filler content. The
 * two colours feed the frame's background painter in OpacityTestFrame.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.VerticalLayout;

public final class OpacityTest
{
private static void launch()
{
  JFrame.setDefaultLookAndFeelDecorated(true);
  // Decorated frames are requested first; the window itself is then built on the event dispatch
  // thread.
  SwingUtilities.invokeLater(new OpacityTestFrame());
}

/**
 * Stacks the given components vertically, in argument order, inside a transparent panel with a
 * 10-pixel margin; with no arguments it returns an empty panel.
 */
protected static JXPanel createPanel(final Component... components)
{
  JXPanel rv = new JXPanel(new VerticalLayout());
  rv.setOpaque(false);
  rv.setBorder(new EmptyBorder(10, 10, 10, 10));
  for (Component component : components) {
    rv.add(component);
  }
  return rv;
}

protected static JXPanel createCollapsibleRow(final JXCollapsiblePane collapsiblePane)
{
  JXPanel rv = new JXPanel();
  rv.setOpaque(false);
  rv.add(new JXLabel("JXCollapsiblePane"));
  rv.add(Box.createHorizontalBox());
  // The button takes the pane's "toggle" action from its action map, so clicking it collapses or
  // expands the pane.
  rv.add(new JXButton(collapsiblePane.getActionMap().get("toggle")));
  return rv;
}

protected static void fillContainer(final Container container)
{
  // Replaces the container's layout, then adds a label, a text field and a button, all non-opaque
  // so the background stays visible.
  container.setLayout(new VerticalLayout());
  JXLabel label = new JXLabel("Some content");
  label.setOpaque(false);
  container.add(label);
  JTextField textField = new JTextField("Write something (if you want to)");
  textField.setOpaque(false);
  container.add(textField);
  JXButton button = new JXButton("Does nothing");
  button.setOpaque(false);
  container.add(button);
}

/**
 * Mutable static colours read by OpacityTestFrame; changing them affects frames built afterwards.
 */
protected static Color matteColor = new Color(99, 130, 191);
protected static Color glossColor = new Color(184, 207, 229);
}
