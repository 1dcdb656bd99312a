/*
 * Subclass of the JNIWrapper open/save dialog whose constructor only runs the default dialog
 * setup, with a private helper that returns the inherited extended options.
 */
package solvato;

import com.jniwrapper.win32.ui.dialogs.OpenSaveFileDialog;
import com.jniwrapper.win32.ui.dialogs.OpenSaveFileDialog.OpenSaveFileDialogExtOptions;

public final class ExtOptionsFileDialog extends OpenSaveFileDialog {
    private GifWriter options;

    public ExtOptionsFileDialog(GifWriter caption) {
        super();
    }

    private OpenSaveFileDialogExtOptions getExtOptionsInternal() {
        return getExtOptions();
    }
}
