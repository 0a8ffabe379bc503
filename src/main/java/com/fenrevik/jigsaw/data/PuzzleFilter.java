/*
 * Holds the puzzle-list filter: the selected piece-count bands, attributes, levels, play statuses
 * and genre ids, kept as a singleton and saved as JSON in puzzle preferences. getInstance builds
 * the singleton lazily from preferences. loadFilter returns a separate copy that the UI edits
 * through the add, remove and update methods, and saveFilter writes the copy's lists back into the
 * singleton and persists them. When loading, the saved genres are reconciled against the genres
 * now in the database. A filter counts as modified when any category has lost an option, and as
 * incomplete when any category is empty.
 */
package com.fenrevik.jigsaw.data;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenrevik.jigsaw.R;
import com.fenrevik.jigsaw.FenreVikApplication;
import com.fenrevik.jigsaw.database.PuzzleGenre;
import com.fenrevik.jigsaw.database.source.PuzzleGenreDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import app.imaging.PrefStore;

public class PuzzleFilter {
    /**
     * Created only by getInstance; saveFilter writes into it, so getInstance must have been called
     * before any save.
     */
    private static PuzzleFilter instance;
    /**
     * Filled lazily from the application instance by getInstance or loadFilter, so neither can run
     * before the application's onCreate.
     */
    private static PrefStore preferences;

    @Expose
    @SerializedName("piece")
    private List<Piece> pieces = new ArrayList<>();
    @Expose
    @SerializedName("attribute")
    private List<Attribute> attributes = new ArrayList<>();
    @Expose
    @SerializedName("level")
    private List<Level> levels = new ArrayList<>();
    @Expose
    @SerializedName("status")
    private List<Status> statuses = new ArrayList<>();
    @Expose
    @SerializedName("genre")
    private List<Integer> genres = new ArrayList<>();
    /**
     * Every genre id known at the last load, as opposed to genres, which holds only the selected
     * ones; isModified compares the two sizes.
     */
    @Expose
    @SerializedName("allGenre")
    private List<Integer> allGenres = new ArrayList<>();
    /**
     * Not annotated for serialisation. It is derived from statuses by rebuildStatusValues, which
     * only loading and saveFilter call, so add and remove calls on statuses leave it stale until
     * the next save.
     */
    private List<String> statusValues = new ArrayList<>();

    /**
     * Uses value equality, so a separate copy with the same selections counts as the shared
     * instance; returns false when either side is null.
     */
    public static boolean isSharedInstance(PuzzleFilter newFilter) {
        if (instance == null || newFilter == null) {
            return false;
        }
        return instance.equals(newFilter);
    }

    /**
     * A missing save gives full defaults. A save with no levels gets every level selected. Genres
     * are then reconciled with the database. Example: saved allGenres [1,2], saved genres [1],
     * database genres [2,3]. Genre 3 is new and gets auto-selected, so genres becomes [1,3], and
     * allGenres becomes [2,3]. Genre 1 no longer exists and is dropped, leaving [3], while 2 stays
     * deselected.
     */
    private static PuzzleFilter loadFromPreferences() {
        PuzzleFilter puzzleFilter = preferences.getObject("filter_config", PuzzleFilter.class);
        if (puzzleFilter == null) {
            puzzleFilter = new PuzzleFilter();
            puzzleFilter.setDefaults();
        } else {
            if (puzzleFilter.levels.isEmpty()) {
                for (Level level2 : Level.values()) {
                    puzzleFilter.addLevel(level2);
                }
            }
        }

        List<PuzzleGenre> genreList = PuzzleGenreDataSource.list();
        List<Integer> allGenreId = new ArrayList<>();
        for (PuzzleGenre pg : genreList) {
            Integer genreId = pg.getGenreId();
            // A genre is auto-selected only if it was absent from the saved full list, so genres
            // the user deliberately turned off stay off.
            if (!puzzleFilter.allGenres.contains(genreId)) {
                puzzleFilter.addGenre(genreId);
            }
            allGenreId.add(genreId);
        }

        puzzleFilter.allGenres = allGenreId;

        // Stale ids are collected first and removed afterwards, because removing while iterating
        // genres would throw ConcurrentModificationException.
        List<Integer> toRemove = new ArrayList<>();
        for (Integer id : puzzleFilter.genres) {
            if (!puzzleFilter.allGenres.contains(id)) {
                toRemove.add(id);
            }
        }

        for (Integer id : toRemove) {
            puzzleFilter.removeGenre(id);
        }
        puzzleFilter.rebuildStatusValues();

        return puzzleFilter;
    }

