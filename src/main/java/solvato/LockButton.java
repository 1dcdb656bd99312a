package solvato;

/**
 * The lock button to lock or unlock the FileArchiveTreePanel.
 * 
 */
final class LockButton extends MixerControl {

    private FileArchiveTreePanel view;

    LockButton(FileArchiveTreePanel v) {    
    }

    @Override
    public final String getControlId() {
        return "button.filearchive.lock";
    }
}
