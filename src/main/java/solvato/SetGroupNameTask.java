/*
 * Writes the inherited value to the group as its new name when that value is not null; the rename
 * dialog supplies it.
 */
package solvato;

final class SetGroupNameTask extends ObjectRunnable {
  private GroupTree tree;
  private Playlist3 group;
  
  SetGroupNameTask(GroupTree groupTree, Playlist3 sPlay3) {
    group = sPlay3;
  }

  @Override
  public void run() {
    if (value != null) group.setName((String) value);
  }
  
}
