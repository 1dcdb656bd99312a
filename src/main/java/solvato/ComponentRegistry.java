package solvato;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Indexes components by a unique id for later or global access.
 */
public final class ComponentRegistry
{
  /**
   * Created on the first getInstance call and shared after that.
   */
  private static ComponentRegistry instance = null;

  /* attributes */
  private HashMap components;

  /**
   * Returns the instance of <code>ComponentRegistry</code>, creating it
   * on first use.
   * @return the component registry.
   */
  public static ComponentRegistry getInstance()
  {
    if (ComponentRegistry.instance == null)
    {
      ComponentRegistry.instance = new ComponentRegistry();
    }

    return ComponentRegistry.instance;
  }

  /**
   * Creates an instance of <code>ComponentRegistry</code>.
   */
  private ComponentRegistry()
  {
    super();
  }

  private static boolean hasInstance()
  {
    return ComponentRegistry.instance != null ? true : false;
  }

  public void register(final Named component)
  {
    // Keyed by getRegistryKey(); a component with a name already in use replaces the earlier entry.
    this.getComponents().put(component.getRegistryKey(), component);
  }

  private boolean unregister(final Named component)
  {
    // Removes whatever is stored under the name; returns false when that was a different
    // component.
    Named removed = ((Named) this.getComponents().remove(
        component.getRegistryKey()));

    return removed.equals(component);
  }

  /**
   * Returns the components property.
   * @return the components
   */
  private HashMap getComponents()
  {
    if (components == null)
    {
      components = new HashMap();
    }

    return components;
  }

  public Named find(final String name)
  {
    // Returns null when nothing is registered under the name.
    return ((Named) this.getComponents().get(name));
  }

  /**
   * False when the id is unknown or the component is not an ObservableButton.
   */
  private boolean addListener(final String id,
                              final ObservableButtonListener listener)
  {
    Named component = find(id);
    if (component != null)
    {
      if (component instanceof ObservableButton)
      {
        ((ObservableButton) component).addObservableButtonListener(listener);
        return true;
      }
    }
    return false;
  }

  /**
   * Returns a new list on each call, in the map's unspecified iteration order.
   */
  public ArrayList getObservableButtons()
  {
    ArrayList<ObservableButton> result = new ArrayList<ObservableButton>();

    for (Named n : (Collection<Named>) getComponents().values())
    {
      if (n instanceof ObservableButton)
      {
        result.add((ObservableButton) n);
      }
    }
    return result;
  }

}

// vim: foldmethod=marker
