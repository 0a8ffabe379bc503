/*
 * Abstract data binding for the puzzle screen. It holds final references to the screen's views,
 * from buttons and header to the GLPuzzleView, AnswerView and ad banner, and it holds a bindable
 * PuzzleTheme. The constructor only stores the views it is given, and a concrete subclass supplies
 * setPuzzle.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenrevik.ad.ApplovinMaxBanner;
import com.fenrevik.jigsaw.puzzle.PuzzleTheme;
import com.fenrevik.jigsaw.puzzle.glview.ButtonBackView;
import com.fenrevik.jigsaw.puzzle.glview.GLPuzzleView;
import com.fenrevik.jigsaw.puzzle.view.AnswerView;
import com.fenrevik.jigsaw.puzzle.view.HeaderLayout;
import com.fenrevik.jigsaw.puzzle.view.PuzzleButtonView;
import com.fenrevik.jigsaw.puzzle.view.ToolbarCompletedWithAdView;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.SquareButton;

public abstract class PuzzleScreenBinding extends ViewDataBinding {

    /**
     * Every view field is public and final, and each is assigned exactly once in the constructor.
     */
    @NonNull
    public final SquareButton backButton;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final ImageButton zoomButton;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ImageButton redoButton;

    @NonNull
    public final ImageButton undoButton;

    @NonNull
    public final ImageButton hintButton;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final ImageButton homeButton;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final View highlightView;

    @NonNull
    public final GLPuzzleView puzzleView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ToolbarCompletedWithAdView toolbarView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final View divider;

    @NonNull
    public final View separatorView;

    @NonNull
    public final SquareButton nextButton;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final HeaderLayout headerLayout;

    @NonNull
    public final View shadowView;

    @NonNull
    public final PuzzleButtonView puzzleButtonView;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView closeIcon;

    @Nullable
    public final View overlayView;

    @NonNull
    public final ButtonBackView buttonBackView;

    @NonNull
    public final AnswerView answerView;

    @NonNull
    public final ApplovinMaxBanner adBanner;

    /**
     * This class never assigns the field, so only a subclass sets its value.
     */
    @Bindable
    protected PuzzleTheme puzzle;

    /**
     * The parameters do not follow the field order, and several names differ from the fields they
     * fill: view3 fills overlayView and toolbarCompletedWithAdView fills toolbarView. imageButton2
     * to imageButton7 fill the share, home, menu, hint, undo and redo buttons, bannerLayout fills
     * footerLayout, imageButton8 fills zoomButton and titleLabel2 fills counterText. Many
     * parameters share a type, so swapped arguments would still compile; callers must keep this
     * exact order.
     */
    protected PuzzleScreenBinding(
        Object _internalBindingComponent,
        View _root,
        int integer,
        SquareButton backButton,
        ConstraintLayout contentLayout,
        ImageView imageView,
        View divider,
        SquareButton nextButton,
        LottieAnimationView lottieView,
        CustomTextView titleLabel,
        final ConstraintLayout viewStart,
        ProgressBar progressBar,
        CustomTextView titleText,
        ApplovinMaxBanner adBanner,
        ImageView closeIcon,
        View view3,
        AnswerView answerView,
        ButtonBackView buttonBackView,
        PuzzleButtonView puzzleButtonView,
        HeaderLayout headerLayout,
        View shadowView,
        ConstraintLayout bottomLayout,
        View separatorView,
        CustomTextView subtitleText,
        ToolbarCompletedWithAdView toolbarCompletedWithAdView,
        GLPuzzleView puzzleView,
        View highlightView,
        final ImageButton imageButton2,
        final ImageButton imageButton3,
        final ImageButton imageButton4,
        final ImageButton imageButton5,
        final ImageButton imageButton6,
        final ImageButton imageButton7,
        ConstraintLayout bannerLayout,
        final ImageButton imageButton8,
        TextView titleLabel2) {
        // Passes the binding component, the root view and the count of observed fields to
        // ViewDataBinding unchanged.
        super(_internalBindingComponent, _root, integer);

        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.divider = divider;
        this.nextButton = nextButton;
        this.lottieView = lottieView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.adBanner = adBanner;
        this.closeIcon = closeIcon;
        this.overlayView = view3;
        this.answerView = answerView;
        this.buttonBackView = buttonBackView;
        this.puzzleButtonView = puzzleButtonView;
        this.headerLayout = headerLayout;
        this.shadowView = shadowView;
        this.bottomLayout = bottomLayout;
        this.separatorView = separatorView;
        this.subtitleText = subtitleText;
        this.toolbarView = toolbarCompletedWithAdView;
        this.puzzleView = puzzleView;
        this.highlightView = highlightView;
        this.shareButton = imageButton2;
        this.homeButton = imageButton3;
        this.menuButton = imageButton4;
        this.hintButton = imageButton5;
        this.undoButton = imageButton6;
        this.redoButton = imageButton7;
        this.footerLayout = bannerLayout;
        this.zoomButton = imageButton8;
        this.counterText = titleLabel2;
    }

    /**
     * Abstract; the concrete binding decides how the theme is stored and applied, and the
     * annotation allows a null value.
     */
    public abstract void setPuzzle(@Nullable PuzzleTheme value);

}
