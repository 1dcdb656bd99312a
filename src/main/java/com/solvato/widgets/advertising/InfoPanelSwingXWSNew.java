/*
 * Shows an image fetched from a remote server in a layered panel, makes rectangles of that image
 * clickable, and reloads it whenever a player reports a new track. loadAdvertising builds a query
 * from the track, the panel size and SystemInfo, Base64-encodes it and appends it to a decrypted
 * base address. It then runs the request on a low-priority thread inside a SwingWorker. loadURL
 * sends the request through an XmlHttpRequest aimed at toAdServer; its ready-state listener
 * decodes the reply's Base64 image, rebuilds imageMapAreas and shows the result, a text message or
 * the fallback logo. The mouse listeners read imageMapAreas, and a dimmed loader animation covers
 * the content while a load runs.
 */
package com.solvato.widgets.advertising;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.net.SocketException;
import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.imageio.ImageIO;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.dom.SimpleDocument;
import org.jdesktop.dom.SimpleNodeList;
import org.jdesktop.http.Method;
import org.jdesktop.http.Session;
import org.jdesktop.http.async.AsyncHttpRequest.ReadyState;
import org.jdesktop.http.async.XmlHttpRequest;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXPanel;
import org.w3c.dom.Node;
import org.xml.sax.SAXParseException;

import solvato.Base64Codec;
import solvato.ConfigLookup;
import solvato.CoverArtDialog;
import solvato.DualSoundPlayer;
import solvato.FileUtils3;
import solvato.FrameAnimationPanel;
import solvato.IconSet;
import solvato.LicenceKeyStore;
import solvato.NativeAudioPlayer;
import solvato.PlayerEvent;
import solvato.PlayerStateBroadcaster;
import solvato.PlayerStateListener;
import solvato.PrioException;
import solvato.SoundPlayerPanel;
import solvato.SystemInfo;
import solvato.Track;
import solvato.AppUtils;
import solvato.TrustedHostVerifier;

