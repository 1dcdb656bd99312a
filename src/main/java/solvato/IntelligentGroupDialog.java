package solvato;

import com.solvato.widgets.filearchive.FileArchiveIntelligentGroup_DAO;
import com.solvato.widgets.filearchive.tree.ChoiceEnum;
import com.solvato.widgets.filearchive.tree.IntelligentGroupSelectionObject;
import com.solvato.widgets.filearchive.tree.QueryObject;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * class that implements the dialog to create or edit an intelligent group
 *
 */
public final class IntelligentGroupDialog extends PaintedDialog {
    
	/* singleton instance */
    private static IntelligentGroupDialog Me;
    
    /* resource bundle */
    private I18nManager2 i18n;
    
    /* buttons in the dialog */
    private MultiFireButton cancel, ok;
    
    /* ui labels and text fields */
    private HeaderLabel l_grpname, l_include1, l_include2;
    SearchTextField f_grpname;
    
    /* panels used to structure the dialog */
    private SoundPlayerPanel2 rootPanel;
    private JPanel mainPanel;
    private JPanel selectionPanel ;
    private AutoScrollPane selectionScroll;

    /* list of query objects for each selection panel */
    private ArrayList<QueryObject> queryObjects = new ArrayList<QueryObject>();
    
    /* combobox to chose whether all or one search queries must match */
    private ThemedComboBox choisBox ;

    /* FileArchive Group */
    Playlist3 group;
    
    /* determines whether a new group is edited or a new group is created */
    private boolean edit;
    
    
    
    /**
     * Returns the shared dialog, creating it on first use.
     */
    private static synchronized IntelligentGroupDialog getInstance(Frame parent, Playlist3 _group, boolean _edit) {
        if (Me == null) {
            Me = new IntelligentGroupDialog(parent, _group, _edit);
        }
        return Me;
    }
        
    /** Creates the dialog for the given group */
    public IntelligentGroupDialog( Frame parent, Playlist3 _group, boolean _edit) {
    	//initialize the main class parent
        super(parent);
    	//set the group for the dialog
    	group = _group;
    	//set whether edit
    	edit = _edit;
    	//initialize language resources
        i18n = ComponentFactory.getInstance();
        
        /* build the dialog's components */
        buildComponents();
        
        // Centring uses the current size, so this must follow setSize in buildComponents.
        setLocationRelativeTo(null);
        
        //load the queries of the group or add an empty one
		showTestDialog();
    }

