package listing;

/**
 * Marker for an entry of the puzzle catalogue as it comes from the server or the local database.
 * Lists of it are handed to the puzzle sources, which cast each entry to the concrete row class
 * (Puzzle); it carries no members of its own.
 */
public interface ListEntry {
}
