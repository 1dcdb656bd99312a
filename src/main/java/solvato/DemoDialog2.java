/*
 * Shows a modal dialog that offers two demo choices and records which one closed it. The
 * constructor builds the JDialog and starts loading. load puts a platform image on the left and a
 * card panel on the right that holds the DemoBackgroundPanel. When that panel's worker reports
 * task_done, TaskDoneListener6 fits the dialog to the background's height. The button listeners
 * write result and dispose the dialog, and callers read result through isLoading.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.jdesktop.swingworker.SwingWorker;

public class DemoDialog2 extends LoadingPanel {

	private JPanel imagePanel;
	JPanel cardPanel;
	private ComponentFactory messages;
	LoadingPanel demoPanel;
	CardLayout cards;
    private static Logger
        logger14 = Logger.getLogger(DemoDialog2.class.getName());

	JDialog dialog;
	/**
	 * Stays 0 until a button sets 1 (start) or 2 (basic demo); closing the window leaves it
	 * unchanged.
	 */
	int result = 0;
	private static int RESULT_NONE = 0;
	private static int RESULT_START = 1;
	private static int RESULT_BAFREE = 2;
	
	private static final String CARD_NAME = "card1";
	
	private static DemoDialog2 instance;
	
	private StartupTimer host;
	String language;
	
	public final int isLoading() {
		return result;
	}
	
	/**
	 * Creates the dialog on the first call only; later calls return it and ignore their host
	 * argument.
	 */
	public static synchronized DemoDialog2 getInstance(StartupTimer host) {
		if(instance == null) {
			instance = new DemoDialog2(host);
		}
		return instance;
	}
	
	private DemoDialog2(StartupTimer host) {
		super();
		this.host = host;
		
		messages = ComponentFactory.getInstance();
		
        language = SystemPreferences.getInstance()
          .getLocale().getLanguage();
        // Any locale but German falls back to English, for example fr becomes en, so image names
        // end in _de or _en.
        if (!language.equals("de")) {
          language = "en";
        }
			
		dialog = new JDialog(host.getFrame());
		dialog.setTitle(messages.getText("general/dialogs/jdialog[@id='demo']/title"));
		
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE );
		dialog.setBounds(50,50,670,310);
		// Replaces the height from setBounds: the dialog starts at 670 by 440 until the
		// background's real height is known.
		dialog.setSize(670, 310 + 130);
		dialog.setResizable(true);
		dialog.setModal(true);
		dialog.setLocationRelativeTo(MainWindow2.getInstance());
		
		startLoading();
		
		dialog.getContentPane().add(this);
				
		dialog.addWindowListener(new WindowCloseListener3(this));
		
		
	}
	
	private void closeDialog() {
		dialog.dispose();
	}
	
    @Override
    protected final void load() {
	    // One fixed 163-pixel column for the platform image and one column that fills the rest;
	    // -1.0 is TableLayout's fill value.
	    double[][] size =
	        {{163.0, -1.0},
	         {-1.0}};
	    setLayout(new TableLayout(size));
	    
        imagePanel = getLabel();
        add(imagePanel,"0,0");
        
        cardPanel = getIdleBackground();
        add(cardPanel,"1,0");
        // Runs after cardPanel and cards exist, because it adds the demo card to them and shows
        // it.
        getSelectedBackground(); 

    }
    
	
    public final void resizeDialog(int w, int h) {
    	dialog.setSize(w,h);
    	dialog.validate();
    	dialog.setLocationRelativeTo(host.getFrame());
    }
	

	
	private JPanel getLabel() {
		
			String path = "/res/pics/main/activation_windows.png";
			
	        // The Windows image is the default; Linux and Mac replace it, and any other system
	        // keeps the Windows one.
	        if (!OS.isWindows()) {
	        	
	        	if (OS.isLinux()) {
	        	
		        	path = "/res/pics/main/activation_linux.png";
		        	
	        	} else if (OS.isMacintosh()) {
	        		
		        	path = "/res/pics/main/activation_mac.png";
		        	
	        	}
	        }
	    	
	        Image image;
	    	
	    	
	    	image = Toolkit.getDefaultToolkit()
	            .createImage(this.getClass()
	                .getResource(path));
	    	
	    	JPanel panel = new BackgroundImagePanel(this,image);
	    	
		    
	    	
		    double[][] size =
		        {{-1.0},
		         {80,30,30,30,30,30,30,30,30}};
		    panel.setLayout(new TableLayout(size)); 	
	    	
	        // Blocks until the image has loaded so the panel paints it fully when first shown; an
	        // interrupt is only logged and the panel is returned as is.
	        MediaTracker mediaTracker = new MediaTracker(panel);
	        mediaTracker.addImage(image,0);
	        try {
	          mediaTracker.waitForID(0);
	        } catch (InterruptedException e) {
	          logger14.log(Level.WARNING, "", e);
	        }

	    	

	        return panel;
	}
	
	
	private JPanel getIdleBackground() {

		
		JPanel panel = new JPanel();
		
		
		 // Kept in a field because getSelectedBackground and TaskDoneListener6 switch cards
		 // through it.
		 cards = new CardLayout();
		 cards.setHgap(10);
		 cards.setVgap(10);
		 
		 
		 
	    panel.setLayout(cards);

	    return panel;
		
		
	}
	
	private void getSelectedBackground() {
		// Only the first call creates and loads the demo card; later calls just show it again.
		if(demoPanel==null) {
			demoPanel = new DemoBackgroundPanel(this);
			
			SwingWorker sw = null;

			// demoPanel must be assigned before loading starts, since
			// DemoBackgroundPanel.buildContent styles owner.demoPanel.
			sw = demoPanel.startLoading();
			 
			 sw.addPropertyChangeListener(
			          new TaskDoneListener6(this));
			 
			 cardPanel.add(CARD_NAME,demoPanel);
			
			 cards.addLayoutComponent(demoPanel,CARD_NAME);
		}
	 
		 cards.show(cardPanel, CARD_NAME);
	     
	    
	}
	
	
    private SwingWorker getIdleForeground() {

    	demoPanel = new DemoBackgroundPanel(this);
	    
    	return demoPanel.startLoading();

    }
	
    /**
     * Because the dialog is modal, this blocks until a listener disposes it; result then holds the
     * choice.
     */
    public final void showDialog(boolean visible) {
        dialog.setVisible(true);
    }
	
	
	
    
	private SkinnableButton getFocusForeground() {
		BafreeDemoButton jb = new BafreeDemoButton(this);
		jb.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		jb.addActionListener(new BafreeDemoListener(this));
		ImageButtonUI2 ui = new ImageButtonUI2();
		ui.setNormalUrl(this.getClass().getResource("/res/pics/main/b_demo_bafree_" + language + ".png"));
		ui.setPressedUrl(this.getClass().getResource("/res/pics/main/b_demo_bafree_" + language + ".png"));
		jb.setUI(ui);
		jb.setLocation(250, 99);
		return jb;
	}
	
	private void getSelectedForeground() {

		result = RESULT_BAFREE;
		
		dialog.dispose();
		
	}
	
	private SkinnableButton toggle() {
		StartDemoButton jb = new StartDemoButton(this);
		jb.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		jb.addActionListener(new StartDemoListener(this));
		ImageButtonUI2 ui = new ImageButtonUI2();
		ui.setNormalUrl(this.getClass().getResource("/res/pics/main/b_demo_start_" + language + ".png"));
		ui.setPressedUrl(this.getClass().getResource("/res/pics/main/b_demo_start_" + language + ".png"));
		jb.setUI(ui);
		jb.setLocation(31, 99);
		return jb;
	}
	
	private void closeWithStart() {

		result = RESULT_START;
		
		dialog.dispose();
		
	}
	
	private static void showInstance() {
		
		DemoDialog2.getInstance(null).showDialog(true);
		
	}
	
}
