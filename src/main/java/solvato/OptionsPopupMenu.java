package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.commons.collections.bidimap.DualHashBidiMap;

/**
 * A popup menu which shows a check box menu item for each
 * menu item source of a task list.
 */
public final class OptionsPopupMenu extends JPopupMenu implements ActionListener,
		Task3, MenuSelectionListener
{

	/** Contains the bidirectional map from check box menu item to MenuItemSource. */
	private DualHashBidiMap itemMap = new DualHashBidiMap();
	private ChooserButton owner;
	private TaskList source;
	
	/**
	 * Constructor.
	 * 
	 * @param owner The menu item selection listener.
	 * @param source The task list which provides the items for the menu.
	 */
	public OptionsPopupMenu(ChooserButton owner, TaskList source)
	{
		this.owner = owner;
		this.source=source;
		// Registers on both sides: the owner reports selections back through setItemSelected, and
		// the task list calls execute to rebuild the menu.
		owner.addSelectionListener(this);
		source.addTask(this);
		this.rebuildItems();
	}

	/**
	 * Adds a new check box menu item to the menu.
	 * 
	 * @param menuItemSource the menu item source which contains the entry. The
	 *            menu item source object will be saved with the generated
	 *            menu item.
	 */
	private void addItem(MenuItemSource menuItemSource)
	{
		JCheckBoxMenuItem jMenuItem = new JCheckBoxMenuItem(menuItemSource
				.getLabel());
		jMenuItem.setActionCommand(menuItemSource.getCommand());
		jMenuItem.addActionListener(this);
		this.itemMap.put(jMenuItem, menuItemSource);
		this.add(jMenuItem);
	}

	/**
	 * Action performed if one of the menu items is selected.
	 * 
	 * @param e <br/>
	 *            The action event object.
	 */
	public final void actionPerformed(ActionEvent e)
	{

		// OptionItem sources are never passed on as the selected item. The cast relies on every
		// menu item added here being a check box.
		if (this.owner != null && e.getSource() instanceof JMenuItem)
		{
			final JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem) e.getSource();
			final MenuItemSource itemSource = (MenuItemSource) this.itemMap.get(menuItem);

			if (!(itemSource instanceof OptionItem))
				this.owner.setSelectedItem(itemSource);
		}
	}

	public final void setItemSelected(MenuItemSource item,
			boolean isSelected)
	{
		JCheckBoxMenuItem jMenuItem = ((JCheckBoxMenuItem) this.itemMap
				.get(item));
		// Falls back to scanning the values with equals, so an equal but distinct source still
		// finds its item. The first match wins. Unknown sources are ignored.
		final Set keySet = this.itemMap.keySet();
		final Object[] itemArray = keySet.toArray();
		for (Object key : itemArray)
		{
			final MenuItemSource compareItem = (MenuItemSource) this.itemMap
					.get(key);
			if (compareItem.equals(item))
			{
				jMenuItem = (JCheckBoxMenuItem) key;
				break;
			}
		}
		if (jMenuItem != null)
		{
			jMenuItem.setSelected(isSelected);
		}
	}

	@Override
	public final void execute()
	{
		// Called by the task list whenever it changes.
		this.rebuildItems();
		
	}

	private void rebuildItems()
	{
		// Rebuilt items start unchecked. A bidi map holds each value once, so putting a source
		// again drops the mapping from its previous menu item.
		this.removeAll();
		// Every element of the task list must be a MenuItemSource, otherwise the loop throws
		// ClassCastException.
		for (MenuItemSource item:(Iterable<MenuItemSource>) this.source){
			
			final JCheckBoxMenuItem jMenuItem = new JCheckBoxMenuItem(item
					.getLabel());
			jMenuItem.setActionCommand(item.getCommand());
			jMenuItem.addActionListener(this);
			this.itemMap.put(jMenuItem, item);
			this.add(jMenuItem);		
		}
	}
}
