/*
 * Stand-in for net.roydesign.event / net.roydesign.mac (Mac application menu and document
 * events), which no registry serves; used by StartupTimer, ApplicationFileListener,
 * MacIntegration and MusicCheckerFrame. The work is done by java.awt.Desktop's application
 * handlers where the desktop offers them (the Mac); elsewhere the events never come.
 */
package net.roydesign.event;

import java.awt.event.ActionEvent;
import java.io.File;

/** An application event (about, preferences, quit, open document); it may carry a file. */
public class ApplicationEvent extends ActionEvent {

    private static final long serialVersionUID = 1L;

    public static final int ABOUT = 1;
    public static final int PREFERENCES = 2;
    public static final int QUIT_APPLICATION = 3;
    public static final int OPEN_DOCUMENT = 4;

    private final File file;

    public ApplicationEvent(Object source, int type, File file) {
        super(source, type, null);
        this.file = file;
    }

    public ApplicationEvent(Object source, int type) {
        this(source, type, null);
    }

    /** The document of an open-document event, else null. */
    public File getFile() {
        return file;
    }
}
