/*
 * Commons Collections predicate that matches a Playlist3 whose description equals the given path
 * exactly; FolderWatcher uses it to find a watched group by folder path.
 */
package solvato;

import org.apache.commons.collections.Predicate;

public final class GroupPathPredicate implements Predicate 
{
    private String pathToMatch;
    public GroupPathPredicate(String pathToMatch)
    {
        this.pathToMatch = pathToMatch;
    }
    public final boolean evaluate(Object object) 
    {
        if (object != null && object instanceof Playlist3) 
        {
            Playlist3 g = (Playlist3)object;
            return pathToMatch.equals(g.getDescription());
        }
        // An object that is not a Playlist3 matches only when it equals the path itself, for
        // example the same String.
        return object.equals(pathToMatch);
    }

}
