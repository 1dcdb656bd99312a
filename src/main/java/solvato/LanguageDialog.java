/*
 * A small always-on-top dialog with a label, a combo box holding the two language choices and an
 * OK button. All three controls are placed with absolute bounds. The button hands the dialog and
 * the combo box to a LanguageSelectListener, which reads the choice, sets the dialog's locale and
 * disposes it. The constructor only builds, sizes and positions the dialog; showing it is a
 * separate setVisible call.
 */
package solvato;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JComboBox;
import javax.swing.JDialog;

public final class LanguageDialog extends JDialog {
  public LanguageDialog() {
    this.setAlwaysOnTop(true);
    this.setTitle("Select Language");
    // With a null layout manager, each child appears only if it is given explicit bounds, which is
    // why every control below calls setBounds.
    getContentPane().setLayout(null);
    AntialiasedLabel label = new AntialiasedLabel("Select Language");
    label.setBounds(20, 20, 100, 22);
    this.getContentPane().add(label);
    @SuppressWarnings("rawtypes")
	JComboBox languageCombo = new JComboBox();
    languageCombo.addItem("English");
    languageCombo.addItem("Deutsch");
    languageCombo.setBounds(150, 20, 100, 22);
    this.getContentPane().add(languageCombo);

    ShortcutButton sb = new ShortcutButton("Ok");
    sb.setBounds(200, 60, 50, 22);
    this.getContentPane().add(sb);
    sb.addActionListener(new LanguageSelectListener(this, languageCombo));
    // As the root pane's default button, OK fires on Enter as well as on a click.
    getRootPane().setDefaultButton(sb);

    this.setSize(280, 120);

    Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
    // The location comes from IconSet.centerOffset, fed the same 280 by 120 dialog size set above
    // and the full screen size, so those numbers must change together.
    Point centerOffset = IconSet.centerOffset(280, 120, screenDimension.width, screenDimension.height);
    this.setLocation(centerOffset);
  }

  /**
   * Repeats the constructor's build steps on the same content pane.
   */
  private void initComponents() {
    getContentPane().setLayout(null);
    AntialiasedLabel label = new AntialiasedLabel("Select Language");
    label.setBounds(20, 20, 100, 22);
    getContentPane().add(label);
    @SuppressWarnings("rawtypes")
	JComboBox languageCombo = new JComboBox();
    languageCombo.addItem("English");
    languageCombo.addItem("Deutsch");
    languageCombo.setBounds(150, 20, 100, 22);
    getContentPane().add(languageCombo);

    ShortcutButton sb = new ShortcutButton("Ok");
    sb.setBounds(200, 60, 50, 22);
    getContentPane().add(sb);
    sb.addActionListener(new LanguageSelectListener(this, languageCombo));
    getRootPane().setDefaultButton(sb);

    this.setSize(280, 120);

    Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
    Point centerOffset = IconSet.centerOffset(280, 120, screenDimension.width, screenDimension.height);
    this.setLocation(centerOffset);
  }

  private void display() {
    this.setVisible(true);
  }

  private static void openDialog() {
    new LanguageDialog();
  }
}
