package solvato;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

final class PlaylistBackgroundPanel extends JXPanel {

    private PlaylistPanel2 owner ;

    PlaylistBackgroundPanel(PlaylistPanel2 owner) {
        this.owner = owner ;
        // owner is set before super() because the panel constructor calls updateUI, which reads
        // owner.skin.
        super() ;
    }

    /**
     * super.updateUI is not called. The footer background image is tiled horizontally. Without the
     * footer images element, the painter stays as it was.
     */
    @Override
    public final void updateUI() {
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
