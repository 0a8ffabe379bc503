/*
 * Gives static helpers over the shared Orma database for genre data: listing, lookup by id,
 * counting, upserting and pruning. Every member goes through the one handle taken from
 * DatabaseProvider when the object is first used.
 */
package com.fenrevik.jigsaw.database.source

import androidx.annotation.NonNull
import com.fenrevik.jigsaw.database.PuzzleGenre
import app.db.DatabaseProvider
import kotlin.jvm.JvmStatic

object PuzzleGenreDataSource {
    private val orma = DatabaseProvider.getDatabase()

    /**
     * Collects the ids of genres whose id is not in recentIds, then deletes the puzzle rows
     * carrying those genre ids. Only the puzzle rows are deleted; the genre rows stay. Returns the
     * collected ids, which is empty when every stored genre is in recentIds.
     */
    @JvmStatic
    fun deleteUnusedData(recentIds : List<Int>) : List<Int> {
        val deletedGenreIds = emptyList<Int>().toMutableList()
        val deletePuzzleGenre = orma.selectFromPuzzleGenre().whereGenreIdNotIn(recentIds).toList()
        if (deletePuzzleGenre.isNotEmpty()) {
            deletePuzzleGenre.forEach { puzzleGenre ->
                deletedGenreIds.add(puzzleGenre.genreId)
            }
            orma.puzzleSelector.whereGenreIdIn(deletedGenreIds).deleteAll()
        }
        return deletedGenreIds
    }

    @JvmStatic
    val count: Int
        get() = orma.relationOfGenre().count()

    @JvmStatic
    fun genreName(genreId: Int): String = orma.connection
        .y("SELECT genre_name FROM puzzle_genre WHERE genre_id = ?", genreId.toString()).use {
            // Yields an empty string when no row has this id.
            val name: String = if (it.count > 0) {
                it.moveToFirst()
                it.getString(it.getColumnIndex("genre_name"))
            } else {
                ""
            }
            it.close()
            name
        }

    @JvmStatic
    fun list(): List<PuzzleGenre> = orma.selectFromPuzzleGenre().toList()

    @JvmStatic
    fun find(genreId: Int): PuzzleGenre? = orma.selectFromPuzzleGenre().whereGenreId(genreId).firstOrNull()

    @JvmStatic
    fun listByDisplayOrder(): List<PuzzleGenre> = orma.selectFromPuzzleGenre().orderById().toList()

    @JvmStatic
    fun upsert(@NonNull puzzleGenre: PuzzleGenre) {
        orma.relationOfGenre().l(puzzleGenre)
    }
}
