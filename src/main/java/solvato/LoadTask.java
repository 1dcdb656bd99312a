/*
 * XmlFileStore subclass that FileComboBox.load uses to read its file; initialize does nothing.
 */
package solvato;

final class LoadTask extends XmlFileStore {

	private FileComboBox combo;

	LoadTask(FileComboBox combo) {
	}

	@Override
	protected final void initialize() {

	}
}
