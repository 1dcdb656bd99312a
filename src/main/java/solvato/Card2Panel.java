/*
 * Builds the second registration card: an HTML text area, first-name, last-name and e-mail fields,
 * an opt-in checkbox, and back, request-key and close buttons. The fields, checkbox and request
 * button are stored on the owner RegistrationDialog, where listeners read them. The request button
 * starts disabled and is enabled only once owner.isRequestInputValid() holds, as checked by
 * RequestKeyEnableListener and RequestCheckboxListener.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

final class Card2Panel
    extends PlaylistPanelBase
{
    //
    // Private
    //

    final RegistrationDialog owner;


    //
    // Constructor
    //

    Card2Panel(final RegistrationDialog owner) {
        super();
        this.owner = owner;
    }


    //
    // PlaylistPanelBase implementation
    //

    @Override
    protected final void configure() {

        // -1 fills the remaining space, -2 takes the preferred size
        final double[][] size =
            {
                { -2.0, -1.0 },
                { -1.0, -2.0, -2.0, -2.0, -2.0, 1.0, -2.0 }
            };

        String css = owner.resources.getText("registration/card[@id='card2']/text");

        // Two columns (labels at preferred width, fields filling the rest) and seven rows: the
        // text takes the spare height, four preferred-height rows hold the fields and checkbox,
        // then a 1-pixel spacer and the button row.
        TableLayout layout = new TableLayout(size);
        layout.setVGap(10);
        setLayout(layout);

        JEditorPane textPane = new JEditorPane();
        textPane.addHyperlinkListener(new Card2HyperlinkListener(this));
        textPane.setContentType("text/html");
        textPane.setText(css);
        textPane.setEditable(false);
        // Cell 0,0,1,0 spans both columns of the first row.
        add(new JScrollPane(textPane), "0,0,1,0");

        AntialiasedLabel laFirst = new AntialiasedLabel(owner.resources.getText("registration/card[@id='card2']/label[@id='firstname']") + " ");
        add(laFirst, "0,1");

        owner.primaryField = new SearchTextField();
        add(owner.primaryField, "1,1");
        owner.primaryField.requestFocus();

        AntialiasedLabel laLast = new AntialiasedLabel(owner.resources.getText("registration/card[@id='card2']/label[@id='lastname']") + " ");
        add(laLast, "0,2");

        owner.secondaryField = new SearchTextField();
        add(owner.secondaryField, "1,2");

        AntialiasedLabel laEMail = new AntialiasedLabel(owner.resources.getText("registration/card[@id='card2']/label[@id='email']") + " ");
        add(laEMail, "0,3");

        owner.emailField = new SearchTextField();
        // Only the e-mail field has this key listener, so edits to the name fields do not re-check
        // the request button.
        owner.emailField.addKeyListener(new RequestKeyEnableListener(this));
        add(owner.emailField, "1,3");

        // check box for opt-in
        owner.optInCheckBox = new SkinnedPanel2();
        owner.resources.applyText(owner.optInCheckBox, "registration/card[@id='card2']/jcheckbox[@id='nl']");
        // applyText sets the checkbox text from resources, and that text is then recorded as its
        // base text.
        owner.optInCheckBox.setBaseText(owner.optInCheckBox.getText());
        owner.optInCheckBox.setSelected(true);
        owner.optInCheckBox.addActionListener(new RequestCheckboxListener(this));
        add(owner.optInCheckBox, "0,4,1,4");

        ShortcutButton laBackButton = new ShortcutButton(owner.resources.getText("registration/card[@id='card2']/button[@id='back']/text"));
        laBackButton.addActionListener(new TextSubmitListener(this));

        owner.actionButton = new ShortcutButton(owner.resources.getText("registration/card[@id='card2']/button[@id='request_key']/text"));
        owner.actionButton.addActionListener(new PrimaryActionListener2(this));
        owner.actionButton.setEnabled(false);

        // As the root pane's default button, request-key is triggered by Enter, but Swing does
        // this only while the button is enabled.
        getRootPane().setDefaultButton(owner.actionButton);

        ShortcutButton closeButton = new ShortcutButton(owner.resources.getText("registration/card[@id='card2']/button[@id='close']/text"));
        closeButton.addActionListener(new SecondaryActionListener2(this));

        SeparatorPanel buttonPanel = new SeparatorPanel();
        buttonPanel.add(laBackButton);
        buttonPanel.add(owner.actionButton);
        buttonPanel.add(closeButton);

        // The button row is added to the owner's registrationCard in the last row, spanning both
        // columns, rather than to this panel.
        owner.registrationCard.add(buttonPanel, "0,6,1,6");
    }
}
