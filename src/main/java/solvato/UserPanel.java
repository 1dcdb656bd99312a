/*
 * Widget that shows a picture chosen by the user, scaled into a clickable label with a busy
 * overlay. Expanding or updating the panel reloads the picture whose path is stored in
 * SystemPreferences. Choosing goes through ImageChooseWorker and loading through ImageLoadWorker,
 * and the loader writes userImage, the painter and the preference. A null userImage means there is
 * no picture, which decides whether a click opens the chooser or the popup menu.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingWorker;

import net.miginfocom.swing.MigLayout;

import org.divxdede.swing.busy.BusyModel;
import org.divxdede.swing.busy.JBusyComponent;
import org.divxdede.swing.busy.ui.BasicBusyLayerUI;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.painter.AbstractPainter.Interpolation;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

public class UserPanel extends ExpandablePanel{
	private static String userPicName = "userpic";
	/**
	 * Package-visible fields like this one are read and written directly by the workers and the
	 * mouse listener.
	 */
	ImagePainter imagePainter;
	private JBusyComponent busyComponent;
	ConfigResolver configResolver;
	SystemPreferences systemPreferences;
	

	Logger logger = Logger.getLogger(getClass().getName());
	private ResourceManager resourceManager;
	private String fallbackName;
	/**
	 * Null while a load is running and whenever there is no picture.
	 */
	BufferedImage userImage=null;
	JXLabel imageLabel;
	private String titleText;
	private String navPath = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_user']";

	
	public UserPanel(){
		this.configResolver = ConfigResolver.getInstance();
		this.systemPreferences = SystemPreferences.getInstance();
		titleText = ConfigLookup.getInstance().getString("widgetchooser/dialogs/message[@id='user']");
		resourceManager = ResourceManager.getInstance();
		
		initComponents();
	}

	private void initComponents(){
		setOpaque(false);
		imageLabel = new JXLabel();
		// The busy overlay wraps the label, so loading dims only the picture area.
		busyComponent = new JBusyComponent(imageLabel);
		BusyModel busyModel = busyComponent.getBusyModel();
		busyModel.setCancellable(false);
		busyModel.setDeterminate(false);
		BasicBusyLayerUI busyUi = new BasicBusyLayerUI(400, 0.85F, Theme.darkTealColor);
		busyComponent.setBusyLayerUI(busyUi);
		// 0 is SwingConstants.CENTER, which centres the load-image text both ways.
		imageLabel.setHorizontalAlignment(0);
		imageLabel.setVerticalAlignment(0);
		imageLabel.setForeground(Theme.whiteColor);
		imageLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		imageLabel.addMouseListener(new UserPanelMouseListener(this));
		imagePainter = new ImagePainter();
		imagePainter.setFillHorizontal(true);
		imagePainter.setFillVertical(false);
		imagePainter.setScaleToFit(true);
		imagePainter.setAntialiasing(true);
		imagePainter.setInterpolation(Interpolation.Bicubic);
		imageLabel.setBackgroundPainter(imagePainter);
		contentPanel = buildPanel();
		// One filling column; the first row grows with the picture and the second holds the
		// content panel at its natural height.
		setLayout(new MigLayout("insets 0,  fill , hidemode 2","[grow,fill]","[grow, fill]0![]"));
		add(busyComponent, "grow , wrap");
		add(contentPanel, "growx");
	}
	
	public void chooseImage(){
		ImageChooseWorker worker= new ImageChooseWorker(this);
		worker.execute();
	}
	
	@Override
	public void updateUI(){
		super.updateUI();
		setFocusable(false);
		setFocusCycleRoot(false);
	}

	@Override
	public String getTitle() {
		return userPicName;
	}

	@Override
	public String getLabelKey() {
		return navPath;
	}

	public UserPanel getSelf() {
		return this;
	}

	@Override
	public String getName() {
		return titleText;
	}

	@Override
	public boolean isCollapsible() {
		return false;
	}

	public void removeImage() {
		loadImage(null);
	}

	/**
	 * setBusy runs before execute, so its clearing of userImage can't overwrite a picture the
	 * worker has already loaded. A null file clears the picture.
	 */
	public void loadImage(File imgFile){
		SwingWorker imgLoadWorker = new ImageLoadWorker(this,imgFile);
		setBusy(true);
		imgLoadWorker.execute();
	}
	
	/**
	 * Clearing userImage when busy also means that a click during a load opens the chooser rather
	 * than the popup menu.
	 */
	public void setBusy(boolean busy) {
		if (busy) {
			userImage =null;
			busyComponent.setBusy(true);
		}else{
			busyComponent.setBusy(false);
		}
		busyComponent.repaint();
		repaint();
	}

	@Override
	public void onCollapse() {}
	
	@Override
	public void reset() {}
	
	@Override
	public void showAt(Point location) {}

	/**
	 * Sets a SkinUi background from the background element's img attribute, then the bounds from
	 * the x, y, width and height attributes of settings. A missing settings element or attribute
	 * throws inside the try, so the background may already be applied while the bounds are not.
	 */
	private void applySkin(String skinSetting) {
		if (resourceManager == null) {
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Skinning UserPanel...");
		SkinUi ui = new SkinUi();
		try {
			Element settings = resourceManager.getElement(skinSetting);
			Element background = settings.getChild("background");
			if (background != null) {

				String background_image = background.getAttributeValue("img");
				if (background_image != null) {
					ui.setBackgroundPath(resourceManager.buildSkinResourceUrl(background_image));
					setUI(ui);
				}
			}

			Element settingsElement = settings.getChild("settings");
			int x = settingsElement.getAttribute("x").getIntValue();
			int y = settingsElement.getAttribute("y").getIntValue();
			int w = settingsElement.getAttribute("width").getIntValue();
			int h = settingsElement.getAttribute("height").getIntValue();

			setLocation(x, y);
			setSize(w, h);
		} catch (Exception ex) {
			logger.log(Level.WARNING,"Skin is corrupt! Couldn't load panel settings.", ex);
		}
	}
	
	@SuppressWarnings("unused")
	private static void showTestFrame() {
		JFrame f = new JFrame();
		f.setTitle("");
		// 3 is JFrame.EXIT_ON_CLOSE; the window listener calls update when the frame opens, so the
		// stored picture loads.
		f.setDefaultCloseOperation(3);
		f.setBounds(50, 50, 400, 400);
		UserPanel ge = new UserPanel();
		f.addWindowListener(new UserPanelWindowListener(ge));
		f.getContentPane().add(ge);
		f.setVisible(true);
	}

	@Override
	public void update() {
		onExpand();
	}

	  @Override
	  public void onExpand()
	  {
	    // With no stored path the panel is cleared through loadImage(null); otherwise the stored
	    // file is loaded, and a file that can't be read clears the preference.
	    String userImages = this.systemPreferences.getUserImage();
	    if (userImages == null)
	    {
	      loadImage(null);
	    } else {
	      loadImage(new File(userImages));
	    }
	  }
}
