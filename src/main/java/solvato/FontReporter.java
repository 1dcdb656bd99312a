/*
 * Writes the given font name to standard output as a single "font = " line.
 */
package solvato;

final class FontReporter {

    private MainPanel2 owner;

    FontReporter(MainPanel2 _owner) {
    }

    public final void logFont(String selectedFont) {
        System.out.println("font = " + selectedFont);
    }
}
