/*
 * XmlFileStore subclass that FileComboBox.configureUi uses to write its items; initialize does
 * nothing.
 */
package solvato;

final class SaveTask extends XmlFileStore {

	private FileComboBox combo;

	SaveTask(FileComboBox combo) {
	}

	@Override
	protected final void initialize() {

	}
}
