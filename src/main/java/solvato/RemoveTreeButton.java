/*
 * Remove button for the archive tree panel that supplies its own label key.
 */
package solvato;

final class RemoveTreeButton extends RemoveButtonBase
{
  private FileArchiveTreePanel owner;

  RemoveTreeButton(FileArchiveTreePanel owner)
  {
    super();
  }

  public final String getLabelKey()
  {
    return "button.filearchive.tree.remove";
  }
}