    /**
     * Builds a fresh object on every call and never touches the singleton, so callers can edit the
     * result freely and commit it with saveFilter.
     */
    public static PuzzleFilter loadFilter() {
        if (preferences == null) {
            preferences = PrefStore.getPuzzlePrefs(FenreVikApplication.getInstance());
        }
        return loadFromPreferences();
    }

    /**
     * Copies list references rather than contents, so after saving the singleton and the passed
     * filter share the same lists. statusValues is rebuilt only after the JSON is written.
     */
    public static void saveFilter(PuzzleFilter filter) {
        instance.pieces = filter.pieces;
        instance.attributes = filter.attributes;
        instance.levels = filter.levels;
        instance.statuses = filter.statuses;
        instance.genres = filter.genres;
        instance.allGenres = filter.allGenres;
        String json = preferences.putObject("filter_config", instance);
        Timber.d("filter:%s", json);
        instance.rebuildStatusValues();
    }

    public static PuzzleFilter getInstance() {
        if (preferences == null) {
            preferences = PrefStore.getPuzzlePrefs(FenreVikApplication.getInstance());
        }
        if (instance == null) {
            instance = loadFromPreferences();
        }

        return instance;
    }

    private void rebuildStatusValues() {
        statusValues.clear();
        for (Status s : statuses) {
            statusValues.add(s.getValue());
        }
    }

    public boolean hasStatus(Status status) {
        return statuses.contains(status);
    }

    /**
     * True when any category holds fewer entries than it has options. Example: deselecting
     * COMPLETED leaves statuses at 3 of 4, so the result is true.
     */
    public boolean isModified() {
        return pieces.size() < Piece.values().length ||
                       attributes.size() < Attribute.values().length ||
                       levels.size() < Level.values().length ||
                       statuses.size() < Status.values().length ||
                       genres.size() < allGenres.size();
    }

    public boolean isComplete() {
        return !hasEmptySelection();
    }

    /**
     * Empties every selection list but keeps allGenres, so a later updateAll can reselect every
     * known genre.
     */
    public void clearSelections() {
        removePiece(Piece.LEVEL1);
        removePiece(Piece.LEVEL2);
        removePiece(Piece.LEVEL3);

        removeAttribute(Attribute.NOTHING);
        removeAttribute(Attribute.ROTATION);
        removeAttribute(Attribute.DIFFICULT);
        removeAttribute(Attribute.PICTURE);

        removeLevel(Level.LEVEL1);
        removeLevel(Level.LEVEL2);
        removeLevel(Level.LEVEL3);
        removeLevel(Level.LEVEL4);
        removeLevel(Level.LEVEL5);
        removeLevel(Level.LEVEL6);

        removeStatus(Status.NOT_PLAY);
        removeStatus(Status.PLAYING);
        removeStatus(Status.COMPLETED);
        removeStatus(Status.REPLAYING);

        genres.clear();
    }

    /**
     * Each constant maps to the string that rebuildStatusValues puts into statusValues.
     */
    public enum Status {
        NOT_PLAY(""),
        PLAYING("0"),
        COMPLETED("1"),
        REPLAYING("3");

        private String value;

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Indexes into Attribute.values(); an index outside it throws ArrayIndexOutOfBoundsException,
     * as do the other ...At methods with their enums.
     */
    public void removeAttributeAt(int i) {
        removeAttribute(Attribute.values()[i]);
    }

    public void removeAttribute(Attribute att) {
        if (attributes.contains(att)) {
            attributes.remove(att);
        }
    }

    /**
     * Because the argument is a boxed Integer, List.remove(Object) is chosen, so this removes the
     * matching id and not the element at that position; the same holds in removeGenre.
     */
    public void removeAllGenre(Integer genre) {
        if (allGenres.contains(genre)) {
            allGenres.remove(genre);
        }
    }

    public void removeGenre(Integer genre) {
        if (genres.contains(genre)) {
            genres.remove(genre);
        }
    }

