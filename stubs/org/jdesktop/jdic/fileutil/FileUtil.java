/*
 * Stand-in for org.jdesktop.jdic.fileutil, which no registry serves; used by DeleteFilesWorker2,
 * PlayListTable, TrackTable, WaitListTable and WishListTable (delete to the trash). The work is
 * done by java.awt.Desktop.moveToTrash and, where that is not offered, by the freedesktop.org
 * trash folder.
 */
package org.jdesktop.jdic.fileutil;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Moves files to the desktop's trash (recycle bin). */
public class FileUtil {

    public FileUtil() {
    }

    /**
     * Moves {@code file} to the trash.
     *
     * @return true when the file is in the trash, false when it does not exist or could not be
     *         moved
     */
    public boolean recycle(File file) throws IOException {
        if (file == null || !file.exists()) {
            return false;
        }
        try {
            if (java.awt.Desktop.isDesktopSupported()
                    && java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.MOVE_TO_TRASH)) {
                return java.awt.Desktop.getDesktop().moveToTrash(file);
            }
        } catch (UnsupportedOperationException e) {
            // fall through to the trash folder
        }
        return moveToTrashFolder(file.getAbsoluteFile());
    }

    /** The freedesktop.org trash: the file goes to Trash/files, its origin to Trash/info. */
    private boolean moveToTrashFolder(File file) throws IOException {
        String dataHome = System.getenv("XDG_DATA_HOME");
        File trash = (dataHome != null && dataHome.length() > 0)
                ? new File(dataHome, "Trash")
                : new File(System.getProperty("user.home"), ".local/share/Trash");
        File filesDir = new File(trash, "files");
        File infoDir = new File(trash, "info");
        if (!(filesDir.isDirectory() || filesDir.mkdirs()) || !(infoDir.isDirectory() || infoDir.mkdirs())) {
            throw new IOException("cannot create the trash folder " + trash);
        }

        String name = file.getName();
        String base = name;
        String ext = "";
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            base = name.substring(0, dot);
            ext = name.substring(dot);
        }
        File info = new File(infoDir, name + ".trashinfo");
        for (int i = 2; info.exists() || new File(filesDir, info.getName().replaceFirst("\\.trashinfo$", "")).exists(); i++) {
            info = new File(infoDir, base + "." + i + ext + ".trashinfo");
        }
        String trashedName = info.getName().substring(0, info.getName().length() - ".trashinfo".length());

        // The path is written percent-encoded as the specification asks.
        String path;
        try {
            path = new URI(null, null, file.getPath(), null).getRawPath();
        } catch (URISyntaxException e) {
            path = file.getPath();
        }
        try (Writer w = Files.newBufferedWriter(info.toPath(), StandardCharsets.UTF_8)) {
            w.write("[Trash Info]\n");
            w.write("Path=" + path + "\n");
            w.write("DeletionDate=" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()) + "\n");
        }
        try {
            Files.move(file.toPath(), new File(filesDir, trashedName).toPath(), StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            try {
                Files.move(file.toPath(), new File(filesDir, trashedName).toPath());
            } catch (IOException e2) {
                info.delete();
                throw e2;
            }
        }
        return true;
    }
}
