/*
 * Pair of a library category and a media type, set once in the constructor and never changed.
 */
package solvato;

/**
 * The category and media kind of an iTunes library list.
 */
public final class CategoryType {

    private final LibraryCategory category;
    private final MediaType mediaType;

    public CategoryType(LibraryCategory category, MediaType mediaType) {
        this.category = category;
        this.mediaType = mediaType;
    }
}
