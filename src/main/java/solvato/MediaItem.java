package solvato;

/**
 * A Playlist3 as an item of the library tree: its two constructors and its tree id.
 */
@SuppressWarnings("serial")
public final class MediaItem extends Playlist3 {

   public MediaItem(String name) {
      super(name);
   }

   public MediaItem () {
      super();
   }

   /** The item's id in the library tree (its unique id). */
   public final String getTree_Id() {
      return getId();
   }

}
