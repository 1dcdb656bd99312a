package solvato;

/**
 * Adds nothing to Playlist3 beyond its two constructors.
 */
@SuppressWarnings("serial")
public final class MediaItem extends Playlist3 {

   public MediaItem(String name) {
      super(name);
   }

   public MediaItem () {
      super();
   }

}
