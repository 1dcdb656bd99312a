/*
 * Keeps tasks in a separate, lazily created list, not in the ArrayList it extends, so methods like
 * size or get never see them.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collection;

public final class TaskList extends ArrayList
  implements TaskRegistry
{
  private ArrayList listeners;

  private TaskList(int capacity)
  {
    super(capacity);
  }

  public TaskList()
  {
  }

  private TaskList(Collection collection)
  {
    super(collection);
  }

  public final void addTask(Task3 o)
  {
    if(listeners == null)
    {
      this.listeners = new ArrayList();
    }

    this.listeners.add(o);
  }

  public final void runAll()
  {
    if(this.listeners == null)
    {
      return;
    }

    // Tasks run in the order added, and one added twice runs twice. A task must not add or remove
    // tasks here, or the iterator throws ConcurrentModificationException.
    for(Task3 t : (ArrayList<Task3>) listeners)
    {
      t.execute();
    }
  }

  public final boolean removeTask(Task3 o)
  {
    if(listeners == null)
    {
      return false;
    }
    else
    {
      return listeners.remove(o);
    }
  }
}
