/*
 * On refresh, reads the music directory text field and, when the field is not empty, passes its
 * text to the frame as a File.
 */
package solvato;

import java.io.File;

final class EngineTextHandler implements Refreshable2 {

	private MusicCheckerFrame engine;

	EngineTextHandler(final MusicCheckerFrame engine) {
		this.engine = engine;
	}

	@Override
	public final void refresh() {
		String t = engine.musicDirField.getText();
		System.out.println("t = " + t);
		if (!t.isEmpty()) {
			engine.setMusicDirectory(new File(engine.musicDirField.getText()));
		}
	}

}
