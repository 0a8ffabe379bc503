/*
 * Starts the puzzle screen as a tutorial: an Intent for this PuzzleActivity subclass carries
 * puzzle_id 1 and block_id 0 and goes through BaseActivity.launchActivityWithType with type 257
 * and the puzzle music category.
 */
package com.fenrevik.jigsaw.playabletutorial;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fenrevik.base.BaseActivity;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;

import sound.BgmTrack;

/**
 * プレイアブルチュートリアル
 */
public class PlayableTutorialJigsawPuzzleActivity extends PuzzleActivity {

    /**
     * プレイアブルチュートリアルを起動する
     *
     * @param activity アクティビティ
     */
    public static void startPuzzle(Activity activity) {
        Intent intent = new Intent(activity, PlayableTutorialJigsawPuzzleActivity.class);
        intent.putExtra("puzzle_id", 1);
        intent.putExtra("block_id", 0);
        BaseActivity.launchActivityWithType(
                activity, intent,
                257,
                BgmTrack.BgmCategory.PUZZLE
        );
    }

    /**
     * プレイアブルチュートリアルを起動する
     *
     * @param fragment フラグメント
     */
    public static void startPuzzleFromFragment(Fragment fragment) {
        // getActivity() is null when the fragment is not attached, so call this only while it is.
        startPuzzle(fragment.getActivity());
    }

}
