package solvato;

import com.solvato.midi.midi_learn.messages.MidiMessageObject;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * A <code>MidiMessageRow</code> handles a MidiMessageObject and holds a JLabel describing the message.
 */
final class MidiMessageRow extends JPanel {

   private String prefix;
   
   MidiMessageObject message;
      
   private boolean enabled;
   
   private ActionButton removeButton;
   
   final MidiMapPanel owner;
   
   /**
    * Creates a <code>MidiMessageRow</code> showing the description of the given midi message.
    * @param message the <code>MidiMessageObject</code> used to describe this rows task.
    */
   public MidiMessageRow(final MidiMapPanel owner, MidiMessageObject message, String prefix) {
      super();
      this.owner = owner;
      this.message = message;
      this.prefix = prefix;
      buildUi();
   }
   
   private void buildUi() {
      setOpaque(false);
      setBorder(BorderFactory2.createTitledBorderFor("", this));
      // The text is fixed at construction as prefix followed by the message's toString; later
      // changes to message are not shown.
      JLabel label = new JLabel(this.prefix + this.message.toString());
      removeButton = new ActionButton();
      removeButton.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/icons/icon-minus.png")));
      removeButton.setOpaque(false);
      
      // Removing is left to the owning MidiMapPanel, which receives this row.
      removeButton.addActionListener(new RemoveRowListener(this));
      
      // No insets; the label column fills and grows, the remove button keeps its preferred width.
      setLayout(new MigLayout("ins 0 ,   ", "[fill,grow][pref]", ""));
      add(label, "");
      add(removeButton, "");
   }
   
   public final MidiMessageObject getMessage() {
      return this.message;
   }
}
