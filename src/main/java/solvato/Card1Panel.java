/*
 * Builds the first registration card: an HTML text area whose links are handled by
 * CardHyperlinkListener, and a close button handled by CloseButtonListener2. Both listeners reach
 * back through the owner field, which configure also uses to look up localized text.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

final class Card1Panel
    extends PlaylistPanelBase
{
    //
    // Private
    //

    final RegistrationDialog owner;


    //
    // Constructor
    //

    Card1Panel(final RegistrationDialog registrationDialog) {
        super();
        this.owner = registrationDialog;
    }

    //
    // PlaylistPanelBase implementation
    //

    @Override
    protected final void configure() {
        // -1 fills the remaining space, -2 takes the preferred size
        double[][] size = {{-1.0}, {-1.0, 15.0, -2.0}};

        // The card text is HTML, fetched from the owner's resources by a path-style key.
        String css = owner.resources.getText("registration/card[@id='card1']/text");

        TableLayout layout = new TableLayout(size);
        layout.setVGap(10);
        setLayout(layout);

        JEditorPane textPane = new JEditorPane();
        textPane.addHyperlinkListener(new CardHyperlinkListener(this));
        textPane.setContentType("text/html");
        textPane.setText(css);
        textPane.setEditable(false);
        add(new JScrollPane(textPane), "0,0");

        ShortcutButton closeButton = new ShortcutButton(owner.resources.getText("registration/card[@id='card1']/button[@id='close']/text"));
        closeButton.addActionListener(new CloseButtonListener2(this));

        SeparatorPanel buttonPanel = new SeparatorPanel();
        buttonPanel.add(closeButton);

        // The button row goes into the owner's activationCard at cell 0,2 (the third row, at
        // preferred height), not into this panel.
        owner.activationCard.add(buttonPanel, "0,2");
    }
}
