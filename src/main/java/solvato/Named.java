package solvato;

public interface Named
{

  /**
   * The key under which ComponentRegistry stores and finds the component.
   * Components that give this key under another name (label, skin, tooltip, class or resource
   * key) are found under that one.
   */
  public default String getRegistryKey()
  {
    String[] keys = { getLabelKey(), getSkinKey(), getTooltipKey(), getClassId(), getResourceKey() };
    for (String key : keys)
    {
      if (key != null)
        return key;
    }
    return null;
  }

  /** The component's key under the names some components give it; null when not given. */
  public default String getLabelKey()
  {
    return null;
  }

  public default String getSkinKey()
  {
    return null;
  }

  public default String getTooltipKey()
  {
    return null;
  }

  public default String getClassId()
  {
    return null;
  }

  public default String getResourceKey()
  {
    return null;
  }

}
