package solvato;

/**
 * Item belonging to the recordings group
 */
@SuppressWarnings("serial")
public final class RecordingItem extends TreeGroup {

   /**
    * Private, so only this class can create instances. Each one joins the recordings group.
    */
   private RecordingItem(String name) {
      super(name);
      uniqueId = SystemGroup.RECORDINGS.getGroupId();
   }

	@Override
	public String toString() {
		return getName();
	}
}
