/*
 * Prints a selected font name to standard output, prefixed with "font = ".
 */
package solvato;

public class FontLogger {

    private MainPanel2 owner;

    public void logFont(String selectedFont) {
        System.out.println("font = " + selectedFont);
    }


    FontLogger(MainPanel2 _owner) {
    }


}
