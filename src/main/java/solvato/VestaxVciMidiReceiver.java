/*
 * Links the controller to the application: it loads the stroke map when this receiver is the
 * chosen mapping, builds the controller and its action map on first request, and turns the
 * device's notes off on close.
 */
package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class VestaxVciMidiReceiver extends AbstractMidiReceiverBase{

	 public VestaxVciMidiReceiver()
	 {
	     // The stroke map is only created when the preferences name this class; otherwise this
	     // constructor leaves midiMap unassigned.
	     if( MidiPreferences.getInstance().getMidiMapping().equals(VestaxVciMidiReceiver.class.getName()) )
	         midiMap = new VestaxVciStrokeMap ( "vestax_vci_100_mkII" );
	 }
	 
	 @Override
	  public final String getDeviceUmid()
	  {
	    return "vestax_vci_100_mkII";
	  }
	
	 @Override
	 public final ActionMap getActionMap()
	 {
	     // The controller and its action map are built once and then reused; building the
	     // controller also sends its first LED strokes.
	     if( actionMap == null )
	     {         
	       receiver = new VestaxVciReceiver( midiReceiver, 1);
	       actionMap = receiver.createActionMap();
	     }

	     return actionMap;
	 }
	 
	 @Override
	 public void close()
	 {
	     log.info( "Close Vestax VCI-100 MKII Receiver" );
	     
	     // receiver is only set once getActionMap has run, so closing before that skips the
	     // notes-off message.
	     if( receiver!=null )
	     	receiver.sendAllNotesOff();
	     
	     super.close();
	 }
	 

	 @Override
	  public final String getDisplayName()
	  {
	    return "Vestax VCI-100MKII";
	  }
	 
	 private VestaxVciReceiver receiver;

	
}
