package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Enum for all 6 LED's which are defined for the
 * <i>Vestax VCI-100MKII</i> DJ-Controller.
 *
 *
 */
enum VestaxVciLed {

	/**
	 * Each P2 note is the P1 note plus 0x10: play 0x3e/0x4e, cue 0x3c/0x4c, pause 0x3d/0x4d.
	 */
	LED_P1_PLAY( "p1.play", new MidiStroke(  (byte)0x00, MidiKeymap.STATUS_NOTE_ON, 0x3e ) ),
	LED_P2_PLAY( "p2.play", new MidiStroke(  (byte)0x00, MidiKeymap.STATUS_NOTE_ON, 0x4e ) ),
	LED_P1_CUE( "p1.cue", new MidiStroke(  (byte)0x00, MidiKeymap.STATUS_NOTE_ON, 0x3c ) ),
	LED_P2_CUE( "p2.cue", new MidiStroke(  (byte)0x00, MidiKeymap.STATUS_NOTE_ON, 0x4c ) ),
	LED_P1_PAUSE( "p1.pause", new MidiStroke(  (byte)0x00, MidiKeymap.STATUS_NOTE_ON, 0x3d ) ),
	LED_P2_PAUSE( "p2.pause", new MidiStroke(  (byte)0x00, MidiKeymap.STATUS_NOTE_ON, 0x4d ) );


	private VestaxVciLed( String msg, MidiStroke m ){ stroke = m; }
        
	public MidiStroke stroke;	
    
	private String label;
        
	/** @return a copy of all LED enums. */
	public static VestaxVciLed [] getAllLeds(){return values().clone();}
	
	private static VestaxVciLed byName(String name)
	{
		// This takes constant names such as "LED_P1_PLAY", not labels like "p1.play". An unknown
		// name throws IllegalArgumentException and null throws NullPointerException.
		return Enum.valueOf(VestaxVciLed.class, name);
	}

	/** Every LED of the device (the lights switched off on start). */
	static VestaxVciLed[] getAll() {
		return values();
	}
}
