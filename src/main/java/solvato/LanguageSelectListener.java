/*
 * Applies the language picked in a LanguageDialog. When OK is pressed it compares the selected
 * combo item with the display labels, sets the matching Locale on the dialog and then disposes the
 * dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JComboBox;

final class LanguageSelectListener implements ActionListener {
  private JComboBox languageBox;
  private LanguageDialog dialog;

  LanguageSelectListener(LanguageDialog d, JComboBox lb) {
    this.dialog = d;
    this.languageBox = lb;
  }

  public final void actionPerformed(ActionEvent event) {
    Object item = this.languageBox.getSelectedItem();
    // Matching is by exact string equality with the labels the dialog adds, so renaming a combo
    // entry requires changing it here too.
    if (item.equals("Deutsch")) {
      dialog.setLocale(Locale.GERMAN);
    } else if (item.equals("Italian")) {
      dialog.setLocale(Locale.ITALIAN);
    } else {
      dialog.setLocale(Locale.ENGLISH);
    }
    // The locale is set before dispose, so code that reads the dialog's locale after it closes
    // sees the choice.
    dialog.dispose();
  }
}
