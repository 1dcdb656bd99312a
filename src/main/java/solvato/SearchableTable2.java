/*
 * A JXTable that adds a custom header and transparent unselected rows, type-ahead search through a
 * TableSearchable, row filtering through a single ColumnPatternFilter, and match coloring through
 * a ColorHighlighter with a PatternHighlighter2 predicate. Most constructors run initializeTable,
 * which installs the searchable, header, colors and a font listener. Filtering is set up
 * separately by initFiltering or initFilteringWithPredicate, and setSearchMode, setFilterEnabled
 * and applyHighlightPattern rely on those fields. User wildcards become anchored regular
 * expressions in wildcardToRegex, for both filtering and highlighting. With a positive fixedCount,
 * configureEnclosingScrollPane puts a SyncedJXTable in the scroll pane's column header and gives
 * it the renderers collected by putRenderer.
 */
package solvato;

import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.swing.TableSearchable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.TableHeaderUI;
import javax.swing.plaf.TableUI;
import javax.swing.plaf.UIResource;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.Filter;
import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment;
import org.jdesktop.swingx.painter.TextPainter;
import org.jdesktop.swingx.table.ColumnControlButton;
import org.jdesktop.swingx.table.TableColumnExt;

public final class SearchableTable2 extends JXTable
{
	private boolean active = false;

	private boolean isActive()
	{
		return active;
	}

	private void setActive(boolean active)
	{
		this.active = active;
	}

	// May be 0 if no headers are fixed
	private int fixedCount;
	/**
	 * Created only by configureEnclosingScrollPane when fixedCount is positive. It stays null
	 * until then, and putRenderer uses that to decide whether to store a renderer or apply it.
	 */
	private SyncedJXTable fixedTable;
	/**
	 * Renderers keyed by column class, kept until the fixed table exists and then copied onto it;
	 * the entries stay in the map afterwards.
	 */
	private HashMap rendererMap = new HashMap(1);
	/**
	 * Overwritten in initializeTable and by every setBackground call; updateAlternateBackground
	 * only fills it when it is null.
	 */
	private Color alternateBackground = UIManager.getColor("Table.alternateBackground.2");
	private boolean dirty;
	/**
	 * Searchable for the table.
	 */
	private TableSearchable searchable;
	private boolean searchEnabled = true;
	/**
	 * The label for the searchable box
	 */
	private String searchLabel = null;

	/**
	 * Null until initFiltering, initFilteringWithPredicate, setFilter or installFilter runs.
	 * applySearchPattern does nothing while it is null, but setSearchMode and setFilterEnabled
	 * dereference it.
	 */
	private ColumnPatternFilter filter;
	private ColorHighlighter highlighter;
	private PatternHighlighter2 highlightPredicate;

	/**
	 * Copied into the highlighter only when initFiltering or initFilteringWithPredicate creates
	 * it, so later changes do not recolor an existing highlighter.
	 */
	private Color highlightColor = Color.red;

	private Logger logger;

	private static final Color headerDarkBorderColor = new Color(0x7DAAEA);
	private static final Color headerLightBorderColor = new Color(0xE0E0E0);

	private static Color placeholderColor = new Color(0xC0C0C0);

	private static final Color plainLineColor = new Color(0xD9D9D9);
	private static final Color selectedLineColor = new Color(0x346DBE);

	private static final Color plainLineColorAlt = new Color(0xD9D9D9);
	private static final Color selectedLineColorAlt = new Color(0xACACAC);

	public static final Border emptyBorder = BorderFactory.createEmptyBorder(0, 4, 0, 4);

	private static Color alternateRowColor = new Color(0xF4F7FB);
	private static Color gridColor = Color.red;

	/**
	 * The same values that setSearchMode compares its mode argument against.
	 */
	private static int modeNone = 0;
	private static int modeFirst = 1;
	private static int modeSecond = 2;

	/**
	 * Row above which paintComponent draws a red line. Only values above 0 are drawn, so the
	 * default 0 means no mark.
	 */
	private int markedRow;

	/**
	 * Shared by all instances; paintHeaderBackground stamps header renderer components through it.
	 */
	static CellRendererPane rendererPane = new CellRendererPane();

	/**
	 * When true, selectRow and setRowSelected pull keyboard focus to the table after changing the
	 * selection.
	 */
	private static boolean requestFocusOnChange = true;

	/**
	 * Pattern that applyHighlightPattern compiles in place of an empty input.
	 */
	private static final String blankPattern = "e39cdk3i30dfdfv".intern();

	private static TextPainter textPainter = new TextPainter();

	/**
	 * Configures the shared text painter once per class load, with a red fill and centered
	 * horizontally.
	 */
	static
	{
		textPainter.setFillPaint(Color.red);
		textPainter.setHorizontalAlignment(HorizontalAlignment.CENTER);
	}