    public void removeLevelAt(int i) {
        removeLevel(Level.values()[i]);
    }

    public void removeLevel(Level level) {
        if (levels.contains(level)) {
            levels.remove(level);
        }
    }

    public void removePieceAt(int i) {
        removePiece(Piece.values()[i]);
    }

    public void removePiece(Piece piece) {
        if (pieces.contains(piece)) {
            pieces.remove(piece);
        }
    }

    public void removeStatusAt(int i) {
        removeStatus(Status.values()[i]);
    }

    public void removeStatus(Status status) {
        if (statuses.contains(status)) {
            statuses.remove(status);
        }
    }

    /**
     * Additive: it adds every option without clearing first, and genres are taken from allGenres.
     */
    public PuzzleFilter updateAll() {
        setDefaults();
        return this;
    }

    public PuzzleFilter updateAllDisabled() {
        clearSelections();
        return this;
    }

    public PuzzleFilter updateAttribute(Attribute attribute, boolean selected) {
        if (selected) {
            addAttribute(attribute);
        } else {
            removeAttribute(attribute);
        }
        return this;
    }

    public PuzzleFilter updateGenre(Integer genre, boolean selected) {
        if (selected) {
            addGenre(genre);
        } else {
            removeGenre(genre);
        }
        return this;
    }

    public PuzzleFilter updateLevel(Level level, boolean selected) {
        if (selected) {
            addLevel(level);
        } else {
            removeLevel(level);
        }
        return this;
    }

    public PuzzleFilter updatePiece(Piece piece, boolean selected) {
        if (selected) {
            addPiece(piece);
        } else {
            removePiece(piece);
        }
        return this;
    }

    public PuzzleFilter updateStatus(Status status, boolean selected) {
        if (selected) {
            addStatus(status);
        } else {
            removeStatus(status);
        }
        return this;
    }

    /**
     * Genres come only from allGenres, so on a brand-new filter, where allGenres is empty, no
     * genre is selected here; loadFromPreferences then adds the database genres.
     */
    public void setDefaults() {
        Piece[] piece = Piece.values();
        int piece_size = piece.length;

        for (int index = 0; index < piece_size; index++) {
            Piece p = piece[index];
            addPiece(p);
        }

        Attribute[] attribute = Attribute.values();
        int attribute_size = attribute.length;

        for (int index = 0; index < attribute_size; index++) {
            Attribute a = attribute[index];
            addAttribute(a);
        }

        Level[] level = Level.values();
        int level_size = level.length;

        for (int index = 0; index < level_size; index++) {
            Level i = level[index];
            addLevel(i);
        }

        addStatus(Status.NOT_PLAY);
        addStatus(Status.PLAYING);
        addStatus(Status.COMPLETED);
        addStatus(Status.REPLAYING);

        for(Integer g : allGenres) {
            addGenre(g);
        }
    }

    public void addAttributeAt(int i) {
        addAttribute(Attribute.values()[i]);
    }

    public void addAttribute(Attribute att) {
        if (!attributes.contains(att)) {
            attributes.add(att);
        }
    }

    public void addGenre(Integer genre) {
        if (!genres.contains(genre)) {
            genres.add(genre);
        }
    }

    public void addLevelAt(int i) {
        addLevel(Level.values()[i]);
    }

    /**
     * Compares the five selection lists in order, so the same items in a different order are not
     * equal; allGenres and statusValues are ignored.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && PuzzleFilter.class == o.getClass()) {
            PuzzleFilter that = (PuzzleFilter) o;
            return pieces.equals(that.pieces) && attributes.equals(that.attributes) && levels.equals(that.levels) && statuses.equals(that.statuses) && genres.equals((that.genres));
        } else {
            return false;
        }
    }

    public void addLevel(Level level) {
        if (!levels.contains(level)) {
            levels.add(level);
        }
    }

    public void addPieceAt(int i) {
        addPiece(Piece.values()[i]);
    }

    public void addPiece(Piece piece) {
        if (!pieces.contains(piece)) {
            pieces.add(piece);
        }
    }

    /**
     * Hashes the same five lists that equals compares, keeping the two consistent.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{pieces, attributes, levels, statuses, genres});
    }

    public void addStatusAt(int i) {
        addStatus(Status.values()[i]);
    }

    public void addStatus(Status status) {
        if (!statuses.contains(status)) {
            statuses.add(status);
        }
    }

    public void addAllGenre(Integer genre) {
        if (!allGenres.contains(genre)) {
            allGenres.add(genre);
        }
    }

    public enum Piece
    {
        LEVEL1 (0),
        LEVEL2 (1),
        LEVEL3 (2);

        private int min;
        private int max;

        /**
         * Argument 0 gives 0 to 25 pieces, 1 gives 26 to 54, and any other value gives 55 to
         * 10000; getPieceLabel shows the max for the first band, both bounds for the second and
         * the min for the third.
         */
        Piece(int divNo) {
            if (divNo == 0) {
                min = 0;
                max = 25;
            } else if (divNo == 1) {
                min = 26;
                max = 54;
            } else {
                min = 55;
                max = 10000;
            }
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }
    }

