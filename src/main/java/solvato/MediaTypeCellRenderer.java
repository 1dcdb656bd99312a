/*
 * Table cell renderer that sets a media-type icon. Both icons are loaded once, when the class
 * initializes, and every renderer instance shares them.
 */
package solvato;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/*
 * Renders the video icon for media type 1 and the audio icon for any other media type.
 */
public class MediaTypeCellRenderer extends DefaultTableCellRenderer {

  private static ImageIcon videoIcon = new ImageIcon(MediaTypeCellRenderer.class.getResource("/res/pics/widgets/filearchive/video_category.png"));
  private static ImageIcon audioIcon = new ImageIcon(MediaTypeCellRenderer.class.getResource("/res/pics/widgets/filearchive/audio_category.png"));

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // Null and non-Integer values return the renderer without touching its icon, so it keeps
    // whatever icon was last set.
    if (value == null) {
      return this;
    }
    if (value instanceof Integer) {
      final int mediaType = (Integer) value;
      // For example, value 1 gets the video icon, while 0, 2 or -1 get the audio icon.
      if (mediaType == 1) {
        setIcon(videoIcon);
      } else {
        setIcon(audioIcon);
      }
    }
    return this;
  }
}
