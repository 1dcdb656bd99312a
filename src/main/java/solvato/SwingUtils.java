package solvato;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.Window;
import java.awt.event.MouseListener;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

/**
 * helper methods for swing programming as collection of often called code.
 */
public final class SwingUtils {

	private static String redoKey="redo";
	private static String undoKey="undo";
	private static String copyKey="copy";
	private static String cutKey="cut";
	private static String insertKey="insert";
	private static String deleteKey="delete";
	private static String selectAllKey="select_all";
	/**
	 * The keys must match the *Key fields and the literal commands that EditMenuListener compares
	 * against.
	 */
	public static HashMap labels = new HashMap();
	static {
		// The language is chosen once, when the class loads. A later change to the default locale
		// does not relabel anything.
		if (Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage())) {
			labels.put("undo", "Rückgängig");
			labels.put("redo", "Wiederholen");
			labels.put("copy", "Kopieren");
			labels.put("cut", "Ausschneiden");
			labels.put("insert", "Einfügen");
			labels.put("delete", "Löschen");
			labels.put("select_all", "Alles markieren");
		} else {
			labels.put("undo", "Undo");
			labels.put("redo", "Redo");
			labels.put("copy", "Copy");
			labels.put("cut", "Cut");
			labels.put("insert", "Insert");
			labels.put("delete", "Delete");
			labels.put("select_all", "Select All");
		}
	}

	/**
	 * Check if the user is using the classic windows style.
	 * <p>
	 * 
	 * NOTE: this method does not rely on the Windows version but it's
	 * appearance.
	 * 
	 * @return <code>true</code> if the Windows look and feel is in use with
	 *         the classic style, <code>false</code> otherwise.
	 */
	public static boolean isClassicWindowsStyle() {
		boolean isClassic = false;
		LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
		// Only a non-classic WindowsLookAndFeel can yield true; any other look and feel returns
		// false.
		if (lookAndFeel instanceof WindowsLookAndFeel
				&& !lookAndFeel.getClass().getName().endsWith(
						"WindowsClassicLookAndFeel")) {
			// Any value of swing.noxp counts, even "false".
			if (System.getProperty("swing.noxp") != null) {

				isClassic = true;
			} else {
				Toolkit toolkit = Toolkit.getDefaultToolkit();
				// A missing or non-Boolean desktop property counts as an inactive theme, so
				// classic is reported.
				Boolean xpSupported = Boolean.TRUE.equals(toolkit
						.getDesktopProperty("win.xpstyle.themeActive"));
				isClassic = !xpSupported;
			}
		}
		return isClassic;
	}
	
	/**
	 * setup a Window to be opaque or not
	 */
	private static void setWindowOpaque(Window window, boolean opaque) {
		// The call goes through reflection on a non-public JDK class. Without it, or when the call
		// itself throws, the window is left as it is and nothing is reported.
		try {
			Class<?> awtUtilitiesClass = Class.forName("com.sun.awt.AWTUtilities");
			Method method = awtUtilitiesClass.getMethod("setWindowOpaque", Window.class ,Boolean.TYPE);
			method.invoke(awtUtilitiesClass, window, opaque);
		} catch (ClassNotFoundException e1) {return;
		} catch (NoSuchMethodException e2) {return;
		} catch (IllegalAccessException e3) {return;
		} catch (InvocationTargetException e4) {return;
		}
		
	}

	/**
	 * setup the opacity of any Window
	 * @param window the Window to setup
	 * @param opacity the opacity from 0 (invisible) to 1 (opaque)
	 */
	public static void setWindowOpacity(Window window, float opacity) {
		try {
			Class<?> awtUtilitiesClass = Class.forName("com.sun.awt.AWTUtilities");
			Method method = awtUtilitiesClass.getMethod("setWindowOpacity", Window.class, float.class);
			// The method is static, so the receiver passed to invoke is ignored.
			method.invoke(awtUtilitiesClass, window, opacity);
		} catch (ClassNotFoundException e1) {return;
		} catch (NoSuchMethodException e2) {return;
		} catch (IllegalAccessException e3) {return;
		} catch (InvocationTargetException e4) {return;
		}
	}
	
	private static BufferedImage captureRows(SearchableTable table, int[] rows) {
		return captureRows(table, rows, 1f);
	}

	
	/**
	 * The image height is the sum of the row heights, in the order given. Example: rows {2,5},
	 * 16px each, give a 32px image with row 5 directly under row 2.
	 */
	public static BufferedImage captureRows(SearchableTable table, int[] rows, float alpha) {
		Rectangle imageRect = new Rectangle(0,0,0,0);
		for (int rowNumber : rows) {
			Rectangle rect = table.getCellRect(rowNumber, 0, true);
			imageRect.height += rect.height;
		}
		imageRect.width = table.getWidth();
	
		//you should use this method to create the buffered image.
		final BufferedImage image = 
		ImageUtils.createCompatibleImage(table, imageRect.width, imageRect.height, Transparency.TRANSLUCENT);
		final Graphics2D g = image.createGraphics();
		//this image will contain the pixels that we will later use to set the desired alpha on.
		final BufferedImage imageToAlphaMap = 
			ImageUtils.createCompatibleImage(table , table.getWidth(), table.getHeight(), Transparency.TRANSLUCENT);
		final Graphics2D gMap = imageToAlphaMap.createGraphics();
		int[] sr = table.getSelectedRows();
		{
			// Clearing the selection makes the snapshot show rows without selection highlight. The
			// selected rows are added back one at a time afterwards.
			table.clearSelection();
			//paint the image to the graphics object associated with imageToAlphaMap.
			table.setIgnoreRepaint(true);
			table.paintAll(gMap);
			table.setIgnoreRepaint(false);
			for (int r:sr) table.addRowSelectionInterval(r,r);
		}
		gMap.dispose();
		// The alpha is applied as the rows are copied. With 1f the rows are copied unchanged.
		final AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
		g.setComposite(ac);
		int y =0;
		for (int row : rows) {
			Rectangle rect = table.getCellRect(row, 0, true);
			rect.width = table.getWidth();
			// Each row is cut from the snapshot of the whole table and appended directly below the
			// previous one.
			g.drawImage(imageToAlphaMap.getSubimage(rect.x, rect.y, rect.width, rect.height), 0, y, null);
			y+=rect.height;
		}

		g.dispose();
		
		return image;
	}
	private static BufferedImage captureSelection(JTable table) {
		int column = -1;
		column =  table.getSelectedColumn();
	    int y = 0;
	    boolean found = false;
		Area area = new Area();
		for(int row = 0;row<table.getRowCount();row++) {
		    for(int c = 0;c<table.getColumnCount();c++) {
		        if(table.isCellSelected(row,c)) {
		            // The y of the first selected cell in row-major order is the top of the whole
		            // area.
		            Area cellArea = 
		                new Area(table.getCellRect(row,c,true));
		            // the top of the first selected cell
		            if (!found) {
		            	y=(int) cellArea.getBounds().getY();
		            	found = true;
		            }
		            area.add(cellArea);
		        }
		    }
		}

		int width = (int) area.getBounds().getWidth();
		int height = (int) area.getBounds().getHeight();
		
		BufferedImage image = 
			new BufferedImage(table.getWidth(), table.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
		    
		Graphics2D g2 = (Graphics2D) image.getGraphics();

		 //Mask
		g2.setClip(area); //set the clip which is the area to paint to


		try {
			// Painting with double buffering off sends the output straight into g2. The finally
			// block turns it back on even if paint throws.
			table.setDoubleBuffered(false);
			
			table.paint(g2);
		} finally {
			table.setDoubleBuffered(true);
		}
		
		int actualX = 0;
		height = (int) area.getBounds().getHeight();
		BufferedImage subimage = image.getSubimage(actualX, y, (int)area.getBounds().getWidth(), (int)area.getBounds().getHeight());
		return subimage;
	}
	
	/**
	 * prepend a MouseListener to a component by removing all other listeners 
	 * adding the new one and after them again all other listeners 
	 *   
	 */
	public static void prependMouseListener(Component comp, MouseListener ml) {
		// Removing and re-adding the existing listeners puts ml first while the others keep their
		// relative order. If ml is already registered, it ends up registered twice.
		MouseListener[] mls = comp.getMouseListeners();
		for (MouseListener ml_:mls) comp.removeMouseListener(ml_);
		comp.addMouseListener(ml);
		for (MouseListener ml_:mls) comp.addMouseListener(ml_);
	}

	/***
	 * set a 24pt font on the component; the size argument is not used.
	 */
	public static void setLargeFont(Component c, float size) {
		// Nothing changes when the component or its font is null.
		if (c!=null&&c.getFont()!=null) {
			c.setFont(c.getFont().deriveFont(24f));
			
		}

	}

	/***
	 * derive the component's font with the given style and size.
	 */
	public static void setFontStyleAndSize(Component c, float size, int style) {
		if (c!=null&&c.getFont()!=null) {
			c.setFont(c.getFont().deriveFont(style, size));
		}

	}

	
	/** wrap the text to maxWidth or lower and return it as a new lines.
	 * If maxWidth is set to 0 or below only the initial text will be returned
	 * as only line and no wrap will occur.
	 * @param text the text to be wrapped
	 * @param maxWidth the maxWidth of a line after wrapping or below. 
	 * A single word will never be split and its length could exceed the maxWidth
	 * @return the wrapped text
	 */
	private static String[] wrapText(String text, int maxWidth) {
		if(text==null) {
			return new String[0];
		}
		if (maxWidth<=0) {
			return new String[]{text};
		}
		if (text.length()<=maxWidth) {
			return new String[]{text};
		}
		
		// Each word keeps its trailing space. Example: "aaa bbb ccc" with maxWidth 7 gives "aaa "
		// and "bbb ccc", because 4+3 does not exceed 7.
		char[] chars = text.toCharArray();

		Vector<String> lines = new Vector<String>();
		StringBuffer line = new StringBuffer();
		StringBuffer word = new StringBuffer();

		for (int i=0; i<chars.length; i++) {
			word.append(chars[i]);
			if (chars[i]==' ') {
				if (line.length()>0 && (line.length()+ word.length())>maxWidth) {
					lines.add(line.toString());
					line.delete(0, line.length());
				}
				line.append(word);
				word.delete(0, word.length());
			}	       
		}

		if (word.length()>0) {
			if (line.length()>0 && (line.length()+ word.length())>maxWidth) {
				lines.add(line.toString());
				line.delete(0, line.length());
			}
			line.append(word);
		}
		if (line.length()>0) {
			lines.add(line.toString());
		}
		
		String[] ls = new String[lines.size()];
		
		int i=0;
		Enumeration<String> ens = lines.elements();
		while (ens.hasMoreElements()) {
			ls[i] = ens.nextElement();
			i++;
		}
		
		return ls;
	}

	/**
	 * find the GraphicsConfiguration for the Container caller or null if not found.
	 * The dumpGraphicsDevices argument is not used in this method.
	 * @return the GraphicsConfiguration which contains the Center of the given Container
	 */
	public static GraphicsConfiguration findGraphicsConfiguration(boolean dumpGraphicsDevices, Container caller) {
		GraphicsDevice[] gds = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		if (gds!=null&&gds.length>0) {
			// getBounds is relative to the parent, so it only matches screen coordinates for a
			// top-level window.
			final Rectangle bounds = caller.getBounds();
			// The first device whose default configuration contains the center wins. If no screen
			// contains it, null is returned.
			for (GraphicsDevice gd:gds) {
				final GraphicsConfiguration gc = gd.getDefaultConfiguration();
				if (false!=gc.getBounds().contains(bounds.getCenterX(), bounds.getCenterY())) {
					return gc;
				}
			}
		}
		return null;
	}	

	
	/**
	 * test if the AbstractButton is instantiated with a windows UI or not
	 * @param b the AbstractButton to test
	 * @return <code>true</code> if the ButtonUI of b is from the windows UI package of Swing.
	 * This method returns <code>false</code> if the ButtonUI of b 
	 * is null and returns <code>true</code> if b itself is null
	 */
	public static boolean isWindowsButton(AbstractButton b) {
		if (b==null) return true;
		ButtonUI ui = b.getUI();
		if (ui==null) return false;
		return (ui.getClass().getPackage().getName().equals("com.sun.java.swing.plaf.windows"));
	}

	/**
	 * install a popup menu with the edit actions on the given component
	 */
	public static void installEditMenu(EditActions editActions) {
		EditMenuListener l = new EditMenuListener(editActions);
	
		JPopupMenu m = new JPopupMenu();
	
		JMenuItem mUndo = new JMenuItem((String)labels.get("undo"));
		mUndo.setActionCommand(undoKey);
		// setAction reconfigures the item from the action, so its text and action command come
		// from the action, not from labels. The action then fires together with l.
		mUndo.setAction(editActions.getUndoAction());
		mUndo.addActionListener(l);
	
		JMenuItem mRedo = new JMenuItem((String)labels.get("redo"));
		mRedo.setActionCommand(redoKey);
		mRedo.setAction(editActions.getRedoAction());
		mRedo.addActionListener(l);
	
		JMenuItem mCut = new JMenuItem((String)labels.get("cut"));
		mCut.setActionCommand(cutKey);
		mCut.addActionListener(l);
	
		JMenuItem mCopy = new JMenuItem((String)labels.get("copy"));
		mCopy.setActionCommand(copyKey);
		mCopy.addActionListener(l);
	
		JMenuItem mInsert = new JMenuItem((String)labels.get("insert"));
		mInsert.setActionCommand(insertKey);
		mInsert.addActionListener(l);
	
		JMenuItem mDelete = new JMenuItem((String)labels.get("delete"));
		mDelete.setActionCommand(deleteKey);
		mDelete.addActionListener(l);
	
		JMenuItem mSelectAll = new JMenuItem((String)labels.get("select_all"));
		mSelectAll.setActionCommand(selectAllKey);
		mSelectAll.addActionListener(l);
	
		m.add(mUndo);
		m.add(mRedo);
		m.addSeparator();
		m.add(mCut);
		m.add(mCopy);
		m.add(mInsert);
		m.add(mDelete);
		m.addSeparator();
		m.add(mSelectAll);
	
		m.setInheritsPopupMenu(true);
		// Now we can finally install the edit-pop-up menu to the component
		// which had been passed by argument.
		editActions.setComponentPopupMenu(m);
	}
	
}
