package solvato;

import com.jidesoft.swing.event.SearchableEvent;
import com.jidesoft.swing.event.SearchableListener;

/**
 * Forwards searchable events with the ids 2999 and 3000
 * to the shared action instance.
 */
public final class SearchableEventListener implements SearchableListener
{
	public final void searchableEventFired(SearchableEvent event)
	{
	  // Events with any other id are ignored; both branches go through the single shared instance.
	  if (event.getID() == 2999)
	  {
		  ActionRegistry3.getInstance().findNext();
	  }
	  else if (event.getID() == 3000)
	  {
		  ActionRegistry3.getInstance().findPrevious();
	  }
	}

}
