/*
 * Pairs a literal search string with its replacement; replaceIn rewrites every occurrence, not
 * regex-based.
 */
package solvato;

final class ReplacementPair2 {
  final String find;
  final String replacement;

  ReplacementPair2(String find, String replacement) {
    this.find = find;
    this.replacement = replacement;
  }

  final String replaceIn(String stringToReplace) {
    return stringToReplace.replace(find, replacement);
  }

}
