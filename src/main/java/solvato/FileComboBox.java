/*
 * Editable combo box backed by a VectorComboBoxModel and a file. Each model change reaches
 * configureUi through a ComboModelListener, which sorts the item vector, trims it and hands it
 * with the file to a SaveTask. load replaces the model with one built from what a LoadTask reads
 * from the file. A DeleteKeyListener on the editor component lets the user remove the selected
 * entry.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Collections;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Editable combo box whose items are kept sorted and saved to a file whenever the model changes.
 */
public final class FileComboBox extends ThemedComboBox {

	private File file;
	VectorComboBoxModel model;
	private Logger logger = Logger.getLogger(getClass().getName());
	private KeyAdapter deleteKeyListener;

	public FileComboBox(File file, VectorComboBoxModel model) {
		this.file = file;
		this.model = model;
		setModel(model);
		setEditable(true);
		attachDeleteKeyListener();
		attachModelListener();
	}

	@Override
	public final void updateUI() {
		super.updateUI();
		// The look and feel may replace the editor component when the UI is updated, so the key
		// listener is put on the current one again.
		attachDeleteKeyListener();
	}

	/**
	 * Allows user to remove items from the list by selecting the text in the combo box and pressing delete or backspace
	 */
	private void attachDeleteKeyListener() {

		// Created once and reused, so the loop below can find it by equality and it is not added
		// twice.
		if (deleteKeyListener == null)
			deleteKeyListener = new DeleteKeyListener(this);

		boolean contains = false;
		KeyListener[] listeners = getEditor().getEditorComponent().getKeyListeners();
		for (int i = 0; i < listeners.length; i++) {
			KeyListener keyListener = listeners[i];
			if (keyListener.equals(deleteKeyListener)) {
				contains = true;
			}
		}

		if (!contains)
			getEditor().getEditorComponent().addKeyListener(deleteKeyListener);

	}

	private void refresh() {
		attachDeleteKeyListener();
		attachModelListener();
	}

	private void attachModelListener() {
		model.addListDataListener(new ComboModelListener(this));
	}

	public final boolean configureUi() {
		Collections.sort(model.getItems());
		model.getItems().trimToSize();
		new SaveTask(this).saveToFile(model.getItems(), file);
		return false;
	}

	public final void load() {
		XmlFileStore loadTask = new LoadTask(this);
		try {
			// A null or missing file leaves the current model as it is.
			if (file == null || !file.exists())
				return;
			model = new VectorComboBoxModel((Vector) loadTask.readFileQuietly(file));
			setModel(model);
			// The new model needs its own ComboModelListener, because the one added in the
			// constructor stays on the old model.
			attachModelListener();
		} catch (Exception e) {
			logger.log(Level.WARNING, "", e);
		}
	}


}
