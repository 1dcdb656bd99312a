package solvato;

public interface Named
{

  /**
   * The key under which ComponentRegistry stores and finds the component.
   */
  public String getName2();

}
