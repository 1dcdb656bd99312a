package solvato;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

import org.jdesktop.swingx.JXPanel;

/**
 * A panel that displays an image that can be clicked on
 * for further configuration.
 */
public final class ImagePreviewPanel
  extends JXPanel
{
  private TriangleIcon overlayIcon;

  boolean hovered = false;

  private int iconMargin = 19;

  private Image image = null;

  ImageData imageData;

  private int size;

  private static String IMAGE_CHANGED_PROPERTY = "imageChanged";

  public ImagePreviewPanel()
  {
    /* create the panel */
    super();

    /* do not paint any background */
    this.setOpaque(false);

    // On Mac a white rounded border wraps the group border; elsewhere the group border gets 5 px
    // top and bottom and 6 px side padding.
    RoundedBorder3 roundedBorder = new RoundedBorder3(this);
    roundedBorder.setBorderColor(Color.white);
    Border border;
    if (OperatingSystem.isMac())
    {
      border = BorderFactory.createCompoundBorder(roundedBorder,
          BorderFactory2.createGroupBorder(this));
    }
    else
    {
      border = BorderFactory2.createGroupBorderWithInsets(this,
          new Insets(0, 0, 0, 0),
          new Insets(5, 6, 5, 6));
    }

    this.setBorder(border);

    overlayIcon = new TriangleIcon(2,
                             new Dimension(7, 5),
                             Color.white);

    this.addMouseListener(new ImagePreviewMouseListener(this));
  }

  /**
   * The copy is taken first because edit changes and returns the same object, so without it old
   * and new would be identical. With no image data set, the old value is null and the editor
   * starts on empty image data.
   */
  void fireImageChanged()
  {
    ImageData oldData = imageData == null ? null : imageData.copy();
    ImageData newData = ImageEditorDialog.edit(imageData == null ? new ImageData(null, null, 1.0d, null) : getImageData());
    setImageData(newData);
    firePropertyChange(IMAGE_CHANGED_PROPERTY, oldData, newData);
  }

  public Image getImage()
  {
    return image;
  }

  @Override
  protected void paintChildren(Graphics graphics)
  {
    final Graphics2D g = (Graphics2D) graphics;
    // Children are painted first so the image and hover overlay draw over them.
    super.paintChildren(g);

    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                       RenderingHints.VALUE_ANTIALIAS_ON);
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                       RenderingHints.VALUE_INTERPOLATION_BICUBIC);

    /* draw the image inside the insets */
    int x = this.getInsets().left;
    int y = this.getInsets().top;
    // Subtracts the left and top insets twice, so the image is centred only when right equals left
    // and bottom equals top.
    int w = this.getWidth() - this.getInsets().left*2;
    int h = this.getHeight() - this.getInsets().top*2;
    g.drawImage(image, x, y, w, h, null);

    if (hovered)
    {
      // Black at alpha 50 of 255 darkens the image while the mouse is over it.
      g.setColor(new Color(0, 0, 0, 50));
      g.fillRect(x, y, w, h);

      // The margin follows the border's bottom inset plus 3 px and is recomputed on every hover
      // paint.
      iconMargin = getBorder().getBorderInsets(this).bottom + 3;

      /* draw the overlay icon in the lower right corner */
      overlayIcon.paintIcon(this, g,
          this.getWidth() - overlayIcon.getIconWidth() - iconMargin,
          this.getHeight() - overlayIcon.getIconHeight() - iconMargin);

    }
  }

  void setHovered(boolean hovered)
  {
    this.hovered = hovered;
    repaint();
  }

  public void setImageData(ImageData imageData)
  {
    this.imageData = imageData;

    // A stored image takes priority; the url is loaded only when no image is set.
    if (imageData.image == null && imageData.url != null)
    {
      image = new ImageIcon(imageData.url).getImage();
    }
    else
    {
      image = imageData.image;
    }

    this.imageData = imageData;
    // Clears the hover overlay even if the mouse is still over the panel.
    hovered = false;
    repaint();
  }

  private ImageData getImageData()
  {
    return imageData;
  }

  /** Shows the picture, or none for null (the user editor's avatar). */
  public void setAvatar(ImageData avatar)
  {
    if (avatar == null)
    {
      imageData = null;
      image = null;
      hovered = false;
      repaint();
    }
    else
    {
      setImageData(avatar);
    }
  }

  /** The picture shown, or null. */
  public ImageData getAvatar()
  {
    return imageData;
  }

}

// vim: foldmethod=marker