	/**
	 * fixedCount is stored before initializeTable runs. It takes effect later, when the table is
	 * placed in a scroll pane and configureEnclosingScrollPane runs.
	 */
	private SearchableTable2(int fixedCount)
	{
		logger = Logger.getLogger(getClass().getName());
		this.fixedCount = 0;
		this.fixedCount = fixedCount;
		initializeTable();
	}

	/**
	 * Both branches return JTable's smallest selected view row, or -1, whether or not columns are
	 * fixed.
	 */
	@Override
	public final int getSelectedRow()
	{
		if (!hasFixedColumns())
		{
			return super.getSelectedRow();
		}
		else
		{
			return super.getSelectedRow();
		}
	}

	private boolean hasFixedColumns()
	{
		return fixedCount > 0;
	}

	/**
	 * Registers an OffsetCellRenderer as this table's default renderer for the class, so its cells
	 * show model values two rows lower.
	 */
	private void installOffsetRenderer(Class<?> columnClass)
	{
		super.setDefaultRenderer(columnClass, new OffsetCellRenderer(this));
	}

	/**
	 * Acts only when this table is the view of a JScrollPane's viewport. A border or corner the
	 * application set is kept; only a null or look-and-feel (UIResource) one is replaced by the
	 * look and feel's scroll-pane border and corner component.
	 */
	private void configureScrollPane()
	{
		Container parent = getParent();
		if (!(parent instanceof JViewport))
			return;
		parent = parent.getParent();
		if (!(parent instanceof JScrollPane))
			return;
		JScrollPane scrollPane = (JScrollPane) parent;
		JViewport viewport = scrollPane.getViewport();
		if (viewport == null || viewport.getView() != this)
		{
			return;
		}

		Border border = scrollPane.getBorder();
		if (border == null || border instanceof UIResource)
		{
			Border scrollPaneBorder = UIManager.getBorder("Table.scrollPaneBorder");
			if (scrollPaneBorder != null)
			{
				scrollPane.setBorder(scrollPaneBorder);
			}
		}

		// configure scroll pane corner
		Component corner = scrollPane.getCorner(ScrollPaneConstants.UPPER_TRAILING_CORNER);
		if (corner == null || corner instanceof UIResource)
		{
			corner = null;
			Object componentClass = UIManager.get("Table.scrollPaneCornerComponent");
			// The corner class comes from the look and feel and is instantiated by reflection. If
			// that fails, the corner stays null and setCorner clears the old look-and-feel corner.
			if (componentClass instanceof Class)
			{
				try
				{
					corner = (Component) ((Class<?>) componentClass).newInstance();
				}
				catch (Exception e)
				{

				}
			}
			scrollPane.setCorner(ScrollPaneConstants.UPPER_TRAILING_CORNER, corner);
		}
	}

	/**
	 * Swing calls this when the table is added to a container. Without fixed columns, JXTable's
	 * own setup runs. Otherwise the scroll pane gets the fixed table in its column header and the
	 * column control button in the upper-right corner, then the same border and corner handling as
	 * configureScrollPane.
	 */
	@Override
	protected final void configureEnclosingScrollPane()
	{
		if (!hasFixedColumns())
		{
			super.configureEnclosingScrollPane();
			return;
		}

		Container parent = getParent();
		if (!(parent instanceof JViewport))
			return;
		parent = parent.getParent();
		if (!(parent instanceof JScrollPane))
			return;
		JScrollPane scrollPane = (JScrollPane) parent;
		JViewport viewport = scrollPane.getViewport();
		if (viewport == null || viewport.getView() != this)
		{
			return;
		}

		// A new fixed table is built on each call, so the stored renderers are copied onto it
		// every time.
		fixedTable = new SyncedJXTable(this, this, fixedCount);
		LabelBorderHighlighter highlighter = new LabelBorderHighlighter();
		fixedTable.addHighlighter(highlighter);
		fixedTable.setName("fixed_table");
		// A JScrollPane's column header viewport follows only horizontal scrolling, so the panel
		// holding this table's header and the fixed table stays visible while the rows scroll.
		scrollPane.setColumnHeaderView(new TableWithHeaderPanel(this, this, fixedTable));
		scrollPane.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER, new ColumnControlButton(this));

		// Applies the renderers registered through putRenderer before the fixed table existed.
		for (Iterator iter = rendererMap.keySet().iterator(); iter.hasNext();)
		{
			Class columnClass = (Class) iter.next();
			fixedTable.setDefaultRenderer(columnClass, (TableCellRenderer) rendererMap.get(columnClass));
		}

		// configure scrollpane for main scrollpane
		parent = getParent();
		if (!(parent instanceof JViewport))
			return;
		parent = parent.getParent();
		if (!(parent instanceof JScrollPane))
			return;
		JScrollPane innerScrollPane = (JScrollPane) parent;
		viewport = innerScrollPane.getViewport();
		if (viewport == null || viewport.getView() != this)
		{
			return;
		}

