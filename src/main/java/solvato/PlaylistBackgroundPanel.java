package solvato;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

final class PlaylistBackgroundPanel extends JXPanel {

    private PlaylistPanel2 owner ;

    PlaylistBackgroundPanel(PlaylistPanel2 owner) {
        super() ;
        this.owner = owner ;
        // The panel constructor calls updateUI while owner is still unset; it skips the skin then,
        // and the skin is applied here.
        updateUI() ;
    }

    /**
     * super.updateUI is not called. The footer background image is tiled horizontally. Without the
     * footer images element, the painter stays as it was.
     */
    @Override
    public final void updateUI() {
        if (owner == null) {
            return ;
        }
        Element element = owner.skin
                .selectElement("general/widgetchooser/footer/images") ;
        if (element != null) {
            String elementAttr = element
                    .getAttributeValue("background") ;
            if (element != null) {
                // backgrounds are images
                ImagePainter imp = new ImagePainter(ImageLoader
                        .loadBufferedImage(owner.skin
                                .buildSkinResourceUrl(elementAttr))) ;
                imp.setHorizontalRepeat(true) ;
                this.setBackgroundPainter(imp) ;
            }
        }
    }

}
