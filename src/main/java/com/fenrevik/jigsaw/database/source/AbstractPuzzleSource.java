package com.fenrevik.jigsaw.database.source;

import androidx.annotation.NonNull;

import app.jigsaw.schema.PuzzleModel;

import app.db.DatabaseProvider;

/**
 * Base for puzzle sources: a lookup plus three update operations.
 */
public abstract class AbstractPuzzleSource {

  AbstractPuzzleSource() {
    // The result is discarded.
    DatabaseProvider.getDatabase();
  }

  public abstract PuzzleModel getPuzzle(int puzzleId);

  public abstract f9.b_2 updatePuzzle(
    @NonNull PuzzleModel puzzleItem);

  public abstract f9.b_2 updateLastOpenDate(
    @NonNull PuzzleModel puzzleItem);

  public abstract f9.b_2 updatePlayTime(
    @NonNull PuzzleModel puzzleItem);
}