		Border border = innerScrollPane.getBorder();
		if (border == null || border instanceof UIResource)
		{
			Border scrollPaneBorder = UIManager.getBorder("Table.scrollPaneBorder");
			if (scrollPaneBorder != null)
			{
				innerScrollPane.setBorder(scrollPaneBorder);
			}
		}

		// configure scroll pane corner
		Component corner = innerScrollPane.getCorner(ScrollPaneConstants.UPPER_TRAILING_CORNER);
		if (corner == null || corner instanceof UIResource)
		{
			corner = null;
			Object componentClass = UIManager.get("Table.scrollPaneCornerComponent");
			if (componentClass instanceof Class)
			{
				try
				{
					corner = (Component) ((Class<?>) componentClass).newInstance();
				}
				catch (Exception exception)
				{

				}
			}
			innerScrollPane.setCorner(ScrollPaneConstants.UPPER_TRAILING_CORNER, corner);
		}
	}

	private int getMarkedRow()
	{
		return markedRow;
	}

	/**
	 * Puts the table into a StripedViewport inside an AutoScrollPane. setView is called after
	 * setViewport so that the table ends up in the replacement viewport.
	 */
	private static AutoScrollPane createScrollPane(SearchableTable2 table)
	{
		AutoScrollPane scrollPane = new AutoScrollPane(table);
		StripedViewport viewport = new StripedViewport(table);
		scrollPane.setViewport(viewport);
		scrollPane.getViewport().setView(table);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		return scrollPane;
	}

	private static JComponent createHeaderCorner(JTable table)
	{
		return new CornerHeaderComponent(table);
	}

	/**
	 * Paints header chrome without a real header cell. The header's default renderer is asked for
	 * an empty cell with row -1, sized to the header height, made non-opaque and stamped at x
	 * through the shared renderer pane. The renderer component must be a JComponent for the cast
	 * to succeed.
	 */
	static void paintHeaderBackground(Graphics graphics, JTable table, int x, int width)
	{
		TableCellRenderer r = table.getTableHeader().getDefaultRenderer();
		Component c = r.getTableCellRendererComponent(table, "", false, false, -1, 2);
		c.setBounds(0, 0, width, table.getTableHeader().getHeight());
		((JComponent) c).setOpaque(false);
		rendererPane.paintComponent(graphics, c, null, x, 0, width, table.getTableHeader().getHeight(), true);
	}

	/**
	 * Creates an SearchableTable with a default model, selection model, and column model.
	 */
	public SearchableTable2()
	{
		logger = Logger.getLogger(getClass().getName());
		// A count of 0 makes configureEnclosingScrollPane fall back to JXTable's own scroll pane
		// setup.
		fixedCount = 0;
		initializeTable();
	}

	/**
	 * Initializes the mutual table properties for all constructors.
	 */
	private void initializeTable()
	{
		setColumnControlVisible(true);
		JComponent columnControl = getColumnControl();
		if (columnControl != null && columnControl instanceof ColumnControlButton)
		{
			ColumnControlButton columnControlButton = (ColumnControlButton) columnControl;
			columnControlButton.putClientProperty("Quaqua.Button.style", "tableHeader");
		}
		// searchEnabled starts out true, so every table that runs initializeTable begins with a
		// TableSearchable installed.
		if (searchEnabled)
		{
			installSearchable();
		}
		JTableHeader header = getTableHeader();
		if (OperatingSystem.isMac())
		{
			try
			{
				// Tries the Aqua header UI under one class name and, on any exception, under a
				// second; if both fail, the header keeps its current UI.
				Class aquaTableHeaderUIClass = Class.forName("apple.laf.AquaTableHeaderUI");
				if (aquaTableHeaderUIClass != null)
				{
					Constructor defaultConstructor = aquaTableHeaderUIClass.getConstructor();
					if (defaultConstructor != null)
					{
						Object headerUI = defaultConstructor.newInstance();
						if (headerUI != null && headerUI instanceof TableHeaderUI)
						{
							header.setUI((TableHeaderUI) headerUI);
						}
					}
				}
			}
			catch (Exception e)
			{
				try
				{
					Class aquaTableHeaderUIClass = Class.forName("com.apple.laf.AquaTableHeaderUI");
					if (aquaTableHeaderUIClass != null)
					{
						Constructor defaultConstructor = aquaTableHeaderUIClass.getConstructor();
						if (defaultConstructor != null)
						{
							Object headerUI = defaultConstructor.newInstance();
							if (headerUI != null && headerUI instanceof TableHeaderUI)
							{
								header.setUI((TableHeaderUI) headerUI);
							}
						}
					}
				}
				catch (Exception e2)
				{
				}
			}
		}
		// Installs a ViewportFillTableHeader bound to the current column model.
		setTableHeader(new ViewportFillTableHeader(this, getColumnModel()));
		setOpaque(false);
		// The grid color is set, but the grid is hidden and the cell spacing is zero, so adjacent
		// cells touch with no grid lines between them.
		setGridColor(gridColor);
		setIntercellSpacing(new Dimension(0, 0));
		setShowGrid(false);
		setRolloverEnabled(false);
		// setBackground here also recomputes alternateBackground, so the assignment of
		// alternateRowColor must come after it or it would be overwritten.
		setBackground(Color.white);
		alternateBackground = alternateRowColor;
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// RowHeightUpdater resizes the rows whenever the font property changes.
		addPropertyChangeListener("font", new RowHeightUpdater(this));
	}

	private void setMarkedRow(int value)
	{
		markedRow = value;
		// Repaints so that paintComponent draws or removes the mark line at once.
		repaint();
	}

	/**
	 * The column model listener is added only while searchable is still null, so repeated calls do
	 * not stack listeners, but each call creates a new TableSearchable. updateSearchColumns runs
	 * last because it needs the new searchable.
	 */
	private void installSearchable()
	{
		if (searchable == null)
		{
			getColumnModel().addColumnModelListener(new ColumnChangeListener(this));
		}

		searchable = new TableSearchable(this);
		searchable.setCaseSensitive(false);
		searchable.setWildcardEnabled(true);
		if (searchLabel != null)
		{
			searchable.setSearchLabel(searchLabel);
		}
		updateSearchColumns();
	}

	/**
	 * Builds the view index of every visible column and hands the array to the searchable;
	 * ColumnChangeListener calls it after columns are added or removed. For example, visible
	 * columns with model indices 2 and 0, in that view order, give {0, 1}. Each column must be a
	 * TableColumnExt, and searchable must already be set.
	 */
	protected final void updateSearchColumns()
	{
		List<TableColumn> columns = getColumns();
		int[] indexArray = new int[columns.size()];
		int counter = 0;
		for (TableColumn column : columns)
		{
			indexArray[counter++] = convertColumnIndexToView(((TableColumnExt) column).getModelIndex());
		}
		searchable.setSearchColumnIndices(indexArray);
	}

	private JTableHeader createTableHeader()
	{
		return new ViewportFillTableHeader(this, getColumnModel());
	}

	/**
	 * Sets the background color and derives the alternate background color from it.
	 * 
	 * @param newBackground
	 */
	@Override
	public final void setBackground(Color newBackground)
	{
		super.setBackground(newBackground);
		// Both arguments are getBackground(), read after super.setBackground, so the blend uses
		// the color now in effect. For a null argument, that is the color inherited from the
		// parent.
		alternateBackground = ColorPair.blendColors(getBackground(), getBackground());
	}

	/**
	 * Constructs an <code>SearchableTable</code> that is initialized with <code>model</code> as the data model, a default column
	 * model, and a default selection model.
	 * 
	 * @param dataModel
	 *            the data model for the table
	 */
	private SearchableTable2(TableModel dataModel)
	{
		super(dataModel);
		logger = Logger.getLogger(getClass().getName());
		fixedCount = 0;
		initializeTable();
	}

	/**
	 * Unlike the other constructors, this one skips initializeTable, so no searchable, custom
	 * header, colors or font listener are installed.
	 */
	private SearchableTable2(TableModel model, int fixedCount)
	{
		super(model);
		logger = Logger.getLogger(getClass().getName());
		this.fixedCount = 0;
		this.fixedCount = fixedCount;
	}

	/**
	 * Returns the alternate background color of this {@link JXTable}.
	 * 
	 * @return the alternateBackground
	 */
	public final Color getAlternateBackground()
	{
		return alternateBackground;
	}

	/**
	 * Sets the "alternate" background color.
	 * 
	 * @param alternateBackground
	 *            the alternateBackground to set
	 */
	private void setAlternateBackground(Color alternateBackground)
	{
		this.alternateBackground = alternateBackground;
	}

	/**
	 * Returns the color used to highlight table matches.
	 * 
	 * @return
	 */
	private Color getHighlightColor()
	{
		return highlightColor;
	}

	/**
	 * @param highlightColor
	 *            the highlightColor to set
	 */
	private void setHighlightColor(Color highlightColor)
	{
		this.highlightColor = highlightColor;
	}

	/**
	 * @return the highlightPredicate
	 */
	private PatternHighlighter2 getHighlightPredicate()
	{
		return highlightPredicate;
	}

	/**
	 * @param highlightPredicate
	 *            the highlightPredicate to set
	 */
	private void setHighlightPredicate(PatternHighlighter2 highlightPredicate)
	{
		this.highlightPredicate = highlightPredicate;
	}

	/**
	 * Gets the caption/description/semantics of the search box.
	 * 
	 * @return
	 */
	private String getSearchLabel()
	{
		return searchLabel;
	}

	/**
	 * Sets a caption/description/semantics for the search box.
	 * 
	 * @param searchLabel
	 */
	private void setSearchLabel(String searchLabel)
	{
		this.searchLabel = searchLabel;
	}

	private TableSearchable getTableSearchable()
	{
		return searchable;
	}

	private ColumnPatternFilter getFilter()
	{
		return filter;
	}

	private ColorHighlighter getHighlighter()
	{
		return highlighter;
	}

	/**
	 * Sets the highlighter used to highlight items.
	 * 
	 * @param highlighter
	 */
	private void setHighlighter(ColorHighlighter highlighter)
	{
		this.highlighter = highlighter;
	}

	private boolean isSearchEnabled()
	{
		return searchEnabled;
	}

	/**
	 * Applies the given pattern to the filter. The input is matched case-insensitively from the start of the value; the "*"
	 * wildcard is supported, i.e. "laa*le" matches "laale", "laabele", "laaufholle", etc, but does not match "blaaale", for
	 * instance.
	 * 
	 * @param input
	 *            String to mask.
	 */
	private void applySearchPattern(String input)
	{
		// Filtering is a no-op until one of the filter setup methods has run.
		if (filter == null)
		{
			return;
		}
		// A null input fails in wildcardToRegex; an empty input becomes ^.*, which any string
		// matches.
		String preparedPattern = wildcardToRegex(input);
		filter.setPattern(preparedPattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
	}

	/**
	 * Converts a "*" wildcard expression into a prefix-matching regular expression; all other characters match literally.
	 */
	private static String wildcardToRegex(String wildcard)
	{
		// Each piece of text between stars is quoted so that regex characters match literally,
		// each star becomes .*, and a trailing .* lets the value continue past the pattern. For
		// example, laa*le splits into laa and le and gives ^\Qlaa\E.*\Qle\E.*.
		StringBuilder regex = new StringBuilder("^");
		// A limit of -1 keeps empty pieces, so a* splits into a and an empty piece and gives
		// ^\Qa\E.*.*.
		String[] parts = wildcard.split("\\*", -1);
		for (int index = 0; index < parts.length; index++)
		{
			if (index > 0)
			{
				regex.append(".*");
			}
			if (parts[index].length() > 0)
			{
				regex.append(Pattern.quote(parts[index]));
			}
		}
		return regex.append(".*").toString();
	}

	/**
	 * Notifies the model listeners that all table data has changed.
	 */
	private void fireDataChanged()
	{
		((AbstractTableModel) getModel()).fireTableDataChanged();
	}

	/**
	 * Performs a column lookup, returns column with the given identifier.
	 * 
	 * @param identifier
	 *            column identifier.
	 * @return
	 */
	private TableColumnExt getColumnByName(String identifier)
	{
		return getColumnExt(identifier);
	}

	/**
	 * Returns the column (visible or hidden) with the given model index, or null.
	 * 
	 * @param modelIndex
	 * @return
	 */
	private TableColumnExt getColumnByModelIndex(int modelIndex)
	{
		// Searches hidden columns too and returns the first column whose model index matches.
		List<TableColumn> columnList = getColumns(true);
		for (Iterator<TableColumn> iterator = columnList.iterator(); iterator.hasNext();)
		{
			TableColumn currentColumn = iterator.next();
			if (currentColumn.getModelIndex() == modelIndex)
			{
				return (TableColumnExt) currentColumn;
			}
		}
		return null;
	}

	/**
	 * Returns the visible column for the given model index, or null.
	 * 
	 * @param modelIndex
	 * @return
	 */
	private TableColumnExt getVisibleColumnByModelIndex(int modelIndex)
	{
		TableColumnExt column = null;
		int columnCountAll = getColumnCount(true);
		int columnCountVisible = getColumnCount(false);
		// Only indices below the total column count are converted. A hidden column converts to
		// view index -1 and yields null: model index 3, with 5 columns, 4 of them visible and
		// column 3 hidden, returns null. Both indices and both counts are printed to standard
		// output.
		if (modelIndex < columnCountAll)
		{
			int viewIndex = convertColumnIndexToView(modelIndex);
			System.out.println("MODEL-INDEX IST: " + modelIndex + " getColumnCount(SEARCH_ALL): " + columnCountAll);
			System.out.println("VIEW-INDEX IST: " + viewIndex + " getColumnCount(NUR VISIBLE): " + columnCountVisible);
			if (viewIndex >= 0 && viewIndex < columnCountVisible)
			{
				column = getColumnExt(viewIndex);
			}
		}
		return column;
	}

	/**
	 * Shared internal row lookup.
	 * 
	 * @param row
	 *            Index of the current row
	 * @return next row
	 */
	private int findNextRow(int row, boolean storeToAPL, boolean stopAtEndOfList)
	{
		// Steps one row down, with three end policies. A row of -1 yields -1 unless storeToAPL or
		// stopAtEndOfList is set. Past the last row, storeToAPL wraps to 0 and takes precedence
		// over stopAtEndOfList, which clamps to the last row; with neither flag set the result is
		// -1. With 5 rows and row 4, that gives 0, 4 or -1. In an empty table, stopAtEndOfList
		// alone gives -1.
		int nextRow = row;
		if (stopAtEndOfList || (nextRow != -1 || storeToAPL))
		{
			nextRow++;
			int rowCount = getRowCount();
			if (nextRow > rowCount - 1)
			{
				if (storeToAPL)
				{
					nextRow = 0;
				}
				else
				{
					if (stopAtEndOfList)
					{
						nextRow = rowCount - 1;
					}
					else
					{
						nextRow = -1;
					}
				}
			}
		}
		else
		{
			nextRow = -1;
		}
		return nextRow;
	}

	/**
	 * Determines the previous row and optionally returns the last row if a boundary is crossed.
	 * 
	 * @return
	 */
	private int findPreviousRow(int row, boolean storeToAPL)
	{
		// Below row 0, storeToAPL wraps to the last row and otherwise clamps to 0, so row 0 gives
		// getRowCount() - 1 or 0. In an empty table, wrapping gives -1.
		int previousRow = row - 1;
		if (previousRow < 0)
		{
			if (storeToAPL)
			{
				previousRow = (getRowCount() - 1);
			}
			else
			{
				previousRow = 0;
			}
		}
		return previousRow;
	}

	/**
	 * Returns the model index of the selected column.
	 * 
	 * @return
	 */
	private int getSelectedModelColumn()
	{
		// JTable passes a negative view index through unchanged, so no selected column gives -1.
		return convertColumnIndexToModel(getSelectedColumn());
	}

	/**
	 * Returns the model index of the selected row.
	 * 
	 * @return
	 */
	private int getSelectedModelRow()
	{
		// With no selection, -1 goes to the overridden convertRowIndexToModel, which turns any
		// exception into -1.
		return convertRowIndexToModel(getSelectedRow());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int convertRowIndexToModel(int viewRow)
	{
		// Any exception from the superclass conversion becomes -1, so callers must treat -1 as no
		// row.
		try
		{
			return super.convertRowIndexToModel(viewRow);
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	private AbstractTableModel getAbstractModel()
	{
		return (AbstractTableModel) getModel();
	}

	/**
	 * Tooltips are disabled for this table.
	 */
	@Override
	public final String getToolTipText(MouseEvent event)
	{
		// Returning null for every event means no tooltip is shown, whatever the renderers set.
		return null;
	}

	/**
	 * Highlights the cells matching the given wildcard input; an empty input uses a pattern that matches nothing.
	 * 
	 * @param input
	 */
	private void applyHighlightPattern(String input)
	{
		Pattern pattern;
		// input must be non-null. highlightPredicate and highlighter must already exist, either
		// from initFilteringWithPredicate or from setSearchMode together with a filter setup.
		if (!input.equals(""))
		{
			pattern = Pattern.compile(wildcardToRegex(input), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		}
		else
		{
			pattern = Pattern.compile(blankPattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		}
		highlightPredicate.setPattern(pattern);
		highlighter.setHighlightPredicate(highlightPredicate);
	}

	/**
	 * Paints a red line above the marked row.
	 */
	@Override
	protected final void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// Only rows above 0 get a line, so row 0 cannot be marked. The line is drawn along the top
		// of the row's cell rectangle across the full width, on a copy of the Graphics so that the
		// translation and color do not reach later painting.
		if (markedRow > 0)
		{
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setColor(Color.red);
			g2.translate(0, getCellRect(markedRow, 0, true).y);
			g2.drawLine(0, 0, getWidth(), 0);
			g2.dispose();
		}
	}

	@Override
	public final Object getValueAt(int row, int column)
	{
		return super.getValueAt(row, column);
	}

	/**
	 * Only selected rows are rendered opaque.
	 */
	@Override
	public final Component prepareRenderer(TableCellRenderer renderer, int row, int column)
	{
		Component component = super.prepareRenderer(renderer, row, column);
		// Unselected cells are left transparent, and after initializeTable the table itself is
		// non-opaque, so whatever the parent paints behind the rows shows through. Selected rows
		// keep the renderer's background.
		if (component instanceof JComponent)
		{
			((JComponent) component).setOpaque(getSelectionModel().isSelectedIndex(row));
		}
		return component;
	}

	private void updateSortedColumnHeader()
	{
		TableColumn sortedColumn = getSortedColumn();
		if (sortedColumn != null)
		{
			// Converts the sorted column's model index to a view index for the header properties;
			// nothing happens when no column is sorted.
			updateHeaderSortProperties(convertColumnIndexToView(sortedColumn.getModelIndex()));
		}
	}

	private void selectFirstRow()
	{
		selectRow(0);
	}

	private void selectRow(int row)
	{
		// Only an upper bound is checked. changeSelection is called with toggle on and extend off,
		// which flips that row's selection state, so an already selected row becomes deselected.
		// selectNextRow and selectPreviousRow clear the selection first, so there the toggle
		// always selects.
		if (row < getRowCount())
		{
			changeSelection(row, getSelectedColumn(), true, false);
			if (requestFocusOnChange)
			{
				requestFocus(true);
			}
		}
	}

	private void selectLastRow()
	{
		selectRow(getRowCount() - 1);
	}

	private void selectNextRow()
	{
		selectNextRow(true);
	}

	/**
	 * Selects the row after the current selection, wrapping around at the end.
	 */
	private void selectNextRow(boolean wrap)
	{
		// No selection gives -1 + 1 = 0, the first row. From the last row, the index reaches
		// getRowCount() and wraps to 0.
		int row = getSelectedRow() + 1;
		if (row >= getRowCount())
		{
			row = 0;
		}
		else if (row < 0)
		{
			row = getRowCount() - 1;
		}
		clearSelection();
		selectRow(row);
	}

	private void selectPreviousRow()
	{
		selectPreviousRow(true);
	}

	/**
	 * Selects the row before the current selection, wrapping around at the start.
	 */
	private void selectPreviousRow(boolean wrap)
	{
		// No selection gives -2 and a selected row 0 gives -1; both wrap to the last row. In a
		// 5-row table with row 3 selected, the selection moves to row 2.
		int row = getSelectedRow() - 1;
		if (row >= getRowCount())
		{
			row = 0;
		}
		else if (row < 0)
		{
			row = getRowCount() - 1;
		}
		clearSelection();
		selectRow(row);
	}

	private void setRowSelected(int row, boolean selected)
	{
		ListSelectionModel selectionModel = getSelectionModel();
		// Rows at or beyond getRowCount() are ignored. Deselecting removes only this row's
		// interval and keeps the other selected rows.
		if (row < getRowCount())
		{
			if (selected)
			{
				changeSelection(row, getSelectedColumn(), true, false);
			}
			else
			{
				selectionModel.removeSelectionInterval(row, row);
			}
			if (requestFocusOnChange)
			{
				requestFocus(true);
			}
		}
	}

	private void refresh(boolean value)
	{
		repaint();
	}

	private void setFilter(ColumnPatternFilter filter)
	{
		// Replaces the whole filter pipeline with one holding only this filter, dropping any
		// filters set before.
		this.filter = filter;
		setFilters(new FilterPipeline(new Filter[] { filter }));
	}

	private void installFilter(ColumnPatternFilter filter)
	{
		// Same effect as setFilter.
		this.filter = filter;
		setFilters(new FilterPipeline(new Filter[] { filter }));
	}

	/**
	 * Sets which columns are searched and highlighted: 0 = none, 1 = all columns, 2 = the given columns.
	 */
	private void setSearchMode(int mode, Integer... columns)
	{
		// The predicate is created on demand, but filter must already exist. Mode 0 searches no
		// column, mode 1 all columns and mode 2 only the listed columns; any other mode changes
		// nothing, and so does mode 2 with a null array. Calling with mode 2 and no column
		// arguments passes an empty array, not null. The predicate gets column mode -1, -2 or -3
		// to match.
		if (highlightPredicate == null)
		{
			createHighlightPredicate();
		}
		if (mode == 0)
		{
			filter.setSearchAllColumns(false);
			filter.setSearchColumns(null);
			highlightPredicate.setColumnMode(-1);
			highlightPredicate.setColumns((Integer[]) null);
			return;
		}
		if (mode == 1)
		{
			filter.setSearchAllColumns(true);
			filter.setSearchColumns(null);
			highlightPredicate.setColumnMode(-2);
			highlightPredicate.setColumns((Integer[]) null);
			return;
		}
		if (mode == 2 && columns != null)
		{
			filter.setSearchAllColumns(false);
			filter.setSearchColumns(columns);
			highlightPredicate.setColumnMode(-3);
			highlightPredicate.setColumns(columns);
		}
	}

	private void createHighlightPredicate()
	{
		// -2 is the column mode that setSearchMode uses for all columns.
		highlightPredicate = new PatternHighlighter2(-2, this);
	}

	@Override
	public final void setSortOrder(int columnIndex, SortOrder sortOrder)
	{
		// On the Mac, the sorted column and direction are also published as header client
		// properties.
		super.setSortOrder(columnIndex, sortOrder);
		if (OperatingSystem.isMac())
		{
			updateHeaderSortProperties(columnIndex);
		}
	}

	private void initFilteringWithPredicate()
	{
		// Sets up a pipeline with one filter that searches all columns, and a highlighter colored
		// with highlightColor. It then leaves the highlighter out of the table's highlighters and
		// creates the pattern predicate, which is the only difference from initFiltering.
		filter = new ColumnPatternFilter(this);
		filter.setSearchAllColumns(true);
		setFilters(new FilterPipeline(new Filter[] { filter }));
		highlighter = new ColorHighlighter();
		highlighter.setForeground(highlightColor);
		setHighlightEnabled(false);
		createHighlightPredicate();
	}

	private void initFiltering()
	{
		filter = new ColumnPatternFilter(this);
		filter.setSearchAllColumns(true);
		setFilters(new FilterPipeline(new Filter[] { filter }));
		highlighter = new ColorHighlighter();
		highlighter.setForeground(highlightColor);
		setHighlightEnabled(false);
	}

	private void setHighlightEnabled(boolean enabled)
	{
		getHighlighters();
		removeHighlighter(highlighter);
	}

	private void setTableUI(TableUI ui)
	{
		super.setUI(ui);
	}

	private void setSearchEnabled(boolean searchEnabled)
	{
		// Enabling installs a fresh searchable and turns off edit-on-keystroke so that typing
		// reaches the search. Disabling uninstalls the current searchable and lets keystrokes
		// start cell editing again. The searchable field stays set after uninstalling, so a later
		// enable does not add a second column listener.
		this.searchEnabled = searchEnabled;
		if (this.searchEnabled)
		{
			installSearchable();
			setAutoStartEditOnKeyStroke(false);
			return;
		}
		if (searchable != null)
		{
			SearchableUtils.uninstallSearchable(searchable);
		}
		setAutoStartEditOnKeyStroke(true);
	}

	@Override
	public final void toggleSortOrder(int columnIndex)
	{
		super.toggleSortOrder(columnIndex);
		if (OperatingSystem.isMac())
		{
			updateHeaderSortProperties(columnIndex);
		}
	}

	/**
	 * Publishes the sorted column and direction as client properties of the table header.
	 */
	private void updateHeaderSortProperties(int columnIndex)
	{
		JTableHeader header = getTableHeader();
		header.putClientProperty("JTableHeader.selectedColumn", columnIndex);
		// The direction is ascending only for an ascending order; descending and unsorted both
		// give the other value.
		header.putClientProperty("JTableHeader.sortDirection",
				getSortOrder(columnIndex).isAscending() ? "ascending" : "decending");
	}

	@Override
	public final void updateUI()
	{
		super.updateUI();
		// During JTable construction this runs before this class's field initializers, which then
		// assign alternateBackground again.
		updateAlternateBackground();
	}

	private void updateAlternateBackground()
	{
		Color color = UIManager.getColor("Table.alternateBackground.2");
		// Keeps an existing alternate color; the look-and-feel color is used only when the field
		// is null.
		if (alternateBackground == null)
		{
			alternateBackground = color;
		}
	}

	private void setFilterEnabled(boolean enabled)
	{
		if (!enabled)
		{
			// Disabling sets an empty pattern on the filter directly, without going through
			// wildcardToRegex. Enabling leaves the current pattern, and filter must be non-null
			// either way.
			filter.setPattern("", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final int[] getSelectedRows()
	{
		int[] selRows = super.getSelectedRows();
		return selRows;
	}

	/**
	 * Sets the renderer on the fixed table, or stores it until the fixed table is created.
	 */
	private void putRenderer(Class columnClass, DefaultTableCellRenderer renderer)
	{
		// Renderers go only to the fixed table. They are applied at once when it exists and
		// otherwise stored by column class, where a later renderer for the same class replaces the
		// earlier one.
		if (fixedTable != null)
		{
			fixedTable.setDefaultRenderer(columnClass, renderer);
		}
		else
		{
			rendererMap.put(columnClass, renderer);
		}
	}

	/**
	 * Sets the bottom border and, if vertical lines are shown, the column separator border of a cell component.
	 */
	private void applyCellBorder(JComponent component, boolean selected, boolean dimColor)
	{
		// Unselected cells get an empty one-pixel bottom inset, the same size as the selected
		// bottom line, so content does not shift when the selection changes. dimColor chooses
		// headerDarkBorderColor over headerLightBorderColor for the bottom line, and the non-Alt
		// colors for the column separator.
		Border border = null;
		// selection status border
		if (selected)
			border = BorderFactory.createMatteBorder(0, 0, 1, 0, (dimColor ? headerDarkBorderColor : headerLightBorderColor));
		else
			border = BorderFactory.createEmptyBorder(0, 0, 1, 0);
		if (getShowVerticalLines())
		{ // layout lines between columns
			Color lc = null;
			if (dimColor)
			{
				if (selected)
				{
					lc = selectedLineColor;
				}
				else
				{
					lc = plainLineColor;
				}
			}
			else
			{
				if (selected)
				{
					lc = selectedLineColorAlt;
				}
				else
				{
					lc = plainLineColorAlt;
				}
			}
			// The bottom line is the outer border, and the one-pixel right separator is the inner
			// one.
			border = BorderFactory.createCompoundBorder(border, BorderFactory.createMatteBorder(0, 0, 0, 1, lc));
		}
		component.setBorder(border);
	}
}
