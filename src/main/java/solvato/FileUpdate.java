package solvato;

import java.io.File;

/**
 * POJO um die Daten von Files, die aktuell verarbeitet werden, der GUI mit zu teilen.
 * Daten sind File-Instanz und der Index in der Liste der zu verarbeitenden Files
 */
public final class FileUpdate {
	/**
	 * index is the position in the top-level array or list, not counting playlist entries.
	 */
	public File file;
	public int index;


	/**
	 * Konstruktor
	 * @param file
	 * @param index
	 */
	public FileUpdate(File file, int index) {
		this.file = file;
		this.index = index;
	}
}
