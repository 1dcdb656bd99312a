/*
 * Progress dialog showing an icon, an HTML headline pane, a 0 to 100 progress bar with a reset
 * button beside it, and a bottom row where a message label and a detail label share one cell. The
 * constructor builds and sizes the layout and centers the dialog on screen. The setters then
 * update the texts and the progress value and store Runnables in package-visible fields. ok()
 * disposes the dialog, while cancel() does nothing.
 */
package solvato;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;

import net.miginfocom.swing.MigLayout;

public class ProgressDialog extends OkCancelDialog2 {
  private Logger logger = Logger.getLogger(getClass().getName());
  /**
   * Loaded on construction (com/solvato/main/controls/ProgressDialog.properties).
   */
  private ResourceBundle bundle = ResourceBundle.getBundle("com.solvato.main.controls.ProgressDialog");
  /**
   * Logo passed to the private constructor, shown at the left across all three rows.
   */
  private ImageIcon icon;

  AntialiasedLabel detailLabel;
  private JEditorPane messagePane;

  /**
   * Starts as an empty string, so the detail label built in the constructor gets "" rather than
   * null.
   */
  private String detailText = "";
  String subText;
  Runnable cancelTask;
  /**
   * Public flag that starts false; nothing in this class changes it.
   */
  public boolean active = false;
  private AntialiasedLabel messageLabel;

  /**
   * Only the detail text reaches a label; subDetail is stored in subText. Before the detail label
   * exists, only the fields are updated.
   */
  public final void setDetail(String detail, String subDetail) {
    this.detailText = detail;
    this.subText = subDetail;
    if (this.detailLabel != null) {
      this.detailLabel.setText(this.detailText);
    }
  }

  /**
   * Reset button beside the progress bar, carrying a hover listener and an icon-only
   * ButtonRunAction.
   */
  CloseButton resetButton;
  private AnimatedProgressBar progressBar;

  private String getDetailText()
  {
    return this.detailText;
  }

  public ProgressDialog()
  {
    this(new ImageIcon(ProgressDialog.class.getResource("/res/pics/icon-files.png")));
  }

  private ProgressDialog(ImageIcon logo)
  {
    // The active frame becomes the dialog's owner.
    super(WindowUtils2.getActiveFrame());
    this.icon = logo;

    // 16777215 is 0xFFFFFF, so the dialog and its content pane are painted white.
    setBackground(new Color(16777215));
    getContentPane().setBackground(getBackground());

    AntialiasedLabel icon = new AntialiasedLabel(this.icon);

    this.messagePane = new JEditorPane();
    this.messagePane.setContentType("text/html");
    this.messagePane.addHyperlinkListener(new HeadlineLinkListener(this));
    this.messagePane.setEditable(false);
    this.messagePane.setOpaque(false);

    this.messageLabel = new AntialiasedLabel(" ");
    // Style 0 is Font.PLAIN, so the message line uses a plain 9 pt font.
    this.messageLabel.setFont(this.messageLabel.getFont().deriveFont(0, 9.0F));
    this.detailLabel = new AntialiasedLabel(this.detailText);

    // The detail label uses the message font, so switching between the two does not change the
    // text size; it starts hidden.
    this.detailLabel.setFont(this.messageLabel.getFont());
    this.detailLabel.setVisible(false);
    this.resetButton = new CloseButton();
    this.resetButton.addMouseListener(new HoverListener(this));
    this.resetButton.setAction(new ButtonRunAction(this, "", new ImageIcon(getClass().getResource("/res/pics/reset_search_icon2c.png"))) );

    this.progressBar = new AnimatedProgressBar(0, 100);
    this.progressBar.putClientProperty("JComponent.sizeVariant", "mini");

    // hidemode 3 removes invisible components from the layout, so the two labels that share cell 1
    // 2 swap without leaving an empty gap; the middle column takes all spare width, with a 400 px
    // minimum width.
    setLayout(new MigLayout("fill, ins 8 10 10 10, w :400:,hidemode 3", "[][fill,grow][]", "[][][]8:push"));
    add(icon, "cell 0 0, spany 3,grow,top, gapright 13");
    add(this.messagePane, "cell 1 0, spanx 2");
    add(this.progressBar, "cell 1 1, grow, gaptop 4");
    add(this.resetButton, "cell 2 1, gapleft 3, gaptop 1");
    add(this.messageLabel, "cell 1 2, gapright 20");
    // Same cell as the message label; showDetail decides which of the two is visible.
    add(this.detailLabel, "cell 1 2, gapright 20");
    // Packing after every add sizes the dialog to its content; the null argument then centers it
    // on the screen.
    pack();
    setLocationRelativeTo(null);
    setResizable(false);
  }

  public final JEditorPane getMessagePane() {
    return this.messagePane;
  }

