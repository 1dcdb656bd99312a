/*
 * Builds one row of an intelligent-group query editor: a panel with a field selector, an operator
 * or comparison combo, and several value editors stacked in one layout cell.
 * updateElementVisibility shows only the editors that fit the chosen field and operator, and it
 * records the chosen field in the shared queryObject. updateUI goes the other way and pushes a
 * stored QueryObject back into the widgets. Every listener built in setupUI is given a reference
 * to this row. The add and remove buttons hand rows to the owning IntelligentGroupDialog, which
 * keeps the list of rows.
 */
package com.solvato.widgets.filearchive.tree;

import com.solvato.id3.Id3DanceStyles;
import com.solvato.id3.Id3Genres;
import com.solvato.id3.MeterEnum;
import com.solvato.preferences.SystemPreferences;

import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXDatePicker;

import solvato.AntialiasedLabel;
import solvato.BorderFactory2;
import solvato.ComponentFactory;
import solvato.ThemedComboBox;
import solvato.I18nManager2;
import solvato.IntelligentGroupDialog;
import solvato.MultiFireButton;
import solvato.OperatingSystem;
import solvato.PlaylistTableModel2;
import solvato.SearchTextField;
import solvato.StarRatingPanel;
import solvato.ElementVisibilityListener;
import solvato.AddQueryListener;
import solvato.RemoveQueryListener;
import solvato.RatingFromMouseListener;
import solvato.RatingToMouseListener;
import solvato.DateFromListener;
import solvato.DateToListener;
import solvato.OperatorSelectionListener;
import solvato.ComparisonSelectionListener;
import solvato.GenreSelectionListener;
import solvato.DanceStyleSelectionListener;
import solvato.MeterSelectionListener;
import solvato.SearchQueryListener;
import solvato.FromFieldAction;
import solvato.ToFieldAction;

/**
 * This class represents one selection query,
 * which means it offers the possibility to create a whole intelligent group
 *
 */
public class IntelligentGroupSelectionObject {

    /**
     * Holds every widget of the row. setupUI sets its border and MigLayout, and getMainPanel hands
     * it out for display.
     */
    private JPanel mainPanel;

    /**
     * All IntelligentGroupQueryEnum constants in declaration order. The field selector shows each
     * one through toString, which returns its column title.
     */
    private IntelligentGroupQueryEnum[] selectionQueryValues;
    private ThemedComboBox cb_selectionQuery;

    /**
     * Loaded from the genre list file named in SystemPreferences and passed as the item source of
     * cb_genres.
     */
    private Id3Genres genres;
    /**
     * The public combos and fields below are handed, through this row, to listeners built outside
     * this class, which can read or change them directly.
     */
    public ThemedComboBox cb_genres;
    public ThemedComboBox cb_operators;
    public ThemedComboBox cb_comparison;

    private I18nManager2 i18nManager;

    private MultiFireButton b_add;
    private MultiFireButton b_remove;
    /**
     * The owning dialog. removeQuery and addQuery pass rows to it, and every row created by
     * addQuery shares this same dialog.
     */
    private IntelligentGroupDialog intelligentGroupDL;
    public SearchTextField tf_searchQuery;
    private Id3DanceStyles dancestyles;
    public ThemedComboBox cb_dancestyles;
    public ThemedComboBox cbox_meter;

    /**
     * Query state for this row. It is public and can be swapped with setQueryObject, but the
     * widgets change only when updateUI is called afterwards.
     */
    public QueryObject queryObject;
    /**
     * tf_from/tf_to hold numeric bounds, p_rating_from/p_rating_to hold rating bounds and
     * datePicker_From/datePicker_To hold date bounds. updateElementVisibility shows at most one of
     * these pairs at a time.
     */
    public SearchTextField tf_from;
    public SearchTextField tf_to;
    private AntialiasedLabel l_hyphen;
    public StarRatingPanel p_rating_from;
    public StarRatingPanel p_rating_to;
    private Logger logger = Logger.getLogger(this.getClass().getName());
    public JXDatePicker datePicker_From;
    public JXDatePicker datePicker_To;

