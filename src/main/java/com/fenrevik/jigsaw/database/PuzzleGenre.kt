/*
 * Maps one row of the puzzle_genre table for the Orma library. The genre id is the primary key and
 * is supplied by the caller rather than generated, and display_order is indexed.
 */
package com.fenrevik.jigsaw.database

import com.github.gfx.android.orma.annotation.Column
import com.github.gfx.android.orma.annotation.PrimaryKey
import com.github.gfx.android.orma.annotation.Setter
import com.github.gfx.android.orma.annotation.Table

@Table("puzzle_genre")
class PuzzleGenre @Setter constructor(
    @PrimaryKey(auto = false)
    @Column("genre_id")
    var genreId: Int,
    @Column("genre_name")
    var genreName: String,
    @Column(indexed = true, value = "display_order")
    var displayOrder: Int
)
