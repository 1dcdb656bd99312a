/*
 * Builds a centered card whose vertical button column holds a text area above an OK button,
 * wrapped in a HintPanel; pressing OK calls the panel's dismiss through OkButtonListener2. The
 * second cell of that column holds the current action controls, and setButtons and setCustomPanel
 * both swap what sits there.
 */
package solvato;

import javax.swing.JButton;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class ActionPanel
extends CardPanel
{
  private JButton[] buttons;

  ActionButton okButton = new ActionButton("OK");

  private JXPanel buttonPanel;

  private JPanel customPanel;

  public InfoTextArea input = new InfoTextArea("");

  /**
   * Creates a new ActionPanel.
   * @param layeredPanel the containing <code>LayeredPanel</code>.
   */
  public ActionPanel(LayeredPanel layeredPanel)
  {
    super(layeredPanel);

    okButton.setOpaque(false);
    okButton.addActionListener(new OkButtonListener2(this));

    buttonPanel = new JXPanel();
    buttonPanel.setOpaque(false);

    // On macOS the button column gets MigLayout's default insets; elsewhere it gets 25 on every
    // side.
    if (OperatingSystem.isMac())
    {
      buttonPanel.setLayout(
             new MigLayout("hidemode 2, flowy",
                           "[center]", "[]10:[]"));
    }
    else
    {
      buttonPanel.setLayout(
             new MigLayout("hidemode 2, flowy, ins 25",
                            "[center]", "[]10:[]"));
    }
    buttonPanel.add(input);
    buttonPanel.add(okButton, "cell 0 1");

    // Records okButton as the current buttons, so a later setButtons removes it before adding the
    // replacements.
    this.buttons = new JButton[] { okButton };
    HintPanel hintPanel = new HintPanel(layeredPanel, buttonPanel);

    // Push gaps on both sides of the single column and row keep the hint panel centered in the
    // card.
    setLayout(new MigLayout("fill", "push[]push", "push[]push"));
    this.add(hintPanel);

    this.addComponentListener(new DefaultButtonShownListener(this));
  }

  public void setInputText(final String text)
  {
    input.setText(text);
  }

  private void setOkButtonVisible(boolean visible)
  {
    okButton.setVisible(visible);
  }

  private void setButtons(final JButton... buttons)
  {
    // A null array leaves the panel unchanged; otherwise every previously tracked button leaves
    // cell 0 1 before the new ones join it.
    if (buttons == null)
    {
      return;
    }
    if (this.buttons != null)
    {
      for (JButton button : this.buttons)
      {
        buttonPanel.remove(button);
      }
      buttonPanel.doLayout();
    }
    for (JButton button : buttons)
    {
      buttonPanel.add(button, "cell 0 1");
    }
    this.buttons = buttons;
  }

  private void setCustomPanel(final JPanel panel)
  {
    if (panel == null)
    {
      return;
    }
    // Buttons added through setButtons other than okButton stay in the cell next to the new panel,
    // because only okButton and the previous custom panel are removed.
    buttonPanel.remove(okButton);
    if (customPanel != null)
    {
      buttonPanel.remove(customPanel);
      buttonPanel.doLayout();
    }
    buttonPanel.add(panel, "cell 0 1");
    customPanel = panel;
  }

}

// vim: foldmethod=syntax
