package solvato;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Filter stream that Base64-encodes when option bit 1 is set and decodes otherwise. Encoding
 * inserts a newline every 76 output characters unless bit 8 is set.
 */
public final class Base64OutputStream extends FilterOutputStream {
  private boolean encode; // encoding rather than decoding
  private int position;
  private int bufferLength;
  private int lineLength;	// length of the current output line
  private boolean breakLines; // Are breaks being used?
  private byte[] buffer;	
  private byte[] outBuffer;
  private boolean suspended;
  private int options;
  private byte[] encodeTable;
  private byte[] decodeTable;
  /**Construct a Base64OutputStream.*/
  private Base64OutputStream(OutputStream out){
    this(out, 1);
  } // end constructor

  public Base64OutputStream(OutputStream out, int options){
    super(out);
    this.breakLines = (options & 8) != 8; //Break lines at 76 chars
    this.encode  = (options & 1) == 1;
    // Encoding turns 3 input bytes into 4 output bytes. Decoding turns 4 input characters into up
    // to 3 output bytes.
    this.bufferLength              = encode ? 3 : 4;
    this.buffer        = new byte[ bufferLength ];
    this.position            = 0;
    this.lineLength = 0;
    this.suspended = false;
    this.outBuffer      = new byte[ 4 ]; //4 = Four bytes of output.
    this.options        = options;
    Base64Codec.getEncodeTable(options);
		this.decodeTable = Base64Codec.getDecodeTable(options);
  } // end constructor

  /**Writes the byte to the output stream after converting to/from Base64 notation.When encoding, bytes are buffered three 
   * at a time before the output stream actually gets a write() call.When decoding, bytes are buffered four at a time.
   * @param theByte the byte to write.*/
  @Override
  public final void write(int theByte) throws IOException{
    if(this.suspended){ //Better not...we are suspended.
      this.out.write( theByte ); return; 
    }//end if: supsended

    if(this.encode){
      this.buffer[this.position++] = (byte)theByte;
      if( this.position >= this.bufferLength ){ //Enough to encode.
        this.out.write( Base64Codec.encode3to4( this.outBuffer, this.buffer, this.bufferLength, this.options ) );
        this.lineLength += 4;
        // lineLength grows by 4 per group, so a newline follows every 19 groups, which is 76
        // characters.
        if( this.breakLines && this.lineLength >= 76 ){
          this.out.write( (byte) '\n' );
          this.lineLength = 0;
        }  // end if: end of line
        this.position = 0;
      } // end if: enough to output
    }//end if: encoding
    else{
      // Only the low 7 bits index the table. Entries above -5 are buffered, exactly -5 is skipped
      // silently, and anything else throws.
      if( this.decodeTable[ theByte & 0x7F ] > -5 ){ //Meaningful Base64 character
        this.buffer[this.position++] = (byte)theByte;
        if( this.position >= this.bufferLength ){ // Enough to output.
          int len = Base64Codec.decode4to3(this.buffer, 0, this.outBuffer, 0, this.options );
          this.out.write( this.outBuffer, 0, len );
          this.position = 0;
        } //end if: enough to output
      }//end if: meaningful base64 character
      else if( this.decodeTable[ theByte & 0x7F ] != -5 ){
        throw new IOException( "Invalid character in Base64 data." );
      }//end else: not white space either
    }//end else: decoding
  }
  /**Calls {@link #write(int)} repeatedly until <var>len</var> bytes are written.*/
  @Override
  public final void write( byte[] theBytes, int off, int len ) throws IOException{
    // While suspended, bytes pass through unchanged, including any bytes still held in buffer.
    if( this.suspended ){ //Better not...we are suspended.
      this.out.write( theBytes, off, len ); return;
    }//end if: suspended
    for( int i = 0; i < len; i++ ){
      this.write( theBytes[ off + i ] );
    }
  }//end write(byte[])

  /**Writes out any bytes still buffered. When decoding, leftover bytes mean the input was not properly padded.*/
  private void flushBuffer() throws IOException {
		// When encoding, a partial group of 1 or 2 bytes is padded through encode3to4 with the
		// real count. When decoding, any leftover characters are an error.
		if(position > 0){
			if(encode){
				out.write(Base64Codec.encode3to4( outBuffer, buffer, position, options));
				position = 0;
			}// end if: enc
			else throw new IOException("Base64 input not properly padded.");
		}//end if: something left
	}//end flush

  @Override
  public final void close() throws IOException {
    // 1. Ensure that pending characters are written
    this.flushBuffer();
    //2. Actually close the stream
    super.close();
    //3. Release the buffer
    this.buffer = null;
    this.out  = null;
  }

  /**Writes out any buffered bytes and suspends the stream, so that later writes pass through unchanged.*/
  private void finish() throws IOException {
		flushBuffer();
		suspended = true;
	}//end finish()

  /**Turns the Base64OutputStream back on after it has been suspended.*/
  private void resume(){
		suspended = false;
	}//end resume()
}
