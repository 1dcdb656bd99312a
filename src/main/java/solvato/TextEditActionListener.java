package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.text.JTextComponent;

/**
 * Handles the default edit operations copy, cut, delete, paste and select all
 * on a text component. Undo is not supported.
 *
 */
final class TextEditActionListener implements ActionListener {
  private JTextComponent textComponent;

  /**
   * Creates a new TextEditActionListener.
   * @param c
   */
  TextEditActionListener( final JTextComponent c ) {
    super();
    textComponent = c;

  }

  @Override
  public void actionPerformed( final ActionEvent _event ) {
    // Dispatches on the command string. Commands not listed here are ignored.
    final String action = _event.getActionCommand();

    if ( action.equals( "undo" ) ) {
      // undo is not supported

    } else if ( action.equals( "copy" ) ) {
      textComponent.copy();

    } else if ( action.equals( "cut" ) ) {
      textComponent.cut();

    } else if ( action.equals( "delete" ) ) {
      // Replaces the selection with nothing. With no selection the text is left unchanged.
      textComponent.replaceSelection( "" );

    } else if ( action.equals( "paste" ) ) {
      textComponent.paste();
      
    } else if ( action.equals( "select_all" ) ) {
        textComponent.selectAll();  
    }  
  }
}