    /**
     * Builds every component and the layout; showTestDialog relies on all of them being created.
     */
    private void buildComponents() {
        /* first let's get rid of the background logo ... */
        setShowBackground(false);

        /* ... then add a header html text: */

    	
        /* editor pane holding the header text */
        AntialiasedEditorPane aep = new AntialiasedEditorPane();
        aep.setEditable(false);
        aep.setOpaque(false);
        // The content type is set before setText, so the header text is parsed as HTML.
        aep.setContentType("text/html");
    	/* set resource string for translation */
    	String rez = i18n.getText("filearchive/dialogs/dialog[@id='intelligent_group']/message[@id='headline']");
        /* wrapped by HTML via the theme manager    */
        rez = ThemeManager.getInstance().wrapInHtml(rez);
        aep.setText(rez);
        
    	/* title */;
    	setTitle(i18n.getText("filearchive/dialogs/dialog[@id='intelligent_group']/title"));
        /* contents */
    	rootPanel = new SoundPlayerPanel2();
        rootPanel.setOpaque(false);
        l_grpname = new HeaderLabel("");
        /* translate name of field */
        i18n.translateLabel(l_grpname, "filearchive/dialogs/dialog[@id='intelligent_group']/jlabel[@id='l_group_name']");
        f_grpname = new SearchTextField();  
        f_grpname.enableIcon(true);
        l_include1 = new HeaderLabel("Enthält Titel die"); 
       
        i18n.translateLabel(l_include1, "filearchive/dialogs/dialog[@id='intelligent_group']/jlabel[@id='l_include_1']");
        l_include2 = new HeaderLabel(""); 
        i18n.translateLabel(l_include2, "filearchive/dialogs/dialog[@id='intelligent_group']/jlabel[@id='l_include_2']");
        choisBox = new ThemedComboBox(ChoiceEnum.values());
        rootPanel.setOpaque(false);
        /* close button */
        cancel = new MultiFireButton("Close");
        cancel.setOpaque(false);
        cancel.addActionListener(new CancelButtonListener2(this));
    	i18n.translateButton(cancel, "general/jbutton[@id='cancel']");
        ok = new MultiFireButton("OK");
        ok.setOpaque(false);
        ok.addActionListener(new OkButtonListener(this));
        // The OK label depends on whether the dialog edits or creates a group.
        if (edit) {
	    	i18n.translateButton(ok, "filearchive/dialogs/dialog[@id='intelligent_group']/jbutton[@id='edit_group']");
        }
        else {
	    	i18n.translateButton(ok, "filearchive/dialogs/dialog[@id='intelligent_group']/jbutton[@id='create_group']");	    	
        }
    	
    	/* default button is ok button */
    	getRootPane().setDefaultButton(ok);
    	
        selectionPanel = new JPanel();
        selectionPanel.setOpaque(false);
        // Each query row keeps its preferred height, and the trailing push gap keeps the rows at
        // the top.
        selectionPanel.setLayout(new MigLayout("fill, ins 0 ", "[grow,fill]", "2![pref!]0:push"));
        mainPanel = new JPanel();
        mainPanel.setOpaque(false);
        // Label and combo box take their preferred width and the third column grows. The fourth
        // row, holding the query list, absorbs the extra height.
        mainPanel.setLayout(new MigLayout("fill", "[pref][pref] [grow,fill]", "[pref][pref]20![pref][grow,fill]"));
        // the group name label spans across 3 columns
        
        mainPanel.add(l_grpname, "grow, spanx 3, hmin 0");
        mainPanel.add(f_grpname, "newline , growx , spanx 3, hmin 0 ");
        mainPanel.add(l_include1, "newline, hmin 0");
        mainPanel.add(choisBox , ", w pref!, hmin 0");
        // adds a second text fragment
        mainPanel.add(l_include2, "grow, hmin 0 ");
        //add the scrollpane containing the different queries
        selectionScroll = new AutoScrollPane(selectionPanel);
        // Gives the query list a starting height of 130 pixels inside the 800 by 600 dialog.
        selectionScroll.setPreferredSize(new Dimension(800,130));
        // the scrollpane grows with the dialog
        mainPanel.add(selectionScroll, "newline, grow , hmin 0 , spanx 3");
    	
        // Stacks the header above the main panel. The header keeps its preferred height and the
        // main panel takes the rest.
        rootPanel.setLayout(new MigLayout("flowy,fill, ins 0 ", "[grow,fill]", "[pref!][grow]"));
        rootPanel.add(aep, "h pref! , wmin pref ,");
        // the main panel takes the remaining space
        rootPanel.add(mainPanel, " grow , hmin 0");
        

        JXPanel buttonPanel = createFooterPanel();
        buttonPanel.add(ok, "hmin pref");
        buttonPanel.add(cancel, "hmin pref");

        /* set size */
        setSize(new Dimension(800, 600));
        setContent(rootPanel, buttonPanel, ok);
    }
    
    /**
     * Adds a query to the query dialog.
     */
    public final void addSelection(IntelligentGroupSelectionObject sel) {
    	// A null selection is ignored. queryObjects and the panel rows stay in step and in the
    	// same order.
    	if (sel == null)
    		return;
    	queryObjects.add(sel.getQueryObject());
    	selectionPanel.add(sel.getMainPanel(), "newline,grow ");
    	// Revalidate so the new row is laid out at once.
    	selectionPanel.revalidate();
	     
    }
    
