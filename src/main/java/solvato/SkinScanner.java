/*
 * The private constructor blocks instances from outside; all behaviour comes from FileScanner.
 */
package solvato;

/**
 * The skin list loader under the name the skin dialogs use: loadSkins (sorted) and loadSkinList
 * come from FileScanner, which reads the skin files of a folder.
 */
public final class SkinScanner extends FileScanner {

    private SkinScanner() {
    }
}
