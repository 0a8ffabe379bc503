/*
 * Fills an inflated share layout from a Game and renders it off screen into a fixed 1200 by 1200
 * bitmap. The constructor inflates the layout once. setData writes the title, the piece-count
 * text, the star visibility and the cached answer image into that one view tree. getBitmap then
 * measures, lays out and draws the same tree, so setData must run first for the picture to show
 * the game. Every getBitmap call allocates a new bitmap.
 */
package shareimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrevik.R;
import com.fenrevik.jigsaw.puzzle.game.Game;

import java.io.File;

import app.cache.ImageCacheFiles;

/**
 * Draws the picture shared after a puzzle is cleared: the layout puzzle_share_view filled with
 * the puzzle's title, its answer picture, its level stars and piece count, rendered off screen
 * into a bitmap.
 */
public class ShareImageBuilder {

    private static final int WIDTH = 1200;
    private static final int HEIGHT = 1200;
    /**
     * Stars in display order: star i shows when i is below the game's level, so level 3 shows the
     * first three and hides three; a level above six still shows all six.
     */
    private static final int[] LEVEL_IDS = {R.id.level_1, R.id.level_2, R.id.level_3,
            R.id.level_4, R.id.level_5, R.id.level_6};

    private final Context context;
    private final View root;

    public ShareImageBuilder(Context context) {
        this.context = context;
        // With no parent the root gets no size from a container, so getBitmap sizes it explicitly.
        this.root = LayoutInflater.from(context).inflate(R.layout.puzzle_share_view, null, false);
    }

    public void setData(Game game) {
        ((TextView) root.findViewById(R.id.share_title)).setText(game.getTitle());
        ((TextView) root.findViewById(R.id.share_level_text)).setText(
                context.getString(R.string.share_piece_count, game.getPieceCount()));
        for (int index = 0; index < LEVEL_IDS.length; index++) {
            // INVISIBLE rather than GONE keeps the hidden stars' space, so the shown stars stay in
            // place.
            root.findViewById(LEVEL_IDS[index]).setVisibility(index < game.getLevel() ? View.VISIBLE : View.INVISIBLE);
        }
        File answer = ImageCacheFiles.getPageFile(game.getPuzzleId());
        // When no cached page file exists, the image view keeps whatever the layout gives it.
        if (answer.exists()) {
            ((ImageView) root.findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(answer.getPath()));
        }
    }

    public Bitmap getBitmap() {
        // A detached view is never measured or laid out by a window, so without these EXACTLY
        // specs and the layout call, draw would paint a zero-sized tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
        // ARGB_8888 takes 4 bytes a pixel: 1200 × 1200 × 4 = 5,760,000 bytes per call.
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