    /**
     * intelligentGroupDL and queryObject must be assigned before setupUI runs, because setupUI
     * writes the initial operator and comparison into queryObject.
     */
    public IntelligentGroupSelectionObject(IntelligentGroupDialog intelligentGroupDL) {
        this.intelligentGroupDL = intelligentGroupDL;
        i18nManager = ComponentFactory.getInstance();
        queryObject = new QueryObject();
        setupUI();
    }

    private void setupUI() {

        // setOpaque(false) lets the parent container's background show through the row.
        this.mainPanel = new JPanel();
        this.mainPanel.setOpaque(false);
        this.mainPanel.setBorder(BorderFactory2.createGroupBorder(mainPanel));

        selectionQueryValues = IntelligentGroupQueryEnum.values();
        cb_selectionQuery = new ThemedComboBox(selectionQueryValues);
        // Registered on the field selector so a change of field can reach this row and re-run the
        // visibility logic.
        cb_selectionQuery.addItemListener(new ElementVisibilityListener(this));

        cb_operators = new ThemedComboBox(OperatorEnum.values());
        // Operators apply to numeric, rating and date fields, and comparisons to text-like fields.
        // Both combos sit in the same cell, and only one of them is visible at a time.
        cb_operators.addItemListener(new OperatorSelectionListener(this));

        cb_comparison = new ThemedComboBox(ComparisonEnum.values());
        cb_comparison.addItemListener(new ComparisonSelectionListener(this));

        genres = Id3Genres.getInstance(SystemPreferences.getInstance().g_getGenresListFile());
        cb_genres = new ThemedComboBox(genres);
        cb_genres.addItemListener(new GenreSelectionListener(this));

        dancestyles = Id3DanceStyles.getInstance(SystemPreferences.getInstance().g_getDanceStyleListFile());
        cb_dancestyles = new ThemedComboBox(dancestyles);
        cb_dancestyles.addItemListener(new DanceStyleSelectionListener(this));

        this.cbox_meter = new ThemedComboBox(MeterEnum.values());
        this.cbox_meter.addItemListener(new MeterSelectionListener(this));

        tf_searchQuery = new SearchTextField();
        tf_searchQuery.enableIcon(true);
        // Each value editor gets a listener that receives this row, so edits can reach
        // queryObject.
        tf_searchQuery.addChangeListener(new SearchQueryListener(this));

        tf_from = new SearchTextField();
        tf_from.enableIcon(true);
        tf_from.addChangeListener(new FromFieldAction(this));

        l_hyphen = new AntialiasedLabel(" - ");

        tf_to = new SearchTextField();
        tf_to.enableIcon(true);
        tf_to.addChangeListener(new ToFieldAction(this));

        b_add = new MultiFireButton("+");
        b_add.setOpaque(false);
        b_add.addActionListener(new AddQueryListener(this));

        // The "+" text passed to the constructor is cleared here, so the button shows only the
        // icon set next.
        b_add.setText("");

        // Icons are loaded from the classpath root. If a resource is missing, getResource returns
        // null and the ImageIcon constructor throws, so the row cannot be built.
        b_add.setIcon(new ImageIcon(getClass().getResource("/res/pics/icons/icon-plus.png")));
        b_remove = new MultiFireButton();
        b_remove.setIcon(new ImageIcon(getClass().getResource("/res/pics/icons/icon-minus.png")));
        
        b_remove.setOpaque(false);
        b_remove.addActionListener(new RemoveQueryListener(this));
        
        // Star-Rating Elements:
        p_rating_from = new StarRatingPanel(true);
        // Star panels take mouse listeners rather than change listeners, so a rating is picked up
        // from clicks on the panel.
        p_rating_from.addMouseListener(new RatingFromMouseListener(this));

        p_rating_to = new StarRatingPanel(true);
        p_rating_to.addMouseListener(new RatingToMouseListener(this));
        
        this.datePicker_From = new JXDatePicker();
        // JXDatePicker fires its action event when a date is committed, and that is when the from
        // and to dates are handed to their listeners.
        this.datePicker_From.addActionListener(new DateFromListener(this));
        this.datePicker_To = new JXDatePicker();
        this.datePicker_To.addActionListener(new DateToListener(this));
        
        // hidemode 3 makes invisible components take no space and drop their gaps. This lets all
        // the value editors share cell 2 0 with only the visible ones laid out. Column 2 is the
        // growing one, and the other columns keep preferred width with fixed 2px gaps.
        mainPanel.setLayout(new MigLayout("fill , ins 0 , hidemode 3  ", " 2! [pref] 2! [pref] 2! [grow] 2! [pref]0![pref] 2!", "[pref]"));
        
        mainPanel.add(cb_selectionQuery,"cell 0 0");
        mainPanel.add(cb_operators, "cell 1 0 ");
        mainPanel.add(cb_comparison, "cell 1 0");
        
        // The order of adds fixes the left-to-right order inside cell 2. For example, under "from
        // - to" the row reads tf_from, then the hyphen, then tf_to.
        mainPanel.add(tf_searchQuery, "cell 2 0 , grow , wmin 0 , hidemode 3 ");
        mainPanel.add(cb_genres, "cell 2 0 , width pref! , wmin 0 ,hidemode 3  ");
        mainPanel.add(cb_dancestyles, "cell 2 0 , width pref! , wmin 0 ,hidemode 3  ");
        mainPanel.add(cbox_meter, "cell 2 0 , grow , wmin 0 ,hidemode 3  ");
        mainPanel.add(tf_from, "cell 2 0 , grow , wmin 0 ,hidemode 3  ");
        mainPanel.add(p_rating_from, "cell 2 0 , grow , wmin 0 ,hidemode 3  ");            
        mainPanel.add(datePicker_From, "cell 2 0 , grow , wmin 0 ,hidemode 3  ");
        
        mainPanel.add(l_hyphen, "cell 2 0 , width pref! , wmin 0 ,hidemode 3  ");
        
        mainPanel.add(tf_to, "cell 2 0 , grow , wmin 0 ,hidemode 3  ");
        mainPanel.add(p_rating_to, "cell 2 0 , grow , wmin 0 ,hidemode 3  ");
        mainPanel.add(datePicker_To, "cell 2 0 , grow , wmin 0 ,hidemode 3  ");
        
        // On macOS the buttons get the Aqua "roundRect" style and a fixed 26px width in cells 3
        // and 4. Elsewhere they keep preferred width in cells 4 and 5.
        if (OperatingSystem.isMac()) {
            b_add.putClientProperty("JButton.buttonType", "roundRect");
            b_remove.putClientProperty("JButton.buttonType", "roundRect");
            mainPanel.add(b_remove, "cell 3 0 , w 26!");
            mainPanel.add(b_add, "cell 4 0 , w 26!");
        } else {
            mainPanel.add(b_remove, "cell 4 0 , w pref!");
            mainPanel.add(b_add, "cell 5 0 , w pref!");
        }
        
        // Seeds queryObject from whatever the combos currently show, so a row the user never
        // touches still carries an operator and a comparison.
        queryObject.setOperatorEnum((OperatorEnum) cb_operators.getSelectedItem());
        queryObject.setComparisonEnum((ComparisonEnum)cb_comparison.getSelectedItem());
        // Applies the layout for the initially selected field, so only the matching editors are
        // visible when the panel first appears.
        updateElementVisibility();
        
        
    }

