/*
 * A list of received tracks backed by a TrackListModel, drawn by TrackRenderer, with mouse events
 * passed to buttons inside cells by ListMouseForwarder. Each change to the model fires
 * ListCountListener, which makes the owning dialog recount its downloads and show or hide its
 * Clear button.
 */
package solvato;

import java.awt.Rectangle;
import java.io.File;

/**
 * List of the files received for the iPod upload.
 *
 */
public final class FileArchiveList extends ContentPanel3 {

	// data model
	private TrackListModel model;

	// references
	private IPodUploadDialog owner;

	/**
	 * Constructor
	 */
	public FileArchiveList(IPodUploadDialog owner) {
		setBackground( SearchableTable.background );
		model = new TrackListModel(this);
		setModel(model);

		TrackRenderer renderer = new TrackRenderer(owner);
		setCellRenderer( renderer );
		
		// The forwarder's constructor registers it for motion events; this line adds it for
		// clicks, presses, releases, enters and exits.
		ListMouseForwarder mouseForwarder = new ListMouseForwarder(this);
		addMouseListener(mouseForwarder);

		// add listener for item counter
		model.addListDataListener( new ListCountListener(this,owner) );
		
		setDragEnabled(true);
	}
	
	
	public final int getItemCount() {
		return model.getSize();
	}
    
    public final void addItem( final TrackEntry track ) {
        model.addTrack(track);
    }

    public final void removeItem( final TrackEntry track ) {
		model.removeTrack(track);
    }
    
    public final void repaintItem(final TrackEntry track) {
    	final int index = model.indexOfTrack(track);
    	// A negative index skips the repaint; otherwise only that one row's bounds are repainted,
    	// not the whole list.
    	if( index < 0 ) return;
    	
		Rectangle rect = getCellBounds(index, index);
		if( rect != null )
			repaint(rect);
    }
    
    public final TrackEntry findItem( File file ) {
    	return model.findTrack(file);
    }
    
	public final void refresh() {
		model.removeUnavailable();
	}

}
