/*
 * Decorates each playlist table cell through SwingX, using two facts about the row's track:
 * whether it is in the play history and whether it is loaded in a deck. Played tracks get a color
 * and an icon in column 6. Loaded tracks get bold text in the loaded color, and a deck letter
 * before the number in column 1. Columns 3 and 4 show whether the file exists. The state for a row
 * is computed once and cached across that row's cells.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

public final class TrackRowHighlighter extends AbstractHighlighter{
	private boolean enabled=true;
	private AbstractTrackTable tableModel;
	private Color backgroundColor=Theme.tableBackground,foregroundColor=ColorPair.blendColors(Theme.tableBackground,Theme.selectionBackground);
	
	/**
	 * Both start at -1, so the first cell rendered always refreshes the cached row state.
	 */
	private int lastRow=-1;
	private int lastColumn=-1;
	private Track currentTrack=null;
	private Track cachedTrack;
	private Track spareTrack;
	private boolean highlighted=false;
	
	public static Icon emptyIcon=new SquareIcon(); 	
	public static Icon flaggedIcon=new SizedIcon(SquareIcon.size,SquareIcon.size);
	public static Icon normalIcon=new StripeIcon();
	public static Icon specialIcon=new SizedIcon(StripeIcon.thickness,StripeIcon.size);
	private boolean inFavorites=false;
	
	
	
	private void applyColor(Color color){
		ColorPair.blendColors(color,Theme.selectionBackground);
	}
	
	private void resetColor(Color color){
	}
	
	public TrackRowHighlighter(AbstractTrackTable model) {
		this.tableModel=model;
	}
	
	
	/**
	 * A table renders a row cell by cell in column order, so the per-row state (currentTrack,
	 * highlighted, inFavorites) is recomputed when the row differs from the last one, when the
	 * column is not past the last one (the row is drawn again, e.g. alone after its track was
	 * played), or on row 0.
	 */
	protected final Component doHighlight(Component component, ComponentAdapter adapter) {
		if(!enabled)
			return component;
		// Converted to the model index, so the column checks (1, 3, 4, 6, 17) still hold after the
		// user reorders columns.
		int column=adapter.viewToModel(adapter.column);
		adapter.isSelected();
		// refresh the cached track state when the row changes or is drawn again
		if(adapter.row!=lastRow||adapter.column<=lastColumn||lastRow==0)
		{
			// A view row past the model's row count keeps the previous currentTrack and flags.
			if(adapter.row<tableModel.getRowCount())
			{
				// The view row is mapped to the model row, so sorting or filtering does not pick
				// the wrong track.
				currentTrack=(tableModel.getTrackAtRow(tableModel.convertRowIndexToModel(adapter.row)));
				if(currentTrack!=null){
					highlighted=HistoryManager.getInstance().containsFile(currentTrack);
					Track3 m=(Track3)currentTrack;
					inFavorites=(DualSoundPlayer.getInstance().containsTrack(m));
				}else{
					highlighted=false;
				}
			}
			PlaylistManager.getInstance().getFirstTrack();
			PlaylistManager.getInstance().getSecondTrack();
			
			// lastRow moves only when the state was refreshed, while lastColumn below moves on
			// every cell.
			lastRow=adapter.row;
		}
		lastColumn=adapter.column;
		if(column==1)
		{
			String description="";
			// Non-Integer values leave the text empty, and so does -1. Other values are shown
			// one-based: 0 shows as "1", and 0 on a track loaded in deck index 1 shows as "(A) 1".
			int number=adapter.getValue() instanceof Integer?(Integer)adapter.getValue():-1;
			if(adapter.getValue() instanceof Integer)
			{
				String instanceIndicator="";
				if(number==-1)
					description="";
				else 
				{
					if(number==0||number==1)
					{
						SoundPlayerPanel player;
						if(currentTrack!=null&&inFavorites&&(player=DualSoundPlayer.getInstance().getPlayerFor(currentTrack))!=null)
						{
							switch(player.getIndex())
							{
							case 1:
								instanceIndicator="(A) ";
								break;
							case 2:
								instanceIndicator="(B) ";
								break;
							default:
								break;
							}
						}
						description=instanceIndicator+String.valueOf(number+1);
					}
					else
					description=String.valueOf(number+1);
				}
			}
			if(component instanceof JLabel)
				((JLabel)component).setText(description);
		}
		if(currentTrack!=null){
			PlaylistManager.getInstance().getFirstTrack();
			PlaylistManager.getInstance().getSecondTrack();
					
			// Loaded tracks take the loaded color and bold even when selected. Otherwise only
			// unselected rows are recolored by played state, so selected rows keep the renderer's
			// selection colors.
			if(inFavorites)
			{
				component.setForeground(Theme.loadedFileForeground);
				
				if(component.getFont()!=null)
					component.setFont(component.getFont().deriveFont(Font.BOLD));
			}
			else if(!adapter.isSelected())
				component.setForeground(highlighted?Theme.playedFileColor:Theme.defaultForeground);
		}
		if(component instanceof JLabel){
			JLabel label=((JLabel)component);
			// Column 6 shows emptyIcon for played tracks and flaggedIcon for the rest. Column 17
			// keeps whatever icon it has, and every other column is cleared first. Columns 3 and 4
			// then get specialIcon when the file exists and normalIcon when it does not.
			if(column==6)
			{
				if(highlighted)
					label.setIcon(emptyIcon);
				else
					label.setIcon(flaggedIcon);
			}
			else if(column!=17)
				label.setIcon(null);
			if(currentTrack!=null&&(column==4||column==3))
			{
				if(currentTrack.isFileExists())
				label.setIcon(specialIcon);
				else
				label.setIcon(normalIcon);
			}
		}
			return component;
			
	}
}
