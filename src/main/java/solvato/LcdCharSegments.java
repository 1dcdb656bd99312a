package solvato;

import java.util.HashMap;

/**
 * Collector class for segments of lcd characters.
 */
final class LcdCharSegments {

  /** Space chars also used for out of bound byte codes by denon */
  public static final LcdCharSegments SPACE = new LcdCharSegments(' ');

  /** 4 bit dec presentation of upper segments */
  public int upperSegments;

  /** 4 bit dec presentation of lower segments */
  public int lowerSegments;

  /** The character */
  private char character;

  /** Map to translate character to code. */
  private static HashMap charMap = new HashMap(CharacterCode.copyValues().length);

  static {
    // A later entry for the same character replaces an earlier one. Keys are autoboxed to
    // Character, which matches the char lookup in forChar.
    for (CharacterCode cc: CharacterCode.copyValues()) {
      charMap.put(cc.character, new LcdCharSegments(cc.character, cc.code));
    }
  }

  /**
   * Constructor
   * 
   * @param c
   *          the char
   * @param denonCode
   *          Denon character Code
   */
  private LcdCharSegments(final char c, final int denonCode) {
    // Only the low 8 bits count: the high nibble becomes upperSegments and the low nibble
    // lowerSegments, e.g. 0x41 gives 4 and 1.
    character = c;

    // adjust code
    upperSegments = (denonCode >> 4) & 15;
    lowerSegments = denonCode & 15;
  }

  /**
   * Constructor
   * 
   * @param c
   *          the char (Calculate code is code equals char code.)
   */
  private LcdCharSegments(final char c) {
    // Uses the character's own value as its code.
    this(c, c);
  }

  /**
   * Getter for LCD Chars
   * 
   * @param ch
   *          the char
   * @return the corresponding segments for character
   */
  public static LcdCharSegments forChar(final char ch) {
    // Never returns null. Table entries come first. Other characters from 33 to 189 get their own
    // value as code, and each such call creates a new object. Everything else, space and control
    // characters included, maps to SPACE.
    LcdCharSegments seg = (LcdCharSegments) charMap.get(ch);
    if (seg != null) {
      return seg;
    } else if (ch > ' ' && ch < 190) {
      // generate command in case of missing symbols
      return new LcdCharSegments(ch);
    } else {
      return SPACE;
    }
  }

  /**
   * Converts this LcdCharSegments to string
   */
  @Override
  public final String toString() {
    return String.valueOf(character);
  }

  /**
   * Check Tables for completeness.
   */
  @SuppressWarnings("unused")
  private static void validateTables() {
    // Diagnostic only. It prints codes below 8, entries whose code equals their character, and
    // duplicate characters; later entries overwrite earlier ones in both maps.
    HashMap byChar = new HashMap();
    HashMap byCode = new HashMap();

    for (CharacterCode cc: CharacterCode.copyValues()) {
      if (cc.code < 8) {
        System.out.println(String.format("Steuerzeichen! %s (0x%04X)", cc, cc.code));
      }
      if (cc.code == cc.character) {
        System.out.println(String.format("Redundant: %s (0x%04X)", cc, cc.code));
      }
      if (byChar.containsKey(cc.character)) {
        if (cc.code == ((CharacterCode) byChar.get(cc.character)).code) {
          System.out.println(String.format("Doppelt: %s %s", cc, byChar.get(cc.character)));
        } else {
          System.out.println(String.format("Doppelt aber ungleich! %s %s", cc,
              byChar.get(cc.character)));
        }
      }
      byChar.put(cc.character, cc);
      byCode.put(cc.code, cc);
    }

    // Prints codes 128 to 254 that have no entry, except the listed ones; the next loop does the
    // same for characters 160 to 382.
    for (int i = 128; i <= 254; i++) {
      if (i == 0x9E || i == 0xA3 || i == 0xA0 || i == 0xA7 || (i >= 0xAC && i <= 0xAF)
          || (i >= 0xB2 && i <= 0xB3) || (i >= 0xBC && i <= 0xBE) || i == 0xA9 || i == 0xB0
          || i == 0xEF || i == 0xFE) {
        continue;
      }
      if (!byCode.containsKey(i)) {
        System.out.println(String.format("Denon-Code fehlt: %c (0x%02X)", (char) i, i));
      }
    }
    for (int i = 160; i <= 382; i++) {
      if ((i >= 0xB2 && i <= 0xB3) || (i >= 0xBC && i <= 0xBE)) {
        continue;
      }
      if (!byChar.containsKey((char) i)) {
        System.out.println(String.format("Unicode-Zeichen fehlt: %c (0x%02X)", (char) i, i));
      }
    }
  }
}