    /**
     * Removes a query form the query dialog.
     * @param sel The object that shall be removed.
     */
    public final void removeSelection(IntelligentGroupSelectionObject sel) {
    	if (sel == null)
    		return;
    	if (queryObjects.contains(sel.getQueryObject()))
    		queryObjects.remove(sel.getQueryObject());
    	// The panel is removed only if it is still a child of the query panel.
    	if (sel.getMainPanel().getParent()!=null && sel.getMainPanel().getParent() == selectionPanel)
    		selectionPanel.remove(sel.getMainPanel());
    	// The list is never left empty: removing the last query adds a fresh blank one.
    	if (queryObjects.size() <= 0)
    		addSelection(new IntelligentGroupSelectionObject(this));
    	
    	selectionPanel.doLayout();
		repaint();
    }
    
    private void showTestDialog() {
    	// Only an existing group with a stored DAO has its queries loaded; otherwise a single
    	// blank query row is shown.
    	if(group!=null&&FileArchive.getInstance().readDao(group)!=null){
    		//read and add the query objects of the group
    
    		f_grpname.setText(group.getItemName());
    		FileArchiveIntelligentGroup_DAO dao = FileArchive.getInstance().readDao(group);
    		ArrayList<QueryObject> qb = dao.getSearchQueryList();
    		// Restores whether all or any of the queries must match.
    		choisBox.setSelectedItem(dao.getChoisAnEnum());

    		// If the stored list is null or empty, no query row is added at all.
    		if(qb !=null){
        		for (QueryObject obj : qb){
        			if (obj != null){
        		    	IntelligentGroupSelectionObject intlGroup = new IntelligentGroupSelectionObject(this);
        		    	intlGroup.setQueryObject(obj);
        		    	// The row shows the stored values before it is added to the panel.
        		    	intlGroup.updateUI(); 
        		    	addSelection(intlGroup);
        			}
        		}
        	}
    		return;
    		
    	}
    	IntelligentGroupSelectionObject test = new IntelligentGroupSelectionObject(this);
    	addSelection(test);
    }
    
    @Override
    //stores the group, either editing it or creating a new one
    public final void ok() {
    	// The dialog closes before the save thread starts. The task reads the name field later
    	// from that thread.
    	dispose();
    	// When edit is set, a CreateGroupTask gets the dialog's own group. Otherwise an
    	// UpdateGroupTask gets the group currently selected in the archive tree.
    	if (edit) {
        	//save the edited group in a new thread
        	Thread temp = new Thread(new CreateGroupTask(this,new FileArchiveIntelligentGroup_DAO(queryObjects, (ChoiceEnum) choisBox.getSelectedItem() )));
        	temp.start();
        }
        else {
        	//create the new group in a new thread
        	Thread temp = new Thread(new UpdateGroupTask(this,FileArchivePanel.getInstance().getGroupTree().getSelectedGroup(), new FileArchiveIntelligentGroup_DAO(queryObjects, (ChoiceEnum) choisBox.getSelectedItem() )));
        	temp.start();
        }
    }
    
    //saves the edited group
    private void startCreateTask()
    {
    	//Create a data access object that shows the information according to the dialog fields
    	FileArchiveIntelligentGroup_DAO dao = new FileArchiveIntelligentGroup_DAO(queryObjects, (ChoiceEnum) choisBox.getSelectedItem() );
    	//open a new thread for saving the group
    	Thread temp = new Thread(new CreateGroupTask(this,dao));
    	temp.start();
    }
    
    //creates a new group below the selected group
    private void startUpdateTask()
    {
    	//open a new thread for creating the group
    	Thread temp = new Thread(new UpdateGroupTask(this,FileArchivePanel.getInstance().getGroupTree().getSelectedGroup(), new FileArchiveIntelligentGroup_DAO(queryObjects, (ChoiceEnum) choisBox.getSelectedItem() )));
    	temp.start();
    }

    
    /**
     * Only closes the dialog; nothing is passed to the file archive.
     */
    @Override
    public final void cancel() {
        /* just close, no operation */
        dispose();
    }
    
    
}
