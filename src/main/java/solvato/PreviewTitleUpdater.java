/*
 * Sets the track label from the current item: the artist, or the file's base name when the artist
 * is empty, followed by the title when present.
 */
package solvato;

import org.apache.commons.io.FilenameUtils;

final class PreviewTitleUpdater implements Runnable {

    private PreviewPlayer player;

    PreviewTitleUpdater(PreviewPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        String title = this.player.currentItem.getArtist();
        if (title == null || title.length() <= 0) {
            title = FilenameUtils.getBaseName(this.player.currentItem.getPathFile().getAbsolutePath());
        }
        if (this.player.currentItem.getTitle() != null && this.player.currentItem.getTitle().length() > 0) {
            // For example, artist Foo and title Bar give "Foo   -   Bar", while no artist, file
            // song.mp3 and no title give "song".
            title = title + "   -   " + this.player.currentItem.getTitle();
        }
        this.player.trackLabel.setText(title);
    }
}
