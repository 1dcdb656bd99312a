/*
 * Registers the aliases "genres" and "dancestyles" for Id3Genres and Id3DanceStyles in initialize.
 */
package solvato;

import com.solvato.id3.Id3DanceStyles;
import com.solvato.id3.Id3Genres;

public final class AliasRegistry extends XmlFileStore {

    @Override
    protected final void initialize() {
        this.alias("genres", Id3Genres.class);
        this.alias("dancestyles", Id3DanceStyles.class);
    }

}
