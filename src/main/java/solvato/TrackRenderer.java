/*
 * Draws one upload row for a TrackEntry: an optional artwork icon, a title line, a progress bar
 * with a cancel button, and a time or size line, laid out by MigLayout in a three-column grid. A
 * single panel is reused for every row. getListCellRendererComponent picks the background from
 * selection and row parity, then updateTrack rewrites the labels and progress from the entry. The
 * cancel button's CancelAction2 calls the upload dialog's cancelSelected. getComponentAt is
 * overridden so a point inside the row maps to the child under it.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;

public final class TrackRenderer extends JXPanel implements ListCellRenderer
{
	
	private IPodUploadDialog controller;

	private JXLabel iconLabel;
	private AntialiasedLabel titleLabel;
	private AntialiasedLabel timeLabel;
	private AnimatedProgressBar progressBar;
	private MultiFireButton cancelButton;
	
	private Logger log = Logger.getLogger(this.getClass().getName());
	
	public TrackRenderer(IPodUploadDialog pUploadDialog)
	{
		super();
		
		iconLabel = new AntialiasedLabel();
		
		titleLabel = new AntialiasedLabel();
		titleLabel.setFont(titleLabel.getFont().deriveFont((float)(getFont().getSize()-2)));
		
		progressBar = new AnimatedProgressBar();
		// "JComponent.sizeVariant" and "JButton.buttonType" are client properties read by the
		// macOS Aqua look and feel; other look and feels ignore them.
		progressBar.putClientProperty("JComponent.sizeVariant", "mini");
		
		cancelButton = new CancelButton(this, "Cancel");
		cancelButton.setOpaque(false);
		cancelButton.putClientProperty("JComponent.sizeVariant", "mini");
		cancelButton.putClientProperty("JButton.buttonType", "roundRect");
		cancelButton.addActionListener(new CancelAction2(this, pUploadDialog));
		
		timeLabel = new AntialiasedLabel();
		timeLabel.setForeground(new Color(0x777777));
		timeLabel.setFont(timeLabel.getFont().deriveFont((float)(timeLabel.getFont().getSize()-4)));
		
		// The row has 10-pixel insets on every side and no gaps. Hidemode 2 sizes hidden
		// components to zero, so the row closes up when the bar and button hide. Column 1 grows
		// and fills, while columns 0 and 2 keep their preferred width.
		setLayout(new MigLayout("ins 10 10 10 10, gap 0, hidemode 2", "[][grow,fill][]", "[][][]"));
		
		// The icon spans all three rows of column 0; the title and time lines span columns 1 and
		// 2, and row 1 holds the bar and the cancel button.
		add(iconLabel, "cell 0 0, spany 3");
		add(titleLabel, "cell 1 0, spanx 2, wmin 10");
		// "w 0:100:" lets the bar shrink to zero width, with 100 pixels as its preferred width.
		add(progressBar, "cell 1 1, w 0:100:");
		// "h 18!" fixes the button height at exactly 18 pixels.
		add(cancelButton, "cell 2 1, h 18!");
		add(timeLabel, "cell 1 2, spanx 2, gaptop 2");
		
		hideIcon();
	}
	
	private void hideIcon()
	{
		iconLabel.setBorder(new EmptyBorder(0, 0, 0, 10));
		iconLabel.setVisible(false);
	}
	
	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// Selected rows take their colors from UIManager rather than from the list. Unselected
		// rows alternate between the two SearchableTable backgrounds by index parity.
		if(isSelected)
		{
			setBackground(UIManager.getColor("List.selectionBackground"));
		    setForeground(UIManager.getColor("List.selectionForeground"));
		}
		else
		{
			setBackground(rowColor(index));
		    setForeground(UIManager.getColor("List.foreground"));
		}
		
		
		// The list must hold only TrackEntry values, or this cast throws ClassCastException.
		TrackEntry entry = (TrackEntry)value;
		updateTrack(entry);
		

		return this;
	}
	
	// Alternating row colors.
	private static Color rowColor(int i)
	{
		if (i%2 == 0)
			return SearchableTable.background;
		else
			return SearchableTable.altBackground;
	}
	
	@Override
	public final Component getComponentAt(int x, int y)
	{
		// Returns the first direct child whose bounds contain the point, in this panel's
		// coordinates, or null when the point is on no child. The default would return the panel
		// itself in that case.
		for (int i = 0; i < getComponentCount(); i++)
			if (getComponent(i).getBounds().contains(x, y))
				return getComponent(i);

		return null;
	}
	
	private void updateTrack(TrackEntry pTrack)
	{
		// An icon is built only while the label has none, so the image is not wrapped again on
		// every repaint.
		if(pTrack.artwork != null && iconLabel.getIcon() == null)
			iconLabel.setIcon(new ImageIcon(pTrack.artwork));
		
		
		String title;
		// With both artist and title non-empty, the text is "Artist – Title" joined by an en dash.
		// Otherwise it is the title alone, otherwise the file name, or empty text when there is no
		// file.
		if(pTrack.title != null && pTrack.title.length() > 0 && pTrack.artist != null && pTrack.artist.length() > 0)
			title = pTrack.artist + " \u2013 " + pTrack.title;
		else if(pTrack.title != null && pTrack.title.length() > 0)
			title = pTrack.title;
		else
			title = pTrack.file == null ? "" : pTrack.file.getName();
		
		
		titleLabel.setText(title);
		
		String time;
		// Milliseconds are rounded to whole seconds: 185,400 ms gives 185 s, shown below as 3:05.
		int durationSeconds = Math.round(pTrack.duration / 1000f);
		
		// Bytes become megabytes by dividing by 1024 twice, so 5,242,880 bytes shows as 5.0 MB.
		double bytesRead = (double)pTrack.bytesDone / (double)1024 / (double)1024;
		double totalBytes = (double)pTrack.totalBytes / (double)1024 / (double)1024;
		// A complete row shows only the length, or the total size when no duration is known. An
		// incomplete row adds progress. Example: 185 s with 2.5 of 5.0 MB gives "3:05 (2.5 von 5.0
		// MB)". %.1f follows the default locale, so the decimal mark may be a comma.
		if(pTrack.isComplete())
		{
			if(durationSeconds > 0)
				time = String.format("%d:%02d",  durationSeconds / 60, durationSeconds % 60);
			else
				time = String.format("%.1f MB", totalBytes);
		}
		else
		{
			if(durationSeconds > 0)
				time = String.format("%d:%02d (%.1f von %.1f MB)",  durationSeconds / 60, durationSeconds % 60, bytesRead, totalBytes);
			else
				time = String.format("%.1f von %.1f MB", bytesRead, totalBytes);
		}
		
		timeLabel.setText(time);
		
		
		boolean completed = pTrack.isComplete();
		// The bar gets a value only while the transfer runs. A complete row hides both the bar and
		// the cancel button, and hidemode 2 collapses their space.
		if(!completed)
			progressBar.setValue(pTrack.getPercent());
		progressBar.setVisible(!completed);
		cancelButton.setVisible(!completed);
	}
	
	/**
	 * Applies the same title rules as updateTrack, without touching the time line, the icon or the
	 * progress.
	 */
	private void updateTitle(TrackEntry pTrack)
	{
		String title;
		if(pTrack.title != null && pTrack.title.length() > 0 && pTrack.artist != null && pTrack.artist.length() > 0)
			title = pTrack.artist + " \u2013 " + pTrack.title;
		else if(pTrack.title != null && pTrack.title.length() > 0)
			title = pTrack.title;
		else
			title = pTrack.file == null ? "" : pTrack.file.getName();
		
		
		titleLabel.setText(title);
	}
	
	/**
	 * Applies the same time and size formatting as updateTrack, without touching the title or the
	 * progress controls.
	 */
	private void updateTime(TrackEntry pTrack)
	{
		String time;
		int durationSeconds = Math.round(pTrack.duration / 1000f);
		
		double bytesRead = (double)pTrack.bytesDone / (double)1024 / (double)1024;
		double totalBytes = (double)pTrack.totalBytes / (double)1024 / (double)1024;
		if(pTrack.isComplete())
		{
			if(durationSeconds > 0)
				time = String.format("%d:%02d",  durationSeconds / 60, durationSeconds % 60);
			else
				time = String.format("%.1f MB", totalBytes);
		}
		else
		{
			if(durationSeconds > 0)
				time = String.format("%d:%02d (%.1f von %.1f MB)",  durationSeconds / 60, durationSeconds % 60, bytesRead, totalBytes);
			else
				time = String.format("%.1f von %.1f MB", bytesRead, totalBytes);
		}
		
		timeLabel.setText(time);
	}
}
