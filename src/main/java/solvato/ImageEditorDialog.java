/*
 * Modal dialog, created once and reused, that lets the user load, position and scale an image and
 * returns the edited ImageData. edit fills the shared instance from the given data and blocks in
 * setVisible until the dialog is disposed. On confirm it copies the view's location, a rendering
 * of the view and its scale back into the same object; otherwise it restores the url that
 * browseImage may have overwritten. The result field carries the outcome from cancel or confirm
 * back to edit.
 */
package solvato;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXImageView;
import org.jdesktop.swingx.JXPanel;

/**
 * A dialog that can be used to edit an image.
 */
public final class ImageEditorDialog
  extends JDialog
{

  Logger logger = Logger.getLogger(getClass().getName());

  /**
   * The ok button.
   */
  private ActionButton okButton;

  /**
   * The cancel button.
   */
  private ActionButton cancelButton;

  /**
   * The panel for the dialogs data.
   */
  private JXPanel contentPanel;

  /**
   * The image to resize.
   */
  JXImageView imageView;

  /** The scale slider. */
  JSlider scaleSlider;

  /**
   * The browse button.
   */
  private ActionButton browseButton;

  /**
   * Created lazily on the first edit and reused afterwards, so the slider and view keep their
   * state until edit overwrites it.
   */
  private static ImageEditorDialog instance;

  /** 0 if the dialog was confirmed, 2 otherwise. */
  int result;

  /**
   * The caller's object itself; edit and browseImage write into it, so the caller sees the changes
   * in place.
   */
  ImageData imageData;

  public static ImageData edit(ImageData imageData)
  {
    if (ImageEditorDialog.instance == null)
    {
      ImageEditorDialog.instance = new ImageEditorDialog();
    }

    ImageEditorDialog.instance.imageData = imageData;

    // Starts as cancel; closing the window only disposes it and leaves 2, so edit treats that as a
    // cancel.
    ImageEditorDialog.instance.result = 2;

    Image image = null;
    if (imageData.url != null)
    {
      image = new ImageIcon(imageData.url).getImage();
    }

    ImageEditorDialog.instance.imageView.setImage(image);
    ImageEditorDialog.instance.imageView.setImageLocation(imageData.location);
    ImageEditorDialog.instance.imageView.setScale(imageData.scale);
    // The slider shows scale as a percentage, truncated: 1.5 gives 150 and 0.756 gives 75; values
    // outside 0 to 200 are clamped by the slider.
    ImageEditorDialog.instance.scaleSlider.setValue((int) (imageData.scale*100));

    // Saved before showing because browseImage may replace imageData.url while the dialog is open.
    URL originalUrl = imageData.url;

    // Because the dialog is modal, this call returns only after the dialog is disposed, with
    // result already set.
    ImageEditorDialog.instance.setVisible(true);

    if (ImageEditorDialog.instance.result != 0)
    {
      imageData.url = originalUrl;
      return imageData;
    }
    else
    {
      imageData.location = ImageEditorDialog.instance.getImageLocation();
      // The stored image is a rendering of the whole 250 by 250 view, not the source file.
      imageData.image = ImageUtils.toBufferedImage(ImageEditorDialog.instance.imageView, false);
      imageData.scale = ImageEditorDialog.instance.getScale();

      return imageData;
    }
  }

  private double getScale()
  {
    return imageView.getScale();
  }

  /**
   * Creates a new {@link ImageEditorDialog}.
   */
  private ImageEditorDialog()
  {
    this.getRootPane().putClientProperty("Window.style", "small");
    this.setResizable(false);
    // Being modal is what makes edit wait inside setVisible until the user finishes.
    this.setModal(true);
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    /* create the title and the buttons */
    HeaderLabel titleLabel = new HeaderLabel("Edit Image");
    I18nManager2.getInstance().translateLabel(titleLabel,
      "solvato_gui/imageeditor/jlabel[@id='edit']");

    browseButton = new ActionButton("...");
    I18nManager2.getInstance().translateButton(browseButton,
                "solvato_gui/general/jbutton[@id='browse']");

    browseButton.addActionListener(new ImageEditorBrowseListener(this));

    cancelButton = new ActionButton("Chancel");
    I18nManager2.getInstance().translateButton(cancelButton,
               "solvato_gui/general/jbutton[@id='cancel']");
    cancelButton.addActionListener(new ChooserShowListener(this));

    okButton = new ActionButton("Ok");
    I18nManager2.getInstance().translateButton(okButton,
               "solvato_gui/general/jbutton[@id='add']");
    okButton.addActionListener(new ChooserHideListener(this));

    imageView = new JXImageView();

    // Percent range 0 to 200, starting at 100, which is scale 1.0.
    scaleSlider = new JSlider(0, 200, 100);
    scaleSlider.addChangeListener(new ValueChangeListener(this));

    this.contentPanel = new JXPanel();
    // Rows hold the title, a fixed 10 px gap, the growing image view, the slider, another 10 px
    // gap and the button row.
    contentPanel.setLayout(new MigLayout(
                           "flowx, gap 0",
                           "push[]push[][]push",
                           "[]10![fill,grow][]10![]"));

    contentPanel.add(titleLabel, "spanx 3, center");
    // A fixed 250 by 250 view; browseImage fits the image to this width.
    contentPanel.add(imageView, "newline,grow, spanx 3, w 250!, h 250!, center");
    contentPanel.add(scaleSlider, "newline, growx, spanx 3");
    contentPanel.add(browseButton, "newline, w pref!");
    contentPanel.add(cancelButton, "w pref!");
    contentPanel.add(okButton, "w pref!");

    this.add(contentPanel);

    this.pack();
    this.setLocationRelativeTo(null);
  }

  private void cancel()
  {
    this.dispose();
    // Sets 2 so edit restores the original url.
    result = 2;
  }

  private void confirm()
  {
    this.dispose();
    // Sets 0 so edit copies the view's state into imageData.
    result = 0;
  }

  private Image renderImage()
  {
    return ImageUtils.toBufferedImage(this.imageView, false);
  }

  /**
   * Scales a copy of the source by the view scale, then copies a region starting at the scaled
   * image's top left offset from the location into a view-sized ARGB image. For example, a 1000 by
   * 1000 source at scale 0.5 becomes 500 by 500; location (300, 300) gives x = y = 50, w1 =
   * min(250, 550) = 250, so the sub-image (50, 50, 250, 250) is drawn at 0,0.
   */
  private Image renderVisibleImage()
  {
    System.out.println("this.imageView.getScale() = " + this.imageView.getScale());
    /* determine the part of the image that will be cropped */
    BufferedImage img = null;
    img = ImageUtils.copyImage(this.imageView.getImage());
    int w = ((int) (img.getWidth() * this.imageView.getScale()));
    int h = ((int) (img.getHeight() * this.imageView.getScale()));
    BufferedImage scaledImage = ImageUtils.scaleImage(img,
                                      w,
                                      h);

    BufferedImage out = new BufferedImage(this.imageView.getWidth(), this.imageView.getHeight(),
                                          BufferedImage.TYPE_INT_ARGB);

    Graphics2D g2 = out.createGraphics();

    /* the image location is the center of the scaled image */
    int cx = (int) this.imageView.getImageLocation().getX();
    int cy = (int) this.imageView.getImageLocation().getY();
    int x = cx - scaledImage.getWidth()/2;
    int y = cy - scaledImage.getHeight()/2;
    int hssum = w + x;
    int vssum = h + y;
    int w1 = Math.min(this.imageView.getWidth(), hssum);
    int h1 = Math.min(this.imageView.getHeight(), vssum);

    System.out.println("x = " + x);
    System.out.println("y = " + y);
    System.out.println("w = " + w1);
    System.out.println("h = " + h1);

    g2.drawImage(scaledImage.getSubimage(x, y, w1, h1), 0, 0, null);

    return out;
  }

  /**
   * A cancelled chooser returns null and changes nothing. A picked file's url is written to
   * imageData straight away, and edit restores the previous url if the dialog is cancelled.
   */
  void browseImage()
  {
    FileChooser chooser =
      new FileChooser(SwingUtilities.getWindowAncestor(this),
                      null, false, false);

    chooser.setDialogTitle("Select Image");

    File[] files = chooser.showOpenDialog();

    File file = null;
    if (files != null)
    {
      file = chooser.getSelectedFileWithExtension();

      try
      {
        imageView.setImage(file);
        // The url is set only after setImage succeeds, so a failed load keeps the previous url.
        imageData.url = file.toURL();

        /* scale the image to the width of the view */
        int w = imageView.getImage().getWidth(null);
        // Fits the image to the view width: a 500 px wide image in the 250 px view gives scale 0.5
        // and slider 50.
        double scale = imageView.getWidth() / ((double) w);
        imageView.setScale(scale);
        scaleSlider.setValue((int) (scale*100));
      }
      catch (IOException e)
      {
        // Covers errors from loading the file and from converting it to a URL; the view and
        // imageData keep whatever was set before the failing call.
        logger.log(Level.WARNING, "", e);
      }
    }
  }

  /** The cancel button's action: cancel(). */
  static void onChooserShow(ImageEditorDialog dialog)
  {
    dialog.cancel();
  }

  /** The OK button's action: confirm(). */
  static void onChooserHide(ImageEditorDialog dialog)
  {
    dialog.confirm();
  }

  /** The scale slider's action: the image is shown at the slider's percent. */
  static void onValueChanged(ImageEditorDialog dialog, int scale)
  {
    dialog.setScalePercent(scale);
  }

  private void setScalePercent(final int scale)
  {
    // Converts a percentage to a scale: 75 gives 0.75, and 0 gives scale 0.
    imageView.setScale(scale/100d);
  }

  private Point2D getImageLocation()
  {
    return imageView.getImageLocation();
  }

  private void setScale(double scale)
  {
    imageView.setScale(scale);
    // Updates the view and the slider together so they show the same scale.
    scaleSlider.setValue((int) (scale*100));
  }

}

// vim: foldmethod=syntax
