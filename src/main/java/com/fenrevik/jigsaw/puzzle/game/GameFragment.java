/*
 * Holds the current Game in a retained fragment so it survives activity recreation; the reference
 * is dropped when the view is destroyed.
 */
package com.fenrevik.jigsaw.puzzle.game;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import timber.log.Timber;

public class GameFragment extends Fragment {

    private Game game;


    public Game getGame() {
        return game;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }


    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView");
        // After this, getGame() returns null until setGame is called again.
        game = null;
        super.onDestroyView();
    }


    public void setGame(Game game) {
        this.game = game;
    }
}
