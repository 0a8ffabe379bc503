/*
 * Builds the display state for one puzzle row. The constructor derives the title, the sized info
 * text, icons and View visibility constants from a PuzzleData and an optional PromotionPuzzle. It
 * then gets the thumbnail in one of two ways: it decodes the cached file on a background executor,
 * or it queues a download through ImageDownloadQueue. Only bitmap and toggleIcon are
 * ObservableFields that change after construction; every other public field is final. A play tap
 * goes through onPlayClick, which calls fadeInAdAsync, makes sure the cached image exists
 * (downloading it if needed) and then reports the puzzle id and list position to the
 * PuzzleActionListener.
 */
package com.fenrevik.jigsaw.main.list;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.fenrevik.jigsaw.MainActivity;
import com.fenrevik.jigsaw.R;
import com.fenrevik.main.MainTabActivity;

import app.cache.ImageCacheFiles;
import app.imaging.AppUtils;
import app.imaging.BitmapFiles;
import app.progress.FractionResolver;
import app.promotion.PromotionPuzzle;
import puzzles.PuzzleData;

import java.io.File;
import java.util.Locale;

import javax.annotation.Nullable;

import promotion.ActivityHolder;

import timber.log.Timber;

public class ListContentItemViewModel extends ActivityHolder {

    public final PuzzleData puzzle;

    /**
     * Null until a decode finishes. It is set from a pool thread by loadBitmap, or from the
     * download callback by onDownloadComplete.
     */
    public final ObservableField<Bitmap> bitmap = new ObservableField<>();

    public final String title;
    public final Spannable info;
    public final String name;
    public final Drawable statusIcon;
    /**
     * Changes only in onFlipClick. The constructor seeds it with ic_expand_less because flipped
     * starts false.
     */
    public final ObservableField<Drawable> toggleIcon = new ObservableField<>();

    public final int completedVisibility;
    public final int flipVisibility;
    public final int lockVisibility;
    public final int nameVisibility;

    public final Drawable completedIcon;

    public final int bitmapVisibility;
    public final String subtitle;
    public final int subtitleVisibility;
    public final int rankVisibility;
    public final int rank;
    public final String rankText;
    public final boolean hasMultiplePieces;
    public final boolean isCompletedFlag;

    private final PuzzleActionListener listener;
    private boolean flipped = false;

    public ListContentItemViewModel(
            MainTabActivity activity,
            PuzzleActionListener listener,
            PuzzleData data,
            @Nullable PromotionPuzzle promotionPuzzle) {
        this.activity = activity;
        this.listener = listener;
        this.puzzle = data;

        title = activity.getString(R.string.content_item_title_template, data.title);
        // buildInfoText reads both activity and puzzle, so it must run after both are assigned
        // above.
        info = buildInfoText();

        name = data.name;

        final FractionResolver.PlayState playState = data.playState;
        statusIcon = playState.getIcon(this.activity);

        toggleIcon.set(ContextCompat.getDrawable(this.activity, flipped ? R.drawable.ic_expand_more_black_24dp : R.drawable.ic_expand_less_black_24dp));

        completedVisibility = data.completed ? View.VISIBLE : View.GONE;
        flipVisibility = data.flippable ? View.VISIBLE : View.GONE;
        // The mapping is inverted compared with the two lines above: a locked puzzle gives GONE
        // and an unlocked one gives VISIBLE.
        lockVisibility = data.locked ? View.GONE : View.VISIBLE;

        // data.name must be non-null here; an empty name hides the name view.
        nameVisibility = data.name.isEmpty() ? View.GONE : View.VISIBLE;

        // Only the COMPLETED play state gets baseline_grade_black_24. Every other state gets
        // baseline_grade_24px.
        completedIcon = playState == FractionResolver.PlayState.COMPLETED
                ? ContextCompat.getDrawable(this.activity, R.drawable.baseline_grade_black_24)
                : ContextCompat.getDrawable(this.activity, R.drawable.baseline_grade_24px);

        // The cache path is keyed by puzzle id. onPlayClick rebuilds the same path to check
        // whether the image is already present.
        String filename = ImageCacheFiles.getFilesDirPath(data.id);
        File file = new File(filename);
        if (file.exists()) {
            // bitmapVisibility is final. It is GONE when the cached file already exists and
            // VISIBLE when a download has to be queued, and it does not change when that download
            // later finishes.
            bitmapVisibility = View.GONE;
            Timber.d("ListContentItemViewModel() bitmap exists. name:%s", filename);
            // Decoding runs off the calling thread. The result reaches the layout only through the
            // bitmap ObservableField.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> loadBitmap(filename));
        } else {
            bitmapVisibility = View.VISIBLE;
            // The queue passes a result code i, but onDownloadComplete judges success only by
            // whether the file decodes.
            ImageDownloadQueue.DownloadListener downloadListener = i -> onDownloadComplete(filename, i);
            ImageDownloadQueue.getInstance().pushDownload(data, downloadListener);
        }

        if (playState == FractionResolver.PlayState.COMPLETED) {
            subtitle = data.subtitle;
            subtitleVisibility = View.VISIBLE;
        } else {
            subtitle = "";
            // INVISIBLE keeps the subtitle's layout space, unlike the GONE used for the other
            // hidden views.
            subtitleVisibility = View.INVISIBLE;
        }

        // The promotion fields are filled only when a promotion is given and its additional point
        // is positive. For example, point 3 with pieceCount 4 on a COMPLETED puzzle gives rank 3,
        // hasMultiplePieces true and isCompletedFlag true. A point of 0 gives the
        // GONE/0/empty/false defaults.
        if (promotionPuzzle != null && promotionPuzzle.getAdditionalPoint() > 0) {
            rankVisibility = View.VISIBLE;
            rank = promotionPuzzle.getAdditionalPoint();
            rankText = promotionPuzzle.getEndDatetimeText();
            hasMultiplePieces = data.pieceCount > 1;
            isCompletedFlag = playState == FractionResolver.PlayState.COMPLETED;
        } else {
            rankVisibility = View.GONE;
            rank = 0;
            rankText = "";
            hasMultiplePieces = false;
            isCompletedFlag = false;
        }
    }