public class InfoPanelSwingXWSNew extends InfoPanel_AC
implements PreferenceChangeListener,PlayerStateListener
{

	Logger logger = Logger.getLogger(getClass().getName());
	private ConfigLookup config;
	private Image contentImage;

	/**
	 * Passed as constraints when the content and the loader are added in the constructor;
	 * loaderLayer is one higher than contentLayer.
	 */
	private static final int contentLayer = 500;
	private static final int loaderLayer = 501;

	/**
	 * normalAlpha is the loader's own alpha; the content panel drops to loadingAlpha during a load
	 * and returns to loadedAlpha afterwards.
	 */
	private static float normalAlpha = 0.8f;
	private static float loadingAlpha = 0.2f;
	private static float loadedAlpha = 1.0f;

	private Session session;

	/**
	 * Stays null until the first region is added; both mouse listeners treat null as no regions. A
	 * new response clears and refills this list rather than replacing it.
	 */
	ArrayList<ImageMapArea> imageMapAreas;

	/**
	 * Passed to LicenceKeyStore.decrypt on every load to produce the base address that "params="
	 * is appended to.
	 */
	String key = "Rq4flNZJIPY4o5XWVQbgADgEl3/zM0VI6hxRzcuIbeO0PGD2bEJAsQKoA2zjaglT";

	private Track advertising;
	/**
	 * Starts true, so the first updateIt call loads the stored track even though no load was
	 * deferred yet.
	 */
	private boolean updatePending = true;

	/**
	 * Holds the most recent worker so that a newer load can cancel one that is still running.
	 */
	private SwingWorker loadWorker = null;

	private String loadingMessage;
	private String loadingHtml;
	private String serverProblemMessage;
	private String noInternetMessage;

	private Point loaderPosition;
	private JXPanel containerPanel;
	JLabel imageLabel;

	private FrameAnimationPanel loader;

	public InfoPanelSwingXWSNew()
	{
		config = ConfigLookup.getInstance();

		loadingMessage = config.getText("middleconsole/infopanel/message[@id='loading_message']");

		setOpaque(false);

		imageLabel = new JLabel();
		imageLabel.setOpaque(false);
		imageLabel.setBackground(Color.blue);
		imageLabel.setHorizontalAlignment(JLabel.CENTER);
		imageLabel.setVerticalAlignment(JLabel.CENTER);

		imageLabel.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (imageMapAreas==null)
				{
					return;
				}
				Point clickPoint = e.getPoint();
				// Regions are tested in list order and the first match wins, so overlapping
				// rectangles resolve to the earlier area in the XML.
				for (ImageMapArea ima : imageMapAreas)
				{
					if (ima.bounds.contains(clickPoint))
					{
						showInfoPopup(ima.href);
						break;
					}
				}
			}
		});

		imageLabel.addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent e)
			{
				if (imageMapAreas==null)
				{
					return;
				}
				Point mousePoint = e.getPoint();
				for (ImageMapArea ima : imageMapAreas)
				{
					if (ima.bounds.contains(mousePoint))
					{
						imageLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
						imageLabel.setToolTipText(ima.title);
						return;
					}
				}
				// Reached only when no region contains the pointer, so leaving a region clears its
				// tooltip and hand cursor.
				imageLabel.setToolTipText(null);
				imageLabel.setCursor(Cursor.getDefaultCursor());
			}
		});

		containerPanel = new JXPanel();
		containerPanel.setBackground(Color.RED);
		containerPanel.setOpaque(false);
		// Push gaps on both sides of the single column and row share out the free space, which
		// keeps the label centred in both directions.
		containerPanel.setLayout(new MigLayout("","push[center]push","push[center]push"));
		containerPanel.add(imageLabel,"center");

		// The loader has to exist before calcCenterPointForLoadingImage runs, because that method
		// returns early while loader is null.
		loader = new FrameAnimationPanel();
		loader.setAlpha(normalAlpha);
		loader.loadStrip(getClass().getResource("/res/pics/stuff/ajax-loader-strip.png"),24);
		// position the loader in the centre of the panel
		calcCenterPointForLoadingImage();

		// If the broadcaster throws PrioException, the warning is logged and construction
		// continues, but the panel then receives no track changes.
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
		try
		{
			// add me as a listener to the double player state
			PlayerStateBroadcaster.getInstance()
					.addListener(this,0);
		}
		catch (PrioException ex)
		{
			logger.log(Level.WARNING,"",ex);
		}

		add(containerPanel,contentLayer);
		add(loader,loaderLayer);
	}

	public void setWholePanelSize(int w,int h)
	{
		// Besides resizing, this variant lays out the container at once so the label is re-centred
		// at the new size.
		setPanelSize(w,h);
		containerPanel.setSize(w,h);
		containerPanel.doLayout();
	}
	public void setPanelSize(int w,int h)
	{
		setSize(w,h);
		setPreferredSize(getSize());
		containerPanel.setSize(getSize());
	}

	final void showInfoPopup(String infoURL)
	{
		CoverArtDialog dialog = new CoverArtDialog();
		dialog.setTitle("SolvaTo - Infos");
		// The dialog is made visible before loadRemoteImage is called, so it appears first and
		// then receives the image.
		dialog.setVisible(true);
		dialog.loadRemoteImage(infoURL);
	}

	public void showDisabledImage()
	{
		showImage(
				new ImageIcon(this.getClass()
						.getResource("/res/pics/um_logo.png"))
						.getImage());

		// Besides showing the bundled logo, this hides and resets the loader, which ends any
		// loading state.
		showLoadingImage(false);
	}

	final void addLinkToImageMap(ImageMapArea ima)
	{
		if (imageMapAreas==null) imageMapAreas = new ArrayList<>(4);
		imageMapAreas.add(ima);
	}

	final void clearImageMap()
	{
		if (imageMapAreas!=null) {
			imageMapAreas.clear();
		}
	}

	/**
	 * Coordinates arrive as x1,y1,x2,y2 and are converted to a width and height: "10,20,110,70"
	 * gives x=10, y=20, width=100, height=50. The title attribute is optional; when it is absent
	 * the title stays null and the tooltip is cleared on hover.
	 */
	final ImageMapArea parseImageArea(Node areaNode)
	{
		ImageMapArea ima = new ImageMapArea();

		Node coordsNode = areaNode.getAttributes().getNamedItem("coords");
		String coordsStr = coordsNode.getTextContent();
		Rectangle r = null;
		if (coordsStr!=null)
		{
			// coords are given as x1,y1,x2,y2
			r = new Rectangle();
			String[] coords = coordsStr.split(",");
			r.x = Integer.parseInt(coords[0]);
			r.y = Integer.parseInt(coords[1]);
			r.width = Integer.parseInt(coords[2]) - r.x;
			r.height = Integer.parseInt(coords[3]) - r.y;
		}
		ima.bounds = r;

		Node hrefNode = areaNode.getAttributes().getNamedItem("href");
		ima.href = hrefNode.getTextContent();

		Node targetNode = areaNode.getAttributes().getNamedItem("target");
		ima.target = targetNode.getTextContent();

		Node titleNode = areaNode.getAttributes().getNamedItem("title");
		if (titleNode!=null) {
			ima.title = titleNode.getTextContent();
		}

		return ima;
	}
	private void initSSL()
	{
		// The session is created only once. If creating it throws, the warning is logged, session
		// stays null, and the next loadURL call tries again.
		if (session==null)
		{
			TrustManager[] trustAllCerts = new TrustManager[]
			{
				new X509TrustManager()
				{
					public X509Certificate[] getAcceptedIssuers()
					{
						return null;
					}

					public void checkClientTrusted(X509Certificate[] certs, String authType)
					{
					}

					public void checkServerTrusted(X509Certificate[] certs, String authType)
					{
					}
				}
			};

			SSLContext sc;
			try
			{
				sc = SSLContext.getInstance("TLS");
				// Null arguments make the context use the default key managers, trust managers and
				// random source.
				sc.init(null, null, null);
				HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
				HostnameVerifier blindVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
				HttpsURLConnection.setDefaultHostnameVerifier(blindVerifier);
				session = new Session();
				session.setSslSecurityLevel(Session.SecurityLevel.High);
			}
			catch (Exception ex)
			{
				logger.log(Level.WARNING,"",ex);
			}
		}
	}

	@Override
	public void init()
	{
		// The null-track load only happens when neither player holds a track, so the request
		// carries the default genre and empty track fields.
		boolean tracksLoaded = DualSoundPlayer.getInstance().getPlayer1().getTrack()!=null
				|| DualSoundPlayer.getInstance().getPlayer2().getTrack()!=null;
		if (!tracksLoaded)
		{
			// no tracks in the players
			loadAdvertising(null,true);
		}
	}

	final void showLoadingImage(boolean flag)
	{
		repaint();
		if (flag)
		{
			// While loading, the content is dimmed to loadingAlpha and the animation runs above
			// it; false restores full alpha and hides and resets the animation.
			containerPanel.setAlpha(loadingAlpha);
			loader.setVisible(true);
			loader.startAnimation();
		}
		else
		{
			containerPanel.setAlpha(loadedAlpha);
			loader.setVisible(false);
			loader.resetAnimation();
		}
	}

	public void loadAdvertising(Track track)
	{
		// Passing true means the deferral check in the two-argument version never applies to this
		// call.
		loadAdvertising(track,true);
	}

	public void loadAdvertising(final Track track,final boolean loadSimultaneous)
	{
		// The track is stored even when the load is deferred, so updateIt can replay it later.
		this.advertising = track;

		// A load is deferred only when all four conditions hold. For example, a hidden 300x100
		// panel called with false only sets updatePending, while a hidden panel of size 0 loads at
		// once.
		if (!isShowing() && getWidth()>0 && getHeight()>0 && !loadSimultaneous)
		{
			updatePending = true;
			return;
		}
		updatePending = false;

		if (loadWorker!=null && !loadWorker.isDone())
		{
			// cancel(true) interrupts the earlier worker, which is waiting in join, before this
			// field is overwritten.
			loadWorker.cancel(true);
		}

		loadWorker = new SwingWorker()
		{

			protected Object doInBackground() throws Exception
			{
				// The request is built and sent on its own minimum-priority thread; the worker
				// joins it, so the worker counts as done only after that thread has finished.
				Thread loaderThread = new Thread(
					new Runnable()
					{

						public void run()
						{
							try
							{
								String genre = "UM_NO_GENRE";
								String artist = "";
								String alb = "";
								String title = "";
								// Track details are sent only while the panel is showing and has a
								// size; otherwise the defaults above are used.
								if (track!=null && isShowing() && getWidth()>0 && getHeight()>0) {
									genre = track.getVersion();
									artist = track.getArtist();
									alb = track.getTitle();
									title = track.getAlbum();
								}

								SystemInfo si = new SystemInfo();
								// Every value is passed through AppUtils.resolveString, and w and
								// h are the panel's current pixel size.
								String params = "genre=" + AppUtils.resolveString(genre)
										+ "&w=" + getWidth() 
										+ "&h=" + getHeight() 
										+ "&artist=" + AppUtils.resolveString(artist)
										+ "&alb=" + AppUtils.resolveString(alb)
										+ "&tit=" + AppUtils.resolveString(title)
										+ "&umv=" + AppUtils.resolveString(si.appVersion)
										+ "&uos=" + AppUtils.resolveString(si.osName)
										+ "&uml=" + AppUtils.resolveString(si.licence)
										+ "&umloc=" + AppUtils.resolveString(si.languageCode);

								// encode params
								params = Base64Codec.encode(params);
								// decrypt the base url
								String urlToLoad = LicenceKeyStore
									.getInstance().decrypt(key) + "params="  + params;

								// Debug logging is enabled only when the system property
								// solvato.infopanel.debug is exactly "true"; isInfoPanelDebugMode
								// reads it on every call.
								if (isInfoPanelDebugMode()) {
									logger.info("InfoPanel: URL=" + urlToLoad);
								}

								loadURL(urlToLoad);
							}
							catch (Exception ex)
							{
								logger.log(Level.WARNING,"",ex);
							}
						}
					});
				loaderThread.setPriority(Thread.MIN_PRIORITY);
				loaderThread.start();
				loaderThread.join();

				return true;
			}
		};

		// the info panel feature is disabled
		// and the user has switched off the info panel
		if (!NativeAudioPlayer.isFeatureEnabled(6) &&
				!SystemPreferences.getInstance().isShowInfoPanel())
		{
			showDisabledImage();
			return;
		}

		// loading
		showLoadingImage(true);
		loadWorker.execute();
	}

	final boolean isInfoPanelDebugMode()
	{
		return System.getProperty("solvato.infopanel.debug","false").equals("true");
	}

	public XmlHttpRequest loadRemoteConent(String urlToLoad)
	{

		// Unlike loadAdvertising, this entry point does not check the feature or preference before
		// showing the loader and sending the request.
		showLoadingImage(true);
		return loadURL(urlToLoad);
	}

	/**
	 * The same address on the ad server, whose host:port is the setting ad.server (a system
	 * property, by default this machine); the scheme, path and query stay.
	 */
	static String toAdServer(String urlToLoad)
	{
		try
		{
			URL url = new URL(urlToLoad);
			// getFile keeps the path and query, and the "//host:port" reference is resolved
			// against the original URL, so the scheme is kept and only the authority changes.
			return new URL(url, "//" + System.getProperty("ad.server", "localhost:8886") + url.getFile()).toString();
		}
		catch (java.net.MalformedURLException e)
		{
			// An address that cannot be parsed is returned unchanged and requested as given.
			return urlToLoad;
		}
	}

	final XmlHttpRequest loadURL(final String urlToLoad)
	{
		// initSSL runs first so that the session passed to the request exists whenever it can be
		// created.
		initSSL();

		final XmlHttpRequest request = new XmlHttpRequest();
		request.setSession(session);
		request.addReadyStateChangeListener(new PropertyChangeListener()
		{

			public void propertyChange(PropertyChangeEvent evt)
			{
				// Only the LOADED state triggers any action, and the loader is hidden whether the
				// request succeeded or failed.
				if (ReadyState.OPEN != evt.getNewValue() &&
					ReadyState.LOADED == evt.getNewValue())
				{
					showLoadingImage(false);
					Exception reqEx = request.getException();
					if (isInfoPanelDebugMode())
					{
						logger.info("Ex=" + reqEx);
					}
					if (reqEx!=null)
					{
						// A SocketException is shown as a missing internet connection; any other
						// exception type that is not a parse error is shown as a server problem.
						if (reqEx instanceof SocketException)
						{
							showMessage_NoInternetConnection();
						}
						else if (reqEx instanceof SAXParseException)
						{
							// the response could not be parsed as XML
							String responseText = request.getResponseText();

							// A body that failed to parse as XML and contains the standard 404
							// page title counts as a server problem; any other unparsable body
							// shows the logo.
							if (responseText.contains("<TITLE>404 Not Found</TITLE>"))
							{
								showMessage_ServerProblems();
							}
							else
							{
								showDisabledImage();
							}
						}
						else
						{
							// server not responding
							showMessage_ServerProblems();
						}
					}
					else
					{
						SimpleDocument doc = request.getResponseXML();
						// A missing document is reported. A missing content element, area list or
						// image text only returns, so the previous image and regions stay.
						if (doc == null) {
							showMessage_ServerProblems();
							return;
						}

						Node content = doc.getElement("uminfo/content");
						if (content==null)
						{
							return;
						}
						SimpleNodeList imageMapAreaNodes = doc.getElements("uminfo/imagemap/area[@shape='rect']");
						if (imageMapAreaNodes==null)
						{
							return;
						}
						// extract encoded image
						// and render it
						String imageB64Str = content.getTextContent();
						if (imageB64Str==null)
						{
							return;
						}

						// The regions are cleared only after every part of the response has been
						// found, so an incomplete reply keeps the old clickable areas.
						clearImageMap();

						for (int i=0,ii=imageMapAreaNodes.getLength();i<ii;i++) {
							// parse image area
							Node areaNode = imageMapAreaNodes.item(i);
							ImageMapArea ima = parseImageArea(areaNode);
							if (ima!=null) {
								addLinkToImageMap(ima);
							}
						}

						byte[] decodedImage = Base64Codec.decode(imageB64Str);
						ByteArrayInputStream in = new ByteArrayInputStream(decodedImage);
						BufferedImage imageFromBuffer;
						try
						{
							// ImageIO.read returns null when no reader recognises the bytes, and
							// that case shows the logo; read errors are logged and the current
							// image stays.
							if ((imageFromBuffer = ImageIO.read(in)) != null)
							{
								showImage(imageFromBuffer);
							}
							else
							{
								showDisabledImage();
							}
						}
						catch (Exception ex)
						{
							logger.log(Level.WARNING,"",ex);
						}
					}
				}
			}
		});
		// The listener is registered before open and send, so no state change is missed. The
		// method returns right after sending, and the result arrives through the listener.
		request.open(Method.GET, toAdServer(urlToLoad));
		request.setFollowsRedirects(true);
		request.send();
		return request;
	}

	public JLabel getImageLabel()
	{
		return imageLabel;
	}

	final void showImage(Image img)
	{
		contentImage = img;
		// Clearing the text removes any message left by showTextMessage, so only the icon is
		// shown; contentImage keeps the image for getContentImage.
		imageLabel.setText(null);
		imageLabel.setIcon(new ImageIcon(contentImage));
	}

	public Image getContentImage()
	{
		return contentImage;
	}

	public static void main(String[] args)
	{
		InfoPanelSwingXWSNew panel = new InfoPanelSwingXWSNew();

		JFrame frame = new JFrame("Advertising");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.setSize(600, 400);
		frame.add(panel);
		frame.setVisible(true);

		String currentGenre = "Dance";
		Track track = null;
		try
		{
			// If the Track constructor throws, track stays null and the demo loads with the
			// default genre.
			track = new Track("");
		}
		catch (FileNotFoundException ex)
		{
		}
		if (track!=null) {
			track.setVersion(currentGenre);
			track.setArtist("Westbam");
		}
		panel.loadAdvertising(track);
	}

	@Override
	public void playerStateChanged(final PlayerEvent ev)
	{
		// Only event id 0 triggers a reload. The player's track may be null, which sends the
		// default genre.
		if (ev.eventId == 0)
		{
			SoundPlayerPanel panel = ev.player;
			if (panel != null)
			{
				Track track = panel.getTrack();
				loadAdvertising(track);
			}
		}
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt)
	{
		// Visibility follows the preference only for the g.show_info_panel key and only when
		// NativeAudioPlayer.isFeatureEnabled(6) is false.
		if (evt.getKey().equals("g.show_info_panel") &&
			!NativeAudioPlayer.isFeatureEnabled(6))
		{
			setVisible(SystemPreferences.getInstance().isShowInfoPanel());
		}
	}

	@Override
	public void updateIt()
	{
		// Replays a load that loadAdvertising deferred, using the track it stored in advertising.
		if (updatePending)
		{
			loadAdvertising(advertising);
		}
	}

	private void calcCenterPointForLoadingImage()
	{
		// This null check lets the method run from updateUI before the constructor has created the
		// loader.
		if (loader==null) return;
		loaderPosition = IconSet.centerOffset(getWidth(), getHeight(), loader.getWidth(), loader.getHeight());
		// Negative offsets appear when the loader is larger than the panel, and they are clamped
		// so the loader is pinned at the top-left corner instead.
		if (loaderPosition.y < 0)
		{
			loaderPosition.y = 0;
		}
		if (loaderPosition.x < 0)
		{
			loaderPosition.x = 0;
		}
		loader.setLocation(loaderPosition);
	}

	public void showLoadingMessage(boolean flag)
	{
		// The template is filled in only on the first call, so the width and height captured at
		// that moment remain in loadingHtml afterwards.
		if (loadingHtml==null) {
			String imgSrc = getClass().getResource("/res/pics/um_logo.png").toExternalForm();
			loadingHtml = FileUtils3.readStream(getClass().getResourceAsStream("/res/tpl/infopanel_loading.tpl"));
			String loaderSrc = getClass().getResource("/res/pics/stuff/ajax-loader.gif").toExternalForm();
			loadingHtml = loadingHtml.replaceAll("\\$imgSrc",imgSrc);
			loadingHtml = loadingHtml.replaceAll("\\$width",String.valueOf(getWidth()));
			loadingHtml = loadingHtml.replaceAll("\\$height",String.valueOf(getHeight()));
			loadingHtml = loadingHtml.replaceAll("\\$loaderImg",loaderSrc);
			loadingHtml = loadingHtml.replaceAll("\\$loadingMessage",loadingMessage);
		}
	}
	
	public void showMessage_ServerProblems() {
		// Each message text is looked up in the configuration once and then kept in its field for
		// later calls.
		if (serverProblemMessage==null) {
			serverProblemMessage = config.getText("errors/jdialog[@id='server_not_available']/message");
		}
		showTextMessage(serverProblemMessage);
	}
	public void showTextMessage(String msg) {
		// The icon is removed so that the message appears alone, and the HTML markup makes the
		// label render the text white and centred.
		String html = "<html><div style=\"color: white; width: 100%; text-align:center;\">"+msg+"</div></html>";
		imageLabel.setIcon(null);
		imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		imageLabel.setText(html);
	}
	public void showMessage_NoInternetConnection() {
		if (noInternetMessage==null) {
			noInternetMessage = config.getText("middleconsole/infopanel/jlabel[@id='error_no_internetconnection']");
		}
		showTextMessage(noInternetMessage);
	}
	
	@Override
	public void updateUI()
	{
		super.updateUI();
		// The loader is re-centred after every look-and-feel update, using the panel and loader
		// sizes at that time.
		calcCenterPointForLoadingImage();
	}
}
