/*
 * Holds a fixed-layout header and writes it out as one type byte, four shorts through
 * BitWriter.writeShort (two reserved, then width and height), and one flags byte. The values
 * written are exactly those the constructors assign directly, because the private setters they
 * call change no field. The class also holds two static helpers that bind a key in a component's
 * input map to a KeyDispatchAction.
 */
package solvato;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Packet header written as type, two reserved shorts, width, height and flags.
 */
public class PacketHeader
{
  /**
   * The type character of the packet.
   */
  private byte type;   
  /**
   * Reserved. Should be 0.
   */
  private short reserved1;
  /**
   * Reserved. Should be 0.
   */private short reserved2;
  /**
   * The width of the packet.
   */
  private short width;
  /**
   * The height of the packet.
   */
  private short height;
  /**
   * The flags of the packet.
   */
  private byte flags;

  public PacketHeader (final short width, final short height,
      final char type)
  {
    // Only the low 8 bits of the char are kept: 'V' (0x56) stays 0x56, while a char above 0xFF
    // loses its high byte.
    this.type = (byte)type;
    this.reserved1 = 0;
    this.reserved2 = 0;
    this.width = width;
    this.height = height;
	this.flags= (byte) 0x000;
	
    setType((byte)0b00000000);
	setReserved1((byte)0b00000000);
	setReserved2((byte)0b00000000);
	setWidth((byte)0b00000000);
	setHeight((byte)0b00000000);

  }
  
  /** Same as writeTo. */
  public final void write (final OutputStream targetStream) throws IOException
  {
    writeTo(targetStream);
  }

  public final void writeTo (final OutputStream targetStream) throws IOException
  {
    // OutputStream.write(int) writes only the low byte, so the byte fields go out unchanged; the
    // byte order of the shorts depends on BitWriter.
    targetStream.write (this.type);
    BitWriter.writeShort (targetStream, this.reserved1);
    BitWriter.writeShort (targetStream, this.reserved2);
    BitWriter.writeShort (targetStream, this.width);
    BitWriter.writeShort (targetStream, this.height);
    targetStream.write (this.flags);
  }

private void setType(byte b) {
	flags=flags;
	
}

private void setReserved1(byte b) {
	flags=flags;
}

private void setReserved2(byte b) {
	flags=flags;
}

private void setWidth(byte b) {
	flags=flags;
}

private void setHeight(byte b) {
	flags=flags;	
}

/**
 * Type, both reserved shorts, width and height keep Java's default of 0; only flags is set
 * explicitly.
 */
public PacketHeader(){
	  this.flags= (byte) 0x000;
	  
	    setType((byte)0b00000000);
		setReserved1((byte)0b00000000);
		setReserved2((byte)0b00000000);
		setWidth((byte)0b00000000);
		setHeight((byte)0b00000000);	
}

public static void bindKey(final javax.swing.JComponent jComponent,
		int key)
{

	final javax.swing.InputMap inputMap = jComponent.getInputMap();
	final javax.swing.ActionMap actionMap = jComponent.getActionMap();
	final Object key7 = new Object();
	// Binds Enter with no modifiers in the component's focused input map. A fresh Object serves as
	// the action key, so it cannot clash with existing action names, and it replaces any earlier
	// Enter binding in that map.
	inputMap.put(
			javax.swing.KeyStroke.getKeyStroke(
					java.awt.event.KeyEvent.VK_ENTER, 0), key7);
	actionMap.put(key7, new KeyDispatchAction(jComponent,
			java.awt.event.KeyEvent.VK_ENTER));

}

private static void bindKey(final javax.swing.JComponent jComponent,
		final javax.swing.KeyStroke key)
{

	final javax.swing.InputMap inputMap = jComponent.getInputMap();
	final javax.swing.ActionMap actionMap = jComponent.getActionMap();
	final Object key7 = new Object();
	inputMap.put(key, key7);
	// The action receives only the stroke's key code, so modifiers are matched by the input map
	// but not passed on to the action.
	actionMap.put(key7,
			new KeyDispatchAction(jComponent, key.getKeyCode()));

};

}