    /**
     * First stores the selected field in queryObject, then sets the visibility of every editor
     * from the field and, for numeric, rating and date fields, from the current operator. Each
     * branch sets each widget explicitly, so the result does not depend on the previous state.
     */
    public final void updateElementVisibility() {
        // With no selection nothing changes, not even queryObject.
        if (cb_selectionQuery.getSelectedItem() == null) {
            return;
        }
        // An item that is not an IntelligentGroupQueryEnum also leaves the widgets and queryObject
        // untouched, and no revalidate happens.
        if (cb_selectionQuery.getSelectedItem() instanceof IntelligentGroupQueryEnum) {
            IntelligentGroupQueryEnum selectedItem = (IntelligentGroupQueryEnum) cb_selectionQuery.getSelectedItem();
            queryObject.setIntelligentGroupQueryEnum(selectedItem);

            // Plain text fields: the comparison combo plus the free-text search field, with no
            // range editors.
            if (selectedItem.equals(IntelligentGroupQueryEnum.QUERY_ARTIST) || selectedItem.equals(IntelligentGroupQueryEnum.QUERY_ALBUM) || 
                selectedItem.equals(IntelligentGroupQueryEnum.QUERY_COMMENT) || selectedItem.equals(IntelligentGroupQueryEnum.QUERY_FILENAME)
                || selectedItem.equals(IntelligentGroupQueryEnum.QUERY_TITLE) || selectedItem.equals(IntelligentGroupQueryEnum.QUERY_VERSION)
                || selectedItem.equals(IntelligentGroupQueryEnum.QUERY_COMPOSER))
            {

                cb_comparison.setVisible(true);
                cb_operators.setVisible(false);
                tf_searchQuery.setVisible(true);
                cb_genres.setVisible(false);
                cb_dancestyles.setVisible(false);
                cbox_meter.setVisible(false);
                tf_from.setVisible(false);
                l_hyphen.setVisible(false);
                tf_to.setVisible(false);
                p_rating_from.setVisible(false);
                p_rating_to.setVisible(false);
                datePicker_From.setVisible(false);
                datePicker_To.setVisible(false);
            } else if (selectedItem.equals(IntelligentGroupQueryEnum.QUERY_DANCESTYLE)) {
                // Dance style keeps the free-text field visible alongside the dance style combo.
                // The genre branch below does the same with cb_genres.
                cb_comparison.setVisible(true);
                cb_operators.setVisible(false);
                tf_searchQuery.setVisible(true);
                cb_genres.setVisible(false);
                cb_dancestyles.setVisible(true);
                cbox_meter.setVisible(false);
                tf_from.setVisible(false);
                l_hyphen.setVisible(false);
                tf_to.setVisible(false);
                p_rating_from.setVisible(false);
                p_rating_to.setVisible(false);
                datePicker_From.setVisible(false);
                datePicker_To.setVisible(false); 
            } else if (selectedItem.equals(IntelligentGroupQueryEnum.QUERY_GENRE)) {
                cb_comparison.setVisible(true);
                cb_operators.setVisible(false);
                tf_searchQuery.setVisible(true);
                cb_genres.setVisible(true);
                cb_dancestyles.setVisible(false);
                cbox_meter.setVisible(false);
                tf_from.setVisible(false);
                l_hyphen.setVisible(false);
                tf_to.setVisible(false);
                p_rating_from.setVisible(false);
                p_rating_to.setVisible(false);
                datePicker_From.setVisible(false);
                datePicker_To.setVisible(false);
            } else if (selectedItem.equals(IntelligentGroupQueryEnum.QUERY_METER)) {
                // Meter hides the free-text field and offers only the meter combo with a
                // comparison.
                cb_comparison.setVisible(true);
                cb_operators.setVisible(false);
                tf_searchQuery.setVisible(false);
                cb_genres.setVisible(false);
                cb_dancestyles.setVisible(false);
                cbox_meter.setVisible(true);
                tf_from.setVisible(false);
                l_hyphen.setVisible(false);
                tf_to.setVisible(false);
                p_rating_from.setVisible(false);
                p_rating_to.setVisible(false);
                datePicker_From.setVisible(false);
                datePicker_To.setVisible(false);
            } else if (selectedItem.equals(IntelligentGroupQueryEnum.QUERY_BPM) || selectedItem.equals(IntelligentGroupQueryEnum.QUERY_YEAR)
                    || selectedItem.equals(IntelligentGroupQueryEnum.QUERY_HITS)) {

                // Numeric fields switch to the operator combo, which must have a selection here
                // because it is cast and compared. "=" and "!=" use the single search field, ">="
                // uses only tf_from, "<=" only tf_to, and "from - to" shows tf_from, the hyphen
                // and tf_to. For example, QUERY_YEAR with "<=" shows just tf_to.
                cb_comparison.setVisible(false);
                cb_operators.setVisible(true);
                tf_searchQuery.setVisible(((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)
                        || ((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO));
                cb_genres.setVisible(false);
                cb_dancestyles.setVisible(false);
                cbox_meter.setVisible(false);
                tf_from.setVisible(((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)
                        || ((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_FROM_TO));
                l_hyphen.setVisible(((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_FROM_TO));
                tf_to.setVisible(((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)
                        || ((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_FROM_TO));
                p_rating_from.setVisible(false);
                p_rating_to.setVisible(false);
                datePicker_From.setVisible(false);
                datePicker_To.setVisible(false);
            } else if (selectedItem.equals(IntelligentGroupQueryEnum.QUERY_RATING)) {

                // Rating reuses p_rating_from as the single value for "=" and "!=" as well as the
                // lower bound. p_rating_to appears only for "<=" and "from - to".
                cb_comparison.setVisible(false);
                cb_operators.setVisible(true);
                tf_searchQuery.setVisible(false);
                cb_genres.setVisible(false);
                cb_dancestyles.setVisible(false);
                cbox_meter.setVisible(false);
                tf_from.setVisible(false);
                tf_to.setVisible(false);
                p_rating_from.setVisible(((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)
                        || ((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)
                        || ((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)
                        || ((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO));
                l_hyphen.setVisible(((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_FROM_TO));
                p_rating_to.setVisible(((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)
                        || ((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_FROM_TO));
                datePicker_From.setVisible(false);
                datePicker_To.setVisible(false);
            } else if (selectedItem.equals(IntelligentGroupQueryEnum.QUERY_LAST_PLAYED)) {

                // Last played follows the rating layout with date pickers. datePicker_From covers
                // "=", "!=", ">=" and the range start, and datePicker_To covers "<=" and the range
                // end.
                cb_comparison.setVisible(false);
                cb_operators.setVisible(true);
                tf_searchQuery.setVisible(false);
                cb_genres.setVisible(false);
                cb_dancestyles.setVisible(false);
                cbox_meter.setVisible(false);
                tf_from.setVisible(false);
                tf_to.setVisible(false);
                p_rating_from.setVisible(false);
                p_rating_to.setVisible(false);
                datePicker_From.setVisible(((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO)
                        || ((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_FROM_TO)
                        || ((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_EQUAL_TO)
                        || ((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_NOT_EQUAL_TO));
                l_hyphen.setVisible(((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_FROM_TO));
                datePicker_To.setVisible(((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO)
                        || ((OperatorEnum) cb_operators.getSelectedItem()).equals(OperatorEnum.OPERATOR_ENUM_FROM_TO));
                
            } else {
                // Fallback for any field constant not named in the branches above: only the
                // comparison combo stays visible.
                cb_comparison.setVisible(true);
                cb_operators.setVisible(false);
                tf_searchQuery.setVisible(false);
                cb_genres.setVisible(false);
                cb_dancestyles.setVisible(false);
                cbox_meter.setVisible(false);
                tf_from.setVisible(false);
                l_hyphen.setVisible(false);
                tf_to.setVisible(false);
                p_rating_from.setVisible(false);
                p_rating_to.setVisible(false);
                datePicker_From.setVisible(false);
                datePicker_To.setVisible(false);
            }
            // Visibility changes alone do not re-run MigLayout, so revalidate is needed for the
            // hidden editors to give up their space.
            mainPanel.revalidate();
        }
    }

    /**
     * Hands this exact row to the dialog, which decides how it is removed.
     */
    public final void removeQuery() {
        intelligentGroupDL.removeSelection(this);
    }

    /**
     * The new row is built with its own fresh QueryObject, so it starts from the default
     * selections rather than copying this row's values.
     */
    public final void addQuery() {
        intelligentGroupDL.addSelection(new IntelligentGroupSelectionObject(intelligentGroupDL));
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public QueryObject getQueryObject() {
        return queryObject;
    }

    /**
     * Only replaces the reference. Call updateUI afterwards to show the new values in the widgets.
     */
    public void setQueryObject(QueryObject queryObject) {
        this.queryObject = queryObject;
    }

    /**
     * Copies the stored query into the widgets. The field selector is set first because the branch
     * below reads it back to choose which value combo or star panel to fill.
     */
    public void updateUI(){
        if(queryObject == null){
            return;
        }
        cb_selectionQuery.setSelectedItem(queryObject.getIntelligentGroupQueryEnum());
        cb_comparison.setSelectedItem(queryObject.getComparisonEnum());
        cb_operators.setSelectedItem(queryObject.getOperatorEnum());
        // Null values become empty text rather than the string "null".
        tf_from.setText(String.valueOf(queryObject.getValueFrom() == null ? "" : queryObject.getValueFrom()));
        tf_to.setText(String.valueOf(queryObject.getValueTo() == null ? "" : queryObject.getValueTo()));
        tf_searchQuery.setText(String.valueOf(queryObject.getValue() == null ? "" : queryObject.getValue()));
       
        if(cb_selectionQuery.getSelectedItem().equals(IntelligentGroupQueryEnum.QUERY_GENRE)){
            // Genre, dance style and meter combos receive the stored value, or Integer 0 when it
            // is null.
            cb_genres.setSelectedItem((queryObject.getValue() != null ? queryObject.getValue() : Integer.valueOf(0)));
        }else if(cb_selectionQuery.getSelectedItem().equals(IntelligentGroupQueryEnum.QUERY_DANCESTYLE)){
            cb_dancestyles.setSelectedItem((queryObject.getValue() != null ? queryObject.getValue() : Integer.valueOf(0)));
        }else if(cb_selectionQuery.getSelectedItem().equals(IntelligentGroupQueryEnum.QUERY_METER)){
            cbox_meter.setSelectedItem((queryObject.getValue() != null ? queryObject.getValue() : Integer.valueOf(0)));
        }else if(cb_selectionQuery.getSelectedItem().equals(IntelligentGroupQueryEnum.QUERY_RATING)){
            // String.valueOf(null) yields "null", so this test skips both null and empty bounds.
            // Otherwise the text is parsed as an Integer; for example, a stored "3" sets three
            // stars, and non-numeric text would throw NumberFormatException.
            if(!String.valueOf(queryObject.getValueFrom()).equals("null") && String.valueOf(queryObject.getValueFrom()).length() > 0){
                p_rating_from.setRating(Integer.valueOf(String.valueOf(queryObject.getValueFrom())).intValue());
            }
            if(!String.valueOf(queryObject.getValueTo()).equals("null") && String.valueOf(queryObject.getValueTo()).length() > 0){
                p_rating_to.setRating(Integer.valueOf(String.valueOf(queryObject.getValueTo())).intValue());
            }
            
        }
        // Refreshes the layout after the text and selection changes.
        mainPanel.revalidate();
    }
    

    /**
     * Delegates to Object identity, so two rows holding identical queries still compare unequal.
     */
    @Override
    public boolean equals(Object obj) {    
       return super.equals(obj);
    }

    /**
     * This enum represents an individual query for intelligent groups.
     *
     */
    public enum IntelligentGroupQueryEnum {

        /**
         * Each constant carries an id equal to its declaration position (0 to 14), a lowercase key
         * and a column title from PlaylistTableModel2. The constructor parameter is named name, so
         * getName returns the lowercase key while Enum.name() still returns the constant's name.
         */
        QUERY_ARTIST(0, "artist", PlaylistTableModel2.artistColumnTitle),
        QUERY_TITLE(1,"title" , PlaylistTableModel2.titleColumnTitle),
        QUERY_ALBUM(2 , "album" ,PlaylistTableModel2.albumColumnTitle),
        QUERY_YEAR(3, "year", PlaylistTableModel2.yearColumnTitle),
        QUERY_GENRE(4, "genre" ,PlaylistTableModel2.genreColumnTitle),
        QUERY_DANCESTYLE(5, "dancestyle", PlaylistTableModel2.danceStyleColumnTitle),
        QUERY_COMMENT(6,"comment" , PlaylistTableModel2.commentsColumnTitle),
        QUERY_BPM(7,"bpm" , PlaylistTableModel2.bpmColumnTitle),
        QUERY_RATING(8 , "rating" ,PlaylistTableModel2.ratingColumnTitle),
        QUERY_FILENAME(9 , "src" , PlaylistTableModel2.filenameColumnTitle),
        QUERY_VERSION(10 , "version" , PlaylistTableModel2.versionColumnTitle),
        QUERY_METER(11 , "meter", PlaylistTableModel2.meterColumnTitle),
        QUERY_LAST_PLAYED(12, "lastplayed" , PlaylistTableModel2.lastPlayedColumnTitle ),
        QUERY_COMPOSER(13, "composer" , PlaylistTableModel2.composerColumnTitle),
        QUERY_HITS(14, "hits" , PlaylistTableModel2.hitsColumnTitle)
        ;
        
        public int id;
        private transient String name;
        private transient String querry;
        
        IntelligentGroupQueryEnum(int id , String name , String querry){
            this.id = id;
            this.name = name;
            this.querry = querry;
        }
        

        /**
         * The field selector shows this column title, not the key or the constant name.
         */
        @Override
        public final String toString() {
           return this.querry;
        }

        /**
         * @return the name
         */
        public final String getName() {
            // For example, QUERY_FILENAME.getName() returns "src", while QUERY_FILENAME.name()
            // returns "QUERY_FILENAME".
            return name;
        }
    }

    /**
     * How a numeric query (year, BPM, rating, ...) compares the track's value with the values
     * entered: equal, not equal, at least, at most, or within a range.
     */
    public enum OperatorEnum {

        /**
         * The labels are what the operator combo displays. updateElementVisibility compares the
         * constants themselves, not the labels.
         */
        OPERATOR_ENUM_EQUAL_TO("="),
        OPERATOR_ENUM_NOT_EQUAL_TO("!="),
        OPERATOR_ENUM_GREATER_THAN_OR_EQUAL_TO(">="),
        OPERATOR_ENUM_LESS_THAN_OR_EQUAL_TO("<="),
        /**
         * The range operator is the only one that shows both bound editors and the hyphen between
         * them.
         */
        OPERATOR_ENUM_FROM_TO("from - to");

        private final String label;

        OperatorEnum(String label) {
            this.label = label;
        }

        @Override
        public final String toString() {
            return label;
        }
    }

    /**
     * How a text query (artist, title, ...) compares the track's text with the text entered:
     * equal or not, containing or not.
     */
    public enum ComparisonEnum {

        /**
         * The constants keep the OPERATOR_ENUM_ prefix even in this enum. Their labels are the
         * text shown in cb_comparison.
         */
        OPERATOR_ENUM_IS("is"),
        OPERATOR_ENUM_IS_NOT("is not"),
        OPERATOR_ENUM_CONTAINS("contains"),
        OPERATOR_ENUM_CONTAINS_NOT("contains not");

        private final String label;

        ComparisonEnum(String label) {
            this.label = label;
        }

        /**
         * Returns the label so the comparison combo displays readable text.
         */
        @Override
        public final String toString() {
            return label;
        }
    }
}
