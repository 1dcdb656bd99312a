package solvato;

import javax.swing.JPanel;

import org.jdom.Element;

final class PlaylistBorderPanel extends JPanel {

    private PlaylistPanel2 owner ;

    /**
     * owner is set before super() because the JPanel constructor calls updateUI, which reads
     * owner.skin.
     */
    PlaylistBorderPanel(PlaylistPanel2 owner) {
        this.owner = owner ;
        super() ;
    }

    @Override
    public final void updateUI() {
        super.updateUI() ;
        Element element = owner.skin.selectElement("dualsoundplayer/soundplayer/playlist") ;
        // Without a playlist element in the skin, only the default look is applied.
        if (element != null) {
            WidgetInfo wi = new WidgetInfo();
            Element leftBarEl = element.getChild("borderpanel");
            SkinParser.readLayout(leftBarEl, wi);
            SkinParser.applyComponent(this, wi);
        }
    }

}
