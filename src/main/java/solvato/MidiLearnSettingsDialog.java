/*
 * Shows the midi learn bindings in one shared dialog. getInstance builds it on the first call with
 * the given parent, and later calls get that same dialog whatever parent they pass. The
 * constructor loads a MidiMapPanel into the body and wires the OK and Close buttons. ok saves the
 * panel and then hides the dialog, while cancel only hides it, so only ok calls the panel's save.
 */
package solvato;

import java.awt.Frame;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Dialog showing the midi learn bindings.
 */
public final class MidiLearnSettingsDialog extends PaintedDialog  {
   
   private static MidiLearnSettingsDialog instance;
   private ActionButton closeButton;
   private JPanel bodyPanel;
   private MidiMapPanel midiLearnPanel;
   private ActionButton okButton;
   private I18nManager2 learnController = ComponentFactory.getInstance();

   /**
    * synch. singleton method.
    * @return instance
    */
   public static synchronized MidiLearnSettingsDialog getInstance(Frame parent) {
      // Synchronized, so two threads calling at once cannot build two dialogs; the parent argument
      // matters only on this first call.
      if (instance == null) {
         instance = new MidiLearnSettingsDialog(parent);
      }
      return instance;
   }

   /**
    * Create a new dialog for the given parent frame.
    * 
    * @param parent the parent window.
    */
   private MidiLearnSettingsDialog(Frame parent) {
      super(parent);
      
      setTitle("Midi Learn Settings Dialog");
      bodyPanel = new JPanel();
      bodyPanel.setOpaque(false);
      
      this.midiLearnPanel = new MidiMapPanel();
      // Load runs once, at construction, since the dialog is kept and reused rather than rebuilt.
      this.midiLearnPanel.load();
      
      closeButton = new ActionButton("Close");
      closeButton.setOpaque(false);
      closeButton.addActionListener(new CancelActionListener4(this));
      
      okButton = new ActionButton("OK");
      okButton.addActionListener(new OkActionListener3(this));
      // The OK label is replaced through this translation key; the Close label keeps the text
      // given above.
      this.learnController.translateButton(okButton, "general/jbutton[@id='ok']");
      okButton.setOpaque(false);
      
      JXPanel buttonPanel = createFooterPanel();
      buttonPanel.add(okButton, "");
      buttonPanel.add(closeButton, "");
      
      // One fill-and-grow column flowing top to bottom with no insets or gaps; the "wmin 10" below
      // lets the map panel shrink to 10 pixels wide.
      this.bodyPanel.setLayout(new MigLayout(" insets 0," +      "flowy, gap 0", "[fill,grow]", "[]0![fill,grow]"));
      this.bodyPanel.add(this.midiLearnPanel, "cell 0 0, wmin 10");
      
      setContent(this.bodyPanel, buttonPanel, closeButton);
      setLocationRelativeTo(null);
      addComponentListener(new MidiLearnVisibilityListener(this));
   }
      
   /**
    * Rebuilds the body, the map panel, the buttons and their listeners as new instances, the same
    * way the constructor does, and replaces the current ones; it does not reposition the dialog or
    * add another component listener.
    */
   private void showTestDialog() {
      setTitle("Midi Learn Settings Dialog");
      bodyPanel = new JPanel();
      bodyPanel.setOpaque(false);
      
      this.midiLearnPanel = new MidiMapPanel();
      this.midiLearnPanel.load();
      
      closeButton = new ActionButton("Close");
      closeButton.setOpaque(false);
      closeButton.addActionListener(new CancelActionListener4(this));
      
      okButton = new ActionButton("OK");
      okButton.addActionListener(new OkActionListener3(this));
      this.learnController.translateButton(okButton, "general/jbutton[@id='ok']");
      okButton.setOpaque(false);
      
      JXPanel buttonPanel = createFooterPanel();
      buttonPanel.add(okButton, "");
      buttonPanel.add(closeButton, "");
      
      this.bodyPanel.setLayout(new MigLayout(" insets 0," +      "flowy, gap 0", "[fill,grow]", "[]0![fill,grow]"));
      this.bodyPanel.add(this.midiLearnPanel, "cell 0 0, wmin 10");
      
      setContent(this.bodyPanel, buttonPanel, closeButton);
   }
   
   /**
    * @return the midi learn panel of this dialog.
    */
   public final MidiMapPanel getMidiLearnPanel() {
      return this.midiLearnPanel;
   }

   /**
    * Hides the dialog.
    */
   @Override
   public final void cancel() {
      setVisible(false);
   }
   
   /**
    * Saves the midi learn panel and hides the dialog.
    */
   @Override
   public final void ok() {
      // Save comes before hiding; cancel has no such step, so bindings are saved only when the
      // dialog closes through OK.
      this.midiLearnPanel.save();
      setVisible(false);
   }
   
}
