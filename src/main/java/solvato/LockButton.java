package solvato;

/**
 * The lock button to lock or unlock the FileArchiveView.
 * 
 */
final class LockButton extends MixerControl {

    private FileArchiveView view;

    LockButton(FileArchiveView v) {    
    }

    @Override
    public final String c() {
        return "button.filearchive.lock";
    }
}
