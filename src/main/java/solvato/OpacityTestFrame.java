/*
 * Builds and shows the opacity test frame on the event dispatch thread. The content pane paints a
 * matte colour with a gloss over it. A titled panel, a collapsible pane and a task pane are
 * stacked on that background between separators, each filled with the same sample components. The
 * program prints each container's default opacity before switching it off.
 */
package solvato;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXFrame;
import org.jdesktop.swingx.JXFrame.StartPosition;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.JXTaskPane;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.VerticalLayout;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.GlossPainter;
import org.jdesktop.swingx.painter.MattePainter;

final class OpacityTestFrame implements Runnable
{
public final void run()
{
  JXFrame frame = new JXFrame("Opacity test for JXCollapsiblePane and JXTitlePanel");
  frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
  frame.setStartPosition(StartPosition.CenterInScreen);
  JXPanel contentPane = new JXPanel(new VerticalLayout());
  // The compound painter draws the matte colour first and the gloss on top of it.
  contentPane.setBackgroundPainter(new CompoundPainter(
      new MattePainter(OpacityTest.matteColor), new GlossPainter(OpacityTest.glossColor)));
  frame.setContentPane(contentPane);
  JXTitledPanel titledPane = new JXTitledPanel("JXTitledPanel");
  // The titled panel keeps its default opacity; only its contents are made transparent by
  // fillContainer.
  System.out.println("JXTitledPanel default opacity = " + titledPane.isOpaque());
  OpacityTest.fillContainer(titledPane.getContentContainer());
  JXCollapsiblePane collapsiblePane = new JXCollapsiblePane();
  System.out.println("JXCollapsiblePane default opacity = " + collapsiblePane.isOpaque());
  OpacityTest.fillContainer(collapsiblePane.getContentPane());
  // Both the pane and its content pane must be non-opaque, or one of them covers the painted
  // background. The cast assumes the content pane is a JComponent.
  collapsiblePane.setOpaque(false);
  ((JComponent) collapsiblePane.getContentPane()).setOpaque(false);
  JXTaskPane taskPane = new JXTaskPane();
  taskPane.setTitle("JXTaskPane");
  System.out.println("JXTaskPane default opacity = " + taskPane.isOpaque());
  OpacityTest.fillContainer(taskPane.getContentPane());
  // The task pane also has an inner component at index 0, which is cleared as well.
  taskPane.setOpaque(false);
  ((JComponent) taskPane.getComponent(0)).setOpaque(false);
  ((JComponent) taskPane.getContentPane()).setOpaque(false);
  contentPane.add(OpacityTest.createPanel(titledPane));
  contentPane.add(new JSeparator(SwingConstants.HORIZONTAL));
  // The toggle row is placed above the pane it controls, inside one wrapper.
  contentPane.add(OpacityTest.createPanel(OpacityTest.createCollapsibleRow(collapsiblePane), collapsiblePane));
  contentPane.add(new JSeparator(SwingConstants.HORIZONTAL));
  contentPane.add(OpacityTest.createPanel(taskPane));
  // pack sizes the frame to its contents before it is shown.
  frame.pack();
  frame.setVisible(true);
}
}
