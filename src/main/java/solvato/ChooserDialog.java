/*
 * An undecorated dialog with a fully transparent window background, whose content panel is framed
 * by a BalloonBorder and headed by a bold 14-point title. A PanelResizeListener on the header
 * keeps the border's gradient height equal to the header's height. setContent swaps the single
 * body component that sits under the header and applies the border to it. ok and cancel do
 * nothing.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class ChooserDialog extends OkCancelDialog2 {

  BalloonBorder border;

  JXPanel contentPanel;

  private HeaderLabel titleLabel;

  private Paint background;

  private Color foreground = new Color(0xFFFFFF);

  private JComponent content;

  @Override
  public final void cancel() {}

  @Override
  public final void ok() {}

  @Override
  public final void setTitle(String t) {
    this.titleLabel.setText(t);
  }

  private void setContent(JComponent c) {
    // Only the previously set body is removed, so the header stays in the first row of the flowy
    // layout and the new body fills the growing second row.
    if (this.content != null) {
      this.contentPanel.remove(this.content);
    }

    this.contentPanel.add(c, "grow");
    this.contentPanel.revalidate();
    // The border is applied after the component is added and the panel is revalidated.
    this.border.applyTo(c);
    this.content = c;
  }

  private ChooserDialog(Window frame) {
    super((Window) null);
    setUndecorated(true);
    setBackground(new Color(0, 0, 0, 0));

    this.titleLabel = new HeaderLabel();
    this.titleLabel.setForeground(this.foreground);
    this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(Font.BOLD, 14f));

    final JXPanel headerPanel = new JXPanel(new MigLayout("ins 5 10 5 10", "[grow,fill]", "[]"));
    headerPanel.setOpaque(false);
    // Each header resize pushes the header height into the border's gradient and repaints the
    // content panel.
    headerPanel.addComponentListener(new PanelResizeListener(this, headerPanel));
    headerPanel.add(this.titleLabel, "center, w pref!");

    this.contentPanel = new JXPanel(new MigLayout("ins 0, flowy", "[fill,grow]", "[][fill,grow]"));
    this.contentPanel.add(headerPanel, "growx");

    this.border = new BalloonBorder(this.contentPanel);
    this.contentPanel.setBorder(this.border);

    getContentPane().add(this.contentPanel);
  }

  private static void showDemo() {
    JPanel pane = new JPanel(new MigLayout("ins 0", "[fill,grow]", "[fill,grow]"));
    pane.setBackground(Color.white);
    JTextArea ta = new JTextArea();
    ta.setOpaque(false);
    pane.add(ta, "wmin 10");

    ChooserDialog dlg = new ChooserDialog(null);
    dlg.setTitle("Chooser");
    dlg.setContent(pane);
    dlg.setSize(300, 400);
    dlg.setLocationRelativeTo(null);
    dlg.setVisible(true);
  }
}