  /**
   * Builds the same components and layout as the constructor, without packing, centering or the
   * resizable setting.
   */
  private void buildUi() {
    setBackground(new Color(16777215));
    getContentPane().setBackground(getBackground());

    AntialiasedLabel icon = new AntialiasedLabel(this.icon);

    this.messagePane = new JEditorPane();
    this.messagePane.setContentType("text/html");
    this.messagePane.addHyperlinkListener(new HeadlineLinkListener(this));
    this.messagePane.setEditable(false);
    this.messagePane.setOpaque(false);

    this.messageLabel = new AntialiasedLabel(" ");
    this.messageLabel.setFont(this.messageLabel.getFont().deriveFont(0, 9.0F));
    this.detailLabel = new AntialiasedLabel(this.detailText);

    this.detailLabel.setFont(this.messageLabel.getFont());
    this.detailLabel.setVisible(false);
    this.resetButton = new CloseButton();
    this.resetButton.addMouseListener(new HoverListener(this));
    this.resetButton.setAction(new ButtonRunAction(this, "", new ImageIcon(getClass().getResource("/res/pics/reset_search_icon2c.png"))) );

    this.progressBar = new AnimatedProgressBar(0, 100);
    this.progressBar.putClientProperty("JComponent.sizeVariant", "mini");

    setLayout(new MigLayout("fill, ins 8 10 10 10, w :400:,hidemode 3", "[][fill,grow][]", "[][][]8:push"));
    add(icon, "cell 0 0, spany 3,grow,top, gapright 13");
    add(this.messagePane, "cell 1 0, spanx 2");
    add(this.progressBar, "cell 1 1, grow, gaptop 4");
    add(this.resetButton, "cell 2 1, gapleft 3, gaptop 1");
    add(this.messageLabel, "cell 1 2, gapright 20");
    add(this.detailLabel, "cell 1 2, gapright 20");
  }

  /**
   * Exactly one of the two bottom labels is visible afterwards: true shows the detail label and
   * false shows the message label.
   */
  public final void showDetail(boolean visible) {
    this.messageLabel.setVisible(!visible);
    this.detailLabel.setVisible(visible);
  }

  public final void setMessageHtml(String headline) {
    // The headline is inserted as raw HTML inside a styled div, so markup in it is rendered; for
    // example, "Copying <b>3</b> files" shows a bold 3 in 11 pt sans-serif.
    headline = String.format("<style>div{font-family:sans-serif;font-size:11pt;}</style><div>%s</div>", new Object[] { headline });
    this.messagePane.setText(headline);
  }

  public final void setMessage(String subtitle) {
    this.messageLabel.setText(subtitle);
  }

  /**
   * Does nothing here; the stored cancelTask is not run by this method.
   */
  @Override
  public void cancel() {
  }

  private static void noop() {
  }

  /**
   * Confirming closes and releases the dialog.
   */
  @Override
  public void ok() {
    dispose();
  }

  public final void setProgress(PlaybackState slot) {
    // The 100.0 factor makes the division floating point, so tempo 30 and pitch 120 give 25 rather
    // than 0; the fraction is truncated.
    int timeUpdateProgress = (int)(100.0D * slot.getTempo() / slot.getPitch());
    this.progressBar.setValue(timeUpdateProgress);
  }

  /**
   * Loops over the array returned by getActionListeners, so removing listeners does not disturb
   * the iteration.
   */
  private static void removeActionListeners(JButton sender) {
    ActionListener[] listeners;
    if ((listeners = sender.getActionListeners()) != null) {
      for (ActionListener l : listeners) {
        sender.removeActionListener(l);
      }
    }
  }

  public final void setCancelTask(Runnable task) {
    this.cancelTask = task;
  }

  /**
   * Package-visible Runnable set through setHeadlineTask or setHeadlineAction.
   */
  Runnable headlineTask;
  public final void setHeadlineTask(Runnable task) {
    this.headlineTask = task;
  }

  /** The headline, as HTML; a link to "cmd:headlineTask()" runs the headline action. */
  public final void setHeadline(String headline) {
    setMessageHtml(headline);
  }

  public final void setHeadlineAction(Runnable task) {
    setHeadlineTask(task);
  }

  public final void setCancelAction(Runnable task) {
    setCancelTask(task);
  }

  /**
   * The text shown while the mouse is over the cancel button, and the one shown once cancelling
   * has begun.
   */
  public final void setCancelTexts(String cancelText, String waitText) {
    // cancelText goes to the detail label; waitText is only stored in subText.
    setDetail(cancelText, waitText);
  }

  /**
   * Alias of getMessagePane that returns the same HTML headline pane.
   */
  public final JEditorPane getHeadlinePanel() {
    return getMessagePane();
  }
}