    /**
     * Builds alternating text segments: numbers use sizeNumber and labels use sizeInfo. The
     * separator and piece-count segments are added only when pieceCount > 1. So pieceCount 1
     * yields two segments and pieceCount 6 yields five.
     */
    private Spannable buildInfoText() {
        final Resources res = activity.getResources();
        final int sizeInfo = res.getDimensionPixelSize(R.dimen.text_puzzle_list_info);
        final int sizeNumber = res.getDimensionPixelSize(R.dimen.text_puzzle_list_info_number);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // start is taken before each append, so each span covers exactly the text just added.
        // SPAN_EXCLUSIVE_EXCLUSIVE stops later appends from picking up the previous size. The
        // false flag makes the size pixels, matching getDimensionPixelSize.
        int start = builder.length();
        builder.append(res.getString(R.string.info_siblings_of, puzzle.rank));
        builder.setSpan(new AbsoluteSizeSpan(sizeNumber, false), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = builder.length();
        builder.append(res.getString(R.string.info_siblings_group));
        builder.setSpan(new AbsoluteSizeSpan(sizeInfo, false), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (puzzle.pieceCount > 1) {
            start = builder.length();
            builder.append(res.getString(R.string.info_separator));
            builder.setSpan(new AbsoluteSizeSpan(sizeInfo, false), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            start = builder.length();
            builder.append(res.getString(R.string.info_number_of_pieces, puzzle.pieceCount));
            builder.setSpan(new AbsoluteSizeSpan(sizeNumber, false), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            start = builder.length();
            builder.append(res.getString(R.string.info_pieces));
            builder.setSpan(new AbsoluteSizeSpan(sizeInfo, false), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    private void loadBitmap(String name) {
        // The image is decoded as RGB_565 and scaled with limit 256, the same call
        // onDownloadComplete makes.
        Bitmap b = BitmapFiles.loadBitmapScaled(activity, name, Bitmap.Config.RGB_565, false, 256);
        bitmap.set(b);
        Timber.d("ListContentItemViewModel() complete to set bitmap to view. name:%s", name);
    }

    /**
     * On a null decode the bitmap field keeps its old value, so the row stays without a thumbnail.
     */
    private void onDownloadComplete(String name, int result) {
        Bitmap b = BitmapFiles.loadBitmapScaled(activity, name, Bitmap.Config.RGB_565, false, 256);
        if (b != null) {
            Timber.d("completeToDownload() bitmap load completed. name:%s", name);
            bitmap.set(b);
        } else {
            Timber.d("completeToDownload() cannot load bitmap. name:%s", name);
        }
    }

    private void notifySelected(int position) {
        // The list position is passed through as the listener's action value.
        listener.onPuzzleAction(puzzle.id, position);
    }

    /**
     * This is the download callback that onPlayClick queues when the image was missing. On success
     * the listener is told at once and fadeOutAdAsync follows after 250 ms. On failure
     * fadeOutAdAsync runs at once and a download-failure message is shown.
     */
    private void openPuzzle(String filename, int position, MainActivity activity, int result) {
        File file = new File(filename);
        // ダウンロードの結果は見ないで画像の有無で確認
        if (file.exists()) {
            listener.onPuzzleAction(puzzle.id, position);
            final Handler handler = new Handler();
            handler.postDelayed(activity::fadeOutAdAsync, 250);

        } else {
            activity.fadeOutAdAsync();
            AppUtils.showMessageRes(this.activity, R.string.message_fail_to_download_image);
        }
    }

    /**
     * Returns null in three cases: which is at or beyond pieceCount, the piece's flag is "1", or
     * the puzzle is completed. Otherwise the drawable is looked up by name, with which being
     * zero-based and the suffix one-based and two digits. For example, pieceCount 6 and which 0
     * give "list_mask6_01", or "list_mask_transparent6_01" when the puzzle is locked.
     */
    public Drawable getMaskDrawable(int which) {
        if (puzzle.pieceCount <= which || puzzle.getFlag(which).equals("1")) return null;
        if (puzzle.playState == FractionResolver.PlayState.COMPLETED) return null;

        String name = puzzle.locked
                ? String.format(Locale.JAPAN, "list_mask_transparent%d_%02d", puzzle.pieceCount, which + 1)
                : String.format(Locale.JAPAN, "list_mask%d_%02d", puzzle.pieceCount, which + 1);
        int id = activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
        return ContextCompat.getDrawable(activity, id);
    }

    /**
     * Here which is a layout slot number, not a piece index. A completed puzzle shows only slot 1.
     * Otherwise the piece type picks the slot: NONE→1, HALF→2, SIXTH→6, EIGHTH→8, and any other
     * type shows every slot. For example, HALF gives VISIBLE for which 2 and GONE for which 1.
     */
    public int getPieceVisibility(int which) {
        if (puzzle.playState == FractionResolver.PlayState.COMPLETED) {
            return which == 1 ? View.VISIBLE : View.GONE;
        }

        int result;
        switch (puzzle.pieceType) {
            case NONE:
                result = which == 1 ? View.VISIBLE : View.GONE;
                break;
            case HALF:
                result = which == 2 ? View.VISIBLE : View.GONE;
                break;
            case SIXTH:
                result = which == 6 ? View.VISIBLE : View.GONE;
                break;
            case EIGHTH:
                result = which == 8 ? View.VISIBLE : View.GONE;
                break;
            default:
                result = View.VISIBLE;
                break;
        }
        return result;
    }

    public Drawable getPieceIcon(int which) {
        return puzzle.pieceIconSet.getIcon(activity, which);
    }

    public void onPlayClick(int position) {
        Timber.d("puzzleId:%d", puzzle.id);
        // Taps are ignored while the ad container is showing or when no listener was given.
        if (activity.isAdContainerVisible() || listener == null) return;

        activity.playTapSound();
        // Pending image downloads are dropped before this puzzle's image is checked or queued.
        ImageDownloadQueue.getInstance().clearTasks();

        String name = ImageCacheFiles.getFilesDirPath(puzzle.id);
        File file = new File(name);
        if (file.exists()) {
            activity.fadeInAdAsync();

            // new Handler() binds to the calling thread's Looper. After fadeInAdAsync, selection
            // is reported 250 ms later.
            final Handler handler = new Handler();
            handler.postDelayed(() -> notifySelected(position), 250);

        } else {
            // This branch needs the holder's activity to be a MainActivity; the cast fails
            // otherwise.
            final MainActivity activity = (MainActivity) this.activity;
            activity.fadeInAdAsync();

            // This local listener shadows the field and is used as the download callback that ends
            // in openPuzzle.
            ImageDownloadQueue.DownloadListener listener = result -> openPuzzle(name, position, activity, result);
            ImageDownloadQueue.getInstance().pushDownload(puzzle, listener);
        }
    }

    /**
     * Flips the state and swaps the icon. The pulse plays only when turning flipped on and a view
     * is given. With CycleInterpolator(1) the scale runs 1→0.8→1→1.2→1 over 300 ms, around the
     * view's centre.
     */
    public void onFlipClick(View view) {
        flipped = !flipped;

        int drawableId = flipped ? R.drawable.ic_expand_more_black_24dp : R.drawable.ic_expand_less_black_24dp;
        toggleIcon.set(ContextCompat.getDrawable(activity, drawableId));

        if (flipped && view != null) {
            final ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setInterpolator(new CycleInterpolator(1));
            scaleAnimation.setDuration(300);
            view.startAnimation(scaleAnimation);
        }
    }

    // ---- Helper Types Definition ----

    public interface PuzzleActionListener {

        /**
         * action receives the list position that onPlayClick passes through notifySelected.
         */
        void onPuzzleAction(int puzzleId, int action);
    }
}
