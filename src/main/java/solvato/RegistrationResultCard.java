/*
 * A loading-panel card that submits the registration and then shows the outcome. It first puts a
 * connecting label on the dialog's status card and refreshes. It then makes a blocking
 * submitRegistration call with the stored email, the first and last names from the dialog's fields
 * and the opt-in box. Afterwards it lays out an HTML result pane and the Back, Activate and Close
 * buttons; each button listener and the hyperlink listener reaches the dialog through the
 * package-visible registration field.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

final class RegistrationResultCard extends LoadingPanel {
  private String email;
  /**
   * Package-visible so the button and hyperlink listeners can call back into the dialog that owns
   * this card.
   */
  final RegistrationDialog registration;

  RegistrationResultCard(RegistrationDialog rd, String email) {
    this.registration = rd;
    this.email = email;
  }

  @Override
  protected final void buildContent() {
    JLabel label = null;
    label = new JLabel(registration.resources.getText("registration/card[@id='card3']/text[@id='connecting']"));
    label.setHorizontalAlignment(SwingConstants.CENTER);
    registration.statusCard.add(label);
    // Refreshes before the blocking submit so the connecting text can appear while the request
    // runs.
    refresh();

    String first = this.registration.primaryField.getText();
    String last = this.registration.secondaryField.getText();
    boolean optIn = this.registration.optInCheckBox.isSelected();
    // Runs on the calling thread and waits for the response code; the rest of the card is built
    // only after it returns.
    int responseCode = RegistrationDialog.submitRegistration(this.email, first, last, optIn);

    // TableLayout sizes: one column that fills the width, and rows FILL (-1), a fixed 15 pixels,
    // then PREFERRED (-2). The result pane takes "0,0" and the button panel uses "0,2".
    double[][] tableSize = {{-1.0}, {-1.0, 15, -2.0}};

    String successString = registration.resources.getText("registration/card[@id='card3']/text[@id='success']");
    // The {email} placeholder is replaced with the submitted address, so the success text names
    // the mailbox the registration used.
    successString = successString.replaceAll("\\{email\\}", this.email);
    String failureString = registration.resources.getText("registration/card[@id='card3']/text[@id='failure']");
    TableLayout layout = new TableLayout(tableSize);
    layout.setVGap(10);
    setLayout(layout);

    ShortcutButton backButton = new ShortcutButton(registration.resources.getText("registration/card[@id='card3']/button[@id='back']/text"));
    backButton.addActionListener(new BackListener2(this));
    ShortcutButton activateButton = new ShortcutButton(registration.resources.getText("registration/card[@id='card3']/button[@id='activate']/text"));
    activateButton.addActionListener(new ActivateListener3(this));
    ShortcutButton closeButton = new ShortcutButton(registration.resources.getText("registration/card[@id='card3']/button[@id='close']/text"));
    closeButton.addActionListener(new CloseListener3(this));

    JPanel buttonPanel = new SeparatorPanel();
    buttonPanel.add(backButton);
    buttonPanel.add(activateButton);
    buttonPanel.add(closeButton);
    registration.statusCard.add(buttonPanel, "0,2");

    String text = null;

    // Only an HTTP 200 counts as success. Any other code, for example 500, shows the failure text
    // and disables Activate, since there is nothing to activate.
    if (responseCode == 200) {
      text = successString;
      activateButton.setEnabled(true);
    } else {
      text = failureString;
      activateButton.setEnabled(false);
    }

    JEditorPane editorPane = new JEditorPane();
    // The listener is added before the HTML text, so links in the success text, such as the
    // activate link, work as soon as it is shown.
    editorPane.addHyperlinkListener(new HyperlinkActivationListener(this));
    editorPane.setContentType("text/html");
    editorPane.setEditable(false);
    editorPane.setText(text);
    JScrollPane scrollPane = new JScrollPane(editorPane);
    add(scrollPane, "0,0");

  }
}