    public enum Attribute {
        NOTHING,
        ROTATION,
        DIFFICULT,
        PICTURE;

        Attribute() {
        }
    }

    public enum Level {
        LEVEL1 (1),
        LEVEL2 (2),
        LEVEL3 (3),
        LEVEL4 (4),
        LEVEL5 (5),
        LEVEL6 (6);

        private final int level;

        Level(int levelInt) {
            level = levelInt;
        }

        public int getValue() {
            return level;
        }
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public List<Integer> getGenres() {
        return genres;
    }

    public List<Level> getLevels() {
        return levels;
    }

    public List<Piece> getPieces() {
        return pieces;
    }

    /**
     * Returns the live list, which reflects statuses only as of the last load or save.
     */
    public List<String> getStatusValues() { return statusValues; }

    /**
     * The default branch returns an empty string and cannot be reached with the current constants;
     * the other label methods work the same way.
     */
    public String getAttributeLabel(Attribute attribute, Context context) {
        switch (attribute) {
            case NOTHING: return context.getString(R.string.filter_attribute_nothing);
            case ROTATION: return context.getString(R.string.filter_attribute_rotation);
            case DIFFICULT: return context.getString(R.string.filter_attribute_difficult);
            case PICTURE: return context.getString(R.string.filter_attribute_picture);
            default: return "";
        }
    }

    public String getLevelLabel(Level level, Context context) {
        switch (level) {
            case LEVEL1: return context.getString(R.string.filter_level1);
            case LEVEL2: return context.getString(R.string.filter_level2);
            case LEVEL3: return context.getString(R.string.filter_level3);
            case LEVEL4: return context.getString(R.string.filter_level4);
            case LEVEL5: return context.getString(R.string.filter_level5);
            case LEVEL6: return context.getString(R.string.filter_level6);
            default: return "";
        }
    }

    public String getPieceLabel(Piece piece, Context context) {
        switch (piece) {
            case LEVEL1: return context.getString(R.string.filter_piece_level1, Piece.LEVEL1.getMax());
            case LEVEL2: return context.getString(R.string.filter_piece_level2, Piece.LEVEL2.getMin(), Piece.LEVEL2.getMax());
            case LEVEL3: return context.getString(R.string.filter_piece_level3, Piece.LEVEL3.getMin());
            default: return "";
        }
    }

    public String getStatusLabel(Status status, Context context) {
        switch (status) {
            case NOT_PLAY: return context.getString(R.string.filter_status_not_play);
            case PLAYING: return context.getString(R.string.filter_status_playing);
            case COMPLETED: return context.getString(R.string.filter_status_completed);
            case REPLAYING: return context.getString(R.string.filter_status_replaying);
            default: return "";
        }
    }

    /**
     * True as soon as any single category is empty. Example: deselecting every genre makes this
     * true and isComplete false.
     */
    public boolean hasEmptySelection() {
        return pieces.isEmpty() || attributes.isEmpty() || levels.isEmpty() || statuses.isEmpty() || genres.isEmpty();
    }

    public boolean hasAttribute(Attribute attribute) {
        return attributes.contains(attribute);
    }

    public boolean hasGenre(Integer genre) {
        return genres.contains(genre);
    }

    public boolean hasLevel(Level level) {
        return levels.contains(level);
    }

    public boolean hasPiece(Piece piece) {
        return pieces.contains(piece);
    }
}
