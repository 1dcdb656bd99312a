/*
 * GIF-style LZW compression of a pixel byte array into variable-width codes written through a
 * BitWriter. It writes a clear code first, widens codes whenever the dictionary outgrows the
 * current width, and emits a clear code and starts over when width would pass 12 bits. It finishes
 * with the last pending code, the end-of-information code and the final partial data sub-block.
 */
package solvato;

import java.io.IOException;
import java.io.OutputStream;

final class LzwEncoder {

  private static void encode(OutputStream os, int initBits, byte[] pixels) throws IOException {
    BitWriter output = new BitWriter(os);
    LzwDictionary dictionary = new LzwDictionary();
    // Example with initBits 8: clear code 256, end-of-information 257, starting width 9 bits,
    // first limit 511.
    int clearCode = 1 << initBits;
    int endOfInformation = clearCode + 1;
    int codeLength = initBits + 1;
    int nextCodeLimit = (1 << codeLength) - 1;

    dictionary.reset(initBits);
    output.writeCode(clearCode, codeLength);

    // -1 means no prefix has been read yet; it holds only before the first pixel.
    short k = -1;
    for (int i = 0; i < pixels.length; i++) {
      byte nextInput = pixels[i];

      short index;
      if (k != -1) {
        // open-addressing lookup of the (prefix, suffix) pair
        int slot = LzwDictionary.hash(k, nextInput);
        while (true) {
          short entry = dictionary.codes[slot];
          if (entry == -1) {
            index = -1;
            break;
          }
          if (dictionary.prefixes[entry] == k && dictionary.suffixes[entry] == nextInput) {
            index = entry;
            break;
          }
          // A miss moves by a fixed step modulo a fixed bound until it reaches an empty slot (-1)
          // or a matching entry.
          slot = (slot + 2039) % 9973;
        }
      } else {
        // A lone pixel's unsigned byte value is its own root code.
        index = (short) (nextInput & 0xFF);
      }

      if (index != -1) {
        k = index;
      } else {
        // The longest known prefix is emitted, prefix plus pixel becomes a new entry, and matching
        // restarts from this pixel.
        output.writeCode(k, codeLength);

        // Example: at width 9 with limit 511, once addEntry returns more than 511, width becomes
        // 10 and the limit 1023.
        if (dictionary.addEntry(k, nextInput) > nextCodeLimit) {
          codeLength++;
          if (codeLength > 12) {
            // The clear code goes out at the previous width of 12 bits, which is the width a
            // decoder is still reading.
            output.writeCode(clearCode, codeLength - 1);
            dictionary.reset(initBits);
            codeLength = initBits + 1;
          }
          nextCodeLimit = (1 << codeLength) - 1;
        }

        k = (short) (nextInput & 0xFF);
      }
    }

    // An empty pixel array leaves k at -1, so only the clear and end codes are written.
    if (k != -1) {
      output.writeCode(k, codeLength);
    }

    output.writeCode(endOfInformation, codeLength);

    // write out the pending data sub-block
    int blockSize = output.byteCount + (output.bitsLeft == 8 ? 0 : 1);
    // A bitsLeft of 8 means the current byte holds no bits yet. Example: byteCount 3 with bitsLeft
    // 5 writes a length byte of 4, then 4 bytes.
    if (blockSize > 0) {
      output.out.write(blockSize);
      output.out.write(output.buffer, 0, blockSize);
      output.buffer[0] = 0;
      output.byteCount = 0;
      output.bitsLeft = 8;
    }
  }
}
