package solvato;

import javax.swing.JPanel;

import org.jdom.Element;

final class PlaylistBorderPanel extends JPanel {

    private PlaylistPanel2 owner ;

    /**
     * The JPanel constructor calls updateUI while owner is still unset; the skin part is skipped
     * then and applied once owner is set.
     */
    PlaylistBorderPanel(PlaylistPanel2 owner) {
        super() ;
        this.owner = owner ;
        updateUI() ;
    }

    @Override
    public final void updateUI() {
        super.updateUI() ;
        if (owner == null) {
            return ;
        }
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
