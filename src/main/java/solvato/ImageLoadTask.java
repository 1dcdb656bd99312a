/*
 * Background job that loads or clears the scratch pad's user image and records the choice in
 * preferences. A null file clears the panel's image, the painter and the stored path. Any other
 * file puts the panel into loading mode and reads the file through its URL; if an image results,
 * it is shown, and the file's absolute path is saved either way.
 */
package solvato;

import java.io.File;
import java.net.MalformedURLException;
import java.util.logging.Level;

final class ImageLoadTask implements Runnable
{

        private File file;

        private UserImagePanel panel;

        ImageLoadTask(final UserImagePanel xPanel,
                final File f) {
                super();
                this.panel = xPanel;
                this.file = f;
        }

        @Override
        public final void run() {
               
                // A null file comes from removeImage, or from onExpand when no path is stored.
                if (this.file == null) {
                        // empty image
                        this.panel.userImage = null;
                        this.panel.imagePainter.setImage(null);
                        this.panel.getContentPanel().repaint();
                        this.panel.preferences.setUserImage(null);

                } else {
                        this.panel.setLoading(true);
                        try {
                                this.panel.userImage = ImageReader.loadBufferedImage(this.file.toURL());
                        } catch (MalformedURLException e) {
                                this.panel.logger.log(Level.WARNING, "", e);
                        }
                        if (this.panel.userImage != null) {
                                this.panel.setLoading(false);
                                this.panel.getContentPanel().repaint();
                                this.panel.imagePainter.setImage(this.panel.userImage);
                        }

                        // The path is saved even when loading failed, so onExpand will try the
                        // same file again later.
                        this.panel.preferences.setUserImage(this.file.getAbsolutePath());
                }
        }

}
