/*
 * Declares what a puzzle store provides: a lookup by id and three writes that each return an
 * RxJava Disposable. Construction first calls DatabaseProvider.getDatabase.
 */
package com.fenrevik.jigsaw.database.source;

import androidx.annotation.NonNull;

import app.jigsaw.schema.PuzzleModel;

import app.db.DatabaseProvider;

public abstract class AbstractPuzzleSource {

  AbstractPuzzleSource() {
    DatabaseProvider.getDatabase();
  }

  public abstract PuzzleModel getPuzzle(int puzzleId);

  public abstract io.reactivex.disposables.Disposable updatePuzzle(
    @NonNull PuzzleModel puzzleItem);

  public abstract io.reactivex.disposables.Disposable updateLastOpenDate(
    @NonNull PuzzleModel puzzleItem);

  public abstract io.reactivex.disposables.Disposable updatePlayTime(
    @NonNull PuzzleModel puzzleItem);
}
