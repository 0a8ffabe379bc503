/*
 * Cuts a source picture into jigsaw-shaped piece images and stores them in an image cache, either
 * as one assembled answer image or as per-block tile and shadow sheets. The constructor parses the
 * puzzle's shape JSON into one PieceShapeData per cell, creates the cache directories and trims
 * old cache entries. setRequiredPieceSize must run before either create method, because it loads
 * mSourceBitmap and sets mPieceSizeDst; without it both create methods report completed(false).
 * Each piece is rendered into the shared work bitmap mPieceBitmap by drawPiece, using a clip path
 * that addPath builds edge by edge; it is optionally bevelled and then drawn onto a larger bitmap
 * that is saved. The static check methods sample pixel alpha in existing cache files to decide
 * whether they must be rebuilt, and destroy() sets a flag that makes later create calls return
 * early.
 */
package com.fenrevik.jigsaw.puzzle.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenrevik.jigsaw.database.PuzzleBlock;

import app.cache.ImageCacheFiles;
import app.jigsaw.schema.PuzzleModel;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import timber.log.Timber;

import app.imaging.BitmapFiles;
import app.imaging.AppUtils;

/**
 * ピースを生成
 */
public class PieceCreator
{
    /**
     * Fill colour for the shadow silhouette in drawPiece: a dark grey with partial alpha.
     */
    private final static int PIECE_SHADOW_COLOR = Color.argb(180, 50, 50, 50);
    /**
     * Translucent frame colour used by addImageOutLine.
     */
    public final static int FRAME_COLOR = Color.argb(128, 0, 0, 0);

    /**
     * Loaded by setRequiredPieceSize as RGB_565 and read by drawPiece; it stays null until then,
     * and both create methods fail while it is null.
     */
    private Bitmap mSourceBitmap;
    private Context mContext;
    private PuzzleModel mPuzzle;
    private int mPuzzleId;
    private PuzzleShapeData mPuzzleShapeData;
    /**
     * One entry per cell, indexed x + y * col, filled once in the constructor.
     */
    private PieceShapeData[] mPieceDataArray;
    private Paint mPiecePaint;
    /**
     * Source and destination rectangles reused for every piece in drawPiece to avoid allocating
     * per piece.
     */
    private Rect mPieceRectSrc;
    private RectF mPieceRectDst;
    /**
     * Work bitmaps shared by all pieces; each drawPiece call clears them first, and
     * setRequiredPieceSize recycles and nulls them so the next create call allocates them again.
     */
    private Bitmap mPieceBitmap;
    private Bitmap mPieceShadowBitmap;
    /**
     * Source pixels per piece column, that is source width / col.
     */
    private float mPieceSizeSrc;
    /**
     * Destination edge of one piece without margin; setRequiredPieceSize always leaves it a
     * multiple of 4.
     */
    private int mPieceSizeDst;
    private PieceCreatorCallback mCallback;
    /**
     * Scratch array for addBevelEffect; it must hold at least width * height of mPieceBitmap.
     */
    private int[] mPiecePixels;
    private boolean mEnableBevelEffect = true;
    private boolean mIsDestroying = false;
    /**
     * Result of prepareDirectory; when false, each create method reports completed(false) and
     * returns.
     */
    private boolean mIsReadyToCreate;

    /**
     * The puzzle's piece JSON, column count and row count must be usable here, because the shape
     * array is sized col * row and filled cell by cell.
     */
    public PieceCreator(Context context, PuzzleModel puzzle)
    {
        mContext = context;
        mPuzzleId = puzzle.getPuzzleId();
        mPieceRectSrc = new Rect();
        mPieceRectDst = new RectF();
        mPiecePaint = new Paint();
        mPiecePaint.setAntiAlias(true);

        mPuzzle = puzzle;

        //ピースの形状・点の情報を取得
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // With excludeFieldsWithoutExposeAnnotation, Gson fills only the fields of PuzzleShapeData
        // marked @Expose.
        mPuzzleShapeData = gson.fromJson(mPuzzle.getPiece(), PuzzleShapeData.class);
        //ピースの数だけPieceShapeDataを作る
        mPieceDataArray = new PieceShapeData[mPuzzle.getCol()*mPuzzle.getRow()];

        //ピースの形状データを作成 mPieceDataArrayがピース毎の形状のデータを持つ
        for (int y = 0; y < mPuzzle.getRow(); y++) { //全体の行数分イテレート
            for (int x = 0; x < mPuzzle.getCol(); x++) { //全体の列数分イテレート
                // Row-major index; for example, with 4 columns, x = 1 and y = 2 gives 1 + 2 * 4 =
                // 9.
                final int id = x+y* mPuzzle.getCol(); //このピースがピース全体の中で何番目か

                //y行, x列目のshapeを取得
                String shape = mPuzzleShapeData.getShape(id, mPuzzle.getCol());
                // The point data is looked up by column and row, while the shape above is looked
                // up by the flat index.
                String point = mPuzzleShapeData.getPoint(x, y, mPuzzle.getCol());
                //ピースの形状データを作成
                mPieceDataArray[id] = new PieceShapeData(x, y, shape, point);
            }
        }

        // Directory setup happens before pruning, so the directories that deleteOldFiles lists
        // exist if creation succeeded.
        mIsReadyToCreate = prepareDirectory();
        // Trimming runs on every construction, not only when images are created.
        deleteOldFiles();
    }

    /**
     * Shades each opaque pixel by the transparency along its up-left and down-right diagonals, so
     * the upper-left border of the piece lightens and the lower-right border darkens. Changed
     * pixels are written back into the bitmap at the end.
     */
    private void addBevelEffect(Bitmap bitmap, int[] pixels)
    {
        // A recycled bitmap, for example after destroy(), cannot be read, so it is left untouched.
        if (bitmap.isRecycled()) {
            return;
        }

        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();

        //ピースのbitmapをpixelsに移す
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        //bitmapの各座標をイテレート
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {

                final int index = y * w + x;
                final int pixel = pixels[index];

                //ピースのある領域のみ 0以上
                if (Color.alpha(pixel) > 0) {
                    int alpha1, alpha2;
                    float totalBevel = 0f;

                    //斜め方向に1~4ピクセル離れた点を調べる
                    for (int i = 1; i <= 4; i++) {
                        // index1 steps i pixels up and left, and index2 steps i pixels down and
                        // right; near the top or bottom rows these can leave the array, and then
                        // both alphas become 0, so that step takes the lighten branch.
                        final int index1 = (x-i) + ((y-i) * w);
                        final int index2 = (x+i) + ((y+i) * w);
                        // Out-of-range neighbours count as transparent
                        try {
                            alpha1 = Color.alpha(pixels[index1]);
                            alpha2 = Color.alpha(pixels[index2]);
                        } catch (IndexOutOfBoundsException e) {
                            alpha1 = 0;
                            alpha2 = 0;
                        }
                        // alpha2 is checked only when alpha1 is non-zero. The total ranges from
                        // +0.125 (0.05 at i = 1 plus 0.025 for each of i = 2..4) to -0.175 (-0.025
                        // at i = 1 plus -0.05 for each of i = 2..4). For example, a pixel whose
                        // up-left neighbour at distance 1 is transparent and whose other three
                        // up-left neighbours are opaque gets +0.05.
                        if (alpha1 == 0) {
                            if(i < 2){
                                totalBevel += 0.05f;
                            }else{
                                totalBevel += 0.025f;
                            }
                        } else if (alpha2 == 0) {
                            // In this branch the distances are weighted the other way from the
                            // lighten branch: the first pixel counts 0.025 and farther ones count
                            // 0.05.
                            if(i>=2){
                                totalBevel -= 0.05f;
                            }else{
                                totalBevel -= 0.025f;                            }
                        }
                    }
                    // Apply the combined filters to the pixel
                    if (totalBevel != 0f) {
                        float[] hsv = new float[3];
                        Color.colorToHSV(pixel, hsv);
                        // Lighten or darken the pixel based on the filter
                        hsv[2] += totalBevel;
                        // Clamp the result
                        hsv[2] = Math.max(0f, Math.min(1f, hsv[2]));
                        //HSVからRGB
                        int rgb = Color.HSVToColor(Color.alpha(pixel), hsv);
                        final int a = Color.alpha(rgb);
                        final int r = Color.red(rgb);
                        final int g = Color.green(rgb);
                        final int b = Color.blue(rgb);

                        //アルファだけは維持する
                        rgb = Color.argb(a, r, g ,b);
                        // The write goes back into the same array that later pixels read as
                        // neighbours; only neighbour alpha is read and alpha is preserved here, so
                        // later decisions are unaffected.
                        pixels[index] = rgb;

                    }
                }
            }
        }
        // Checked again before writing, in case the bitmap was recycled while this loop ran.
        if (!bitmap.isRecycled()) {
            // Set the drawables pixels to those with the new bevel effect
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        }
    }

    /**
     * 2次ベジェ曲線を6本つなげる
     */
    private static void addBezierToPath(final Path path, final float[] point)
    {
        // point holds 18 x,y pairs (36 floats). Each quadTo uses pairs 1,4,7,10,13,16 as control
        // points and pairs 2,5,8,11,14,17 as end points; pairs 3,6,9,12,15 are not read, and the
        // curve starts from the path's current point.
        path.quadTo(point[2], point[3], point[4], point[5]);
        path.quadTo(point[8], point[9], point[10], point[11]);
        path.quadTo(point[14], point[15], point[16], point[17]);
        path.quadTo(point[20], point[21], point[22], point[23]);
        path.quadTo(point[26], point[27], point[28], point[29]);
        path.quadTo(point[32], point[33], point[34], point[35]);
    }

    private static void addLineToPath(final Path path, final float[] point)
    {
        // Draws a straight edge to pair 1; the start, pair 0, is only set with moveTo for dir 0,
        // and the other edges continue from the current point.
        path.lineTo(point[2], point[3]);
    }

    /**
     * 答え画像の作成が必要か
     * @return 必要なら1、不要なら0
     */
    public static int checkNeedToCreateAnswerImage(final Context context, final PuzzleModel puzzle)
    {
        // Returns 1 when the answer file is missing or fails isValidAnswerImage, and 0 when it
        // exists and passes. A file that fails is deleted first, so the caller rebuilds it from
        // scratch.
        final int puzzleId = puzzle.getPuzzleId();
        File answerFile = ImageCacheFiles.getPageFile(puzzleId);
        // An existing answer file is accepted only when its pixels pass validation.
        if (answerFile.exists()) {
            if (isValidAnswerImage(BitmapFiles.loadBitmapScaled(context, answerFile.toString(), Bitmap.Config.RGB_565, false, 0), puzzle.getCol(), puzzle.getRow())){
                //画像作成必要なし
                Timber.d("createAnswerImage() no need to create answer bitmap. PuzzleID:%d", puzzleId);
                return 0;
            }
            BitmapFiles.deleteAll2(answerFile);
            Timber.d("createAnswerImage() - invalid image. need to create image. PuzzleID:%d", puzzleId);
        }
        return 1;
    }

    /**
     * ブロックのピース画像の作成が必要か
     * validな画像か確認し、そうでない場合は画像を削除して1を返す
     * @return 必要なら1、不要なら0
     */
    public static int checkNeedToCreatePuzzleImage(final Context context, final PuzzleModel puzzle, final int blockIndex)
    {
        // Returns 0 for a completed puzzle without touching any files. Otherwise it returns 0 only
        // when both the tile and the thumbnail file of the block exist and pass isValidPieceImage;
        // if either one is invalid, both are deleted. blockIndex must be a valid index into
        // getChildren().
        final int puzzleId = puzzle.getPuzzleId();
        final List<PuzzleBlock> puzzleBlockList = puzzle.getChildren();
        //完了済みなら不要
        if (puzzle.isCompleted()) {
            return 0;
        }

        //ブロックを取得
        final PuzzleBlock pb = puzzleBlockList.get(blockIndex);

        //ブロックのキャッシュファイル
        final File tileFile = ImageCacheFiles.getTileFile(puzzleId, pb.blockId);
        final File thumbnailFile = ImageCacheFiles.getThumbnailFile(puzzleId, pb.blockId);

        //どれかが存在しない場合は作成が必要
        if (tileFile.exists() && thumbnailFile.exists()) {
            final Bitmap tile = BitmapFiles.loadBitmapScaled(context, tileFile.toString(), Bitmap.Config.RGB_565, false, 0);
            final Bitmap thumbnail = BitmapFiles.loadBitmapScaled(context, thumbnailFile.toString(), Bitmap.Config.RGB_565, false, 0);

            // The block's piece counts serve as the grid for validation: one cell per piece in the
            // sheet.
            final int w = pb.getColSize();
            final int h = pb.getRowSize();
            final boolean isValidTile = isValidPieceImage(tile, w, h);
            final boolean isValidThumbnail = isValidPieceImage(thumbnail, w, h);

            //正常な場合
            if(isValidTile && isValidThumbnail){
                return 0;
            } else{
                // 画像が壊れている場合 画像を削除して作成が必要
                BitmapFiles.deleteAll2(tileFile);
                BitmapFiles.deleteAll2(thumbnailFile);
                Timber.d("checkNeedToCreatePuzzleImage() - invalid image. need to create image. PuzzleID:%d BlockID:%d", puzzleId, blockIndex);
                return 1;
            }
        } else{
            //ファイルが存在しない場合は作成が必要
            Timber.d("checkNeedToCreatePuzzleImage() - need to create image. PuzzleID:%d BlockID:%d", puzzleId, blockIndex);
            return 1;
        }
    }

    // for optimize 古いファイルを削除
    private void deleteOldFiles()
    {
        // キャッシュなので新しいものから20個まで保持
        final File dataDir = ImageCacheFiles.getDataDirFile();
        // A null from listFiles (the directory is missing or cannot be read) is treated as empty.
        // After sorting newest first, every entry from index 20 on is deleted; for example, 23
        // entries lose the three oldest at indices 20, 21 and 22.
        final File[] dataFiles = dataDir.listFiles();
        final File[] dataFileList = dataFiles != null ? dataFiles : new File[0];
        //更新日時の新しい順にソート
        Arrays.sort(dataFileList, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));
        final int keepNumberOfData = 20;
        for (int i = keepNumberOfData; i < dataFileList.length; i++) {
            final File dir = dataFileList[i];
            Timber.d("Delete cache dir. Name:%s LastModified:%d Byte:%,d", dir.getName(), dir.lastModified(), AppUtils.directorySize(dir));
            //cache保持数を超える古いディレクトリを削除
            if(!BitmapFiles.deleteAll2(dir)) { //ディレクトリ削除
                Timber.e("Cannot delete puzzle dir. Name:%s LastModified:%d Byte:%,d", dir.getName(), dir.lastModified(), AppUtils.directorySize(dir));
            }
        }

        //答え画像
        final File rootFile = ImageCacheFiles.getRootFile();
        // Same rule for the answer-image directory: the 20 most recently modified entries are kept
        // and the rest are deleted.
        final File[] rootFiles = rootFile.listFiles();
        final File[] fileList = rootFiles != null ? rootFiles : new File[0];
        //answer保持数
        final int keepNumberOfAnswer = 20;
        Arrays.sort(fileList, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));
        //古いキャッシュ削除
        for (int i = keepNumberOfAnswer; i < fileList.length; i++) {
            final File dir =fileList[i];
            Timber.d("createAnswerImage() delete cache file. Name:%s LastModified:%d Byte:%,d", dir.getName(), dir.lastModified(), AppUtils.directorySize(dir));
            if(!BitmapFiles.deleteAll2(dir)) {
                Timber.e("Cannot delete answer file. Name:%s LastModified:%d Byte:%,d", dir.getName(), dir.lastModified(), AppUtils.directorySize(dir));
            }
        }
    }

    /**
     * Renders one piece into tile, a square work bitmap whose side is 1.5 times the piece edge
     * (the edge plus a 0.25 margin on each side, so tabs fit), and optionally its flat silhouette
     * into shadow. Both bitmaps are cleared first, because they are reused for every piece.
     */
    private void drawPiece(final Bitmap tile, final Bitmap shadow, final PieceShapeData pieceData)
    {
        //ソースの切り取る領域のマージン
        final float mgn = Math.round(mPieceSizeSrc * 0.25f); //元々のサイズに対するマージン

        //ピース予定位置から矩形領域
        mPieceRectSrc.left   = (int) (pieceData.x * mPieceSizeSrc - mgn);
        // Example: with mPieceSizeSrc = 100, mgn = 25, and piece (2,1) takes source pixels from
        // 175,75 to 325,225, a 150-pixel square that includes the margins.
        mPieceRectSrc.top    = (int) (pieceData.y * mPieceSizeSrc - mgn);
        mPieceRectSrc.right  = (int) (mPieceRectSrc.left + mPieceSizeSrc+mgn*2);
        mPieceRectSrc.bottom = (int) (mPieceRectSrc.top + mPieceSizeSrc+mgn*2);

        //出力されるbitmapのサイズ
        final int sizeDst = tile.getWidth();
        // The tile side is the piece edge times 1.5, so dividing by 1.5 recovers the edge; for
        // example, a 150-pixel tile gives 100 and a 25-pixel margin.
        final float sizeDstOrg = sizeDst/1.5f;
        final float mgnDst= sizeDstOrg * 0.25f;

        //出力されるRectF
        mPieceRectDst.left = 0;
        mPieceRectDst.top = 0;
        mPieceRectDst.right = sizeDst;
        mPieceRectDst.bottom = sizeDst;

        //ソースから切り取られた四角形がはみ出てしまう場合
        if(mPieceRectSrc.left<0){
            // At the left border the source rectangle starts at 0 without a margin, and the
            // destination skips its margin to match; for example, piece x = 0 maps source 0..125
            // to destination 25..150, so the image stays aligned with the path.
            mPieceRectSrc.left = 0;
            mPieceRectSrc.right = (int) (0+mPieceSizeSrc+mgn);
            mPieceRectDst.left = mgnDst; //出力RectFは余白部分を設ける
        }
        if(mPieceRectSrc.top<0){
            mPieceRectSrc.top = 0;
            mPieceRectSrc.bottom = (int) (0+mPieceSizeSrc+mgn);
            mPieceRectDst.top = mgnDst;
        }
        // At the right or bottom border the source stops at the bitmap edge, and the destination
        // drops its far margin the same way.
        if(mPieceRectSrc.right>mSourceBitmap.getWidth()){
            mPieceRectSrc.right = mSourceBitmap.getWidth();
            mPieceRectDst.right = sizeDst - mgnDst;
        }
        if(mPieceRectSrc.bottom>mSourceBitmap.getHeight()){
            mPieceRectSrc.bottom = mSourceBitmap.getHeight();
            mPieceRectDst.bottom = sizeDst - mgnDst;
        }


        //ピースの形状のpath作成
        final Path path = new Path();
        // The four edges must be added in order 0 to 3, because only dir 0 starts the path with
        // moveTo and each later edge continues from where the previous one ended.
        addPath(path, pieceData, sizeDstOrg, mgnDst, 0);//ピース各方向にpath追加
        addPath(path, pieceData, sizeDstOrg, mgnDst, 1);
        addPath(path, pieceData, sizeDstOrg, mgnDst, 2);
        addPath(path, pieceData, sizeDstOrg, mgnDst, 3);
        path.close();

        // ピースの表側画像作成
        final Canvas canvas = new Canvas(tile);
        //bitmap全体clear
        canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        //ピースの形状を塗りつぶす
        mPiecePaint.setColor(Color.LTGRAY);
        mPiecePaint.setStyle(Paint.Style.FILL);
        // Plain fill first: the path coverage, including its anti-aliased rim, becomes the alpha
        // mask.
        mPiecePaint.setFilterBitmap(false); // to draw image cleanly
        mPiecePaint.setXfermode(null);
        canvas.drawPath(path, mPiecePaint);
        //ピースの形状の領域にだけソース画像を重ねる
        mPiecePaint.setFilterBitmap(true); // clean
        // SRC_IN keeps source pixels only where the fill left alpha, so the picture is cut to the
        // piece outline.
        mPiecePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(mSourceBitmap, mPieceRectSrc, mPieceRectDst, mPiecePaint);

        // 影のbitmapがある場合
        if (shadow != null) {
            final Canvas canvasShadow = new Canvas(shadow);
            canvasShadow.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
            //影の色でピースの形状を描画
            mPiecePaint.setColor(PIECE_SHADOW_COLOR);
            mPiecePaint.setStyle(Paint.Style.FILL);
            mPiecePaint.setFilterBitmap(false); // to draw image cleanly
            mPiecePaint.setXfermode(null);
            canvasShadow.drawPath(path, mPiecePaint);
        }
    }

    //validation
    private static boolean isValidAnswerImage(@Nullable Bitmap bitmap, int col, int row)
    {
        // Samples one pixel at the centre of each col x row cell and rejects the bitmap if any
        // sample is fully transparent; for example, a width of 400 with 4 columns samples x = 50,
        // 150, 250 and 350. col and row must be non-zero, since they divide the size.
        if (bitmap == null) {
            return false;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int blockW = width / col;
        final int blockH = height / row;

        final int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < row; y++) {
            for (int x = 0; x < col; x++) {
                final float a = Color.alpha(pixels[(int) ((y + 0.5) * blockH) * width + (int) ((x + 0.5) * blockW)]);
                if (a == 0f) {
                    return false; //透明なピクセルがあれば不正
                }

            }
        }
        return true;
    }

    /**
     * Per cell, the top-left corner must be fully transparent (margin outside the piece) and the
     * centre must be non-transparent (inside the piece). For example, with blockW = 150, cell x =
     * 1 checks x = 150 for the corner and x = 225 for the centre. The first cell that fails either
     * test returns false.
     */
    private static boolean isValidPieceImage(@Nullable Bitmap bitmap, int col, int row)
    {
        if (bitmap == null) {
            return false;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int blockW = width / col;
        final int blockH = height / row;

        final int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < row; y++) {
            for (int x = 0; x < col; x++) { //ブロック当たりの左上と中心座標のチェック
                final float a0 = Color.alpha(pixels[y * blockH * width + x * blockW]);
                final float a1 = Color.alpha(pixels[(int) ((y + 0.5) * blockH * width + (x + 0.5) * blockW)]);
                final boolean a0Re = (a0 == 0f); //corner
                final boolean a1Re = (a1 != 0f); //center

                if (!a0Re || !a1Re) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Creates each cache directory in a fixed order and stops with false at the first mkdir that
     * fails. mkdir creates only the last path element, so each directory's parent must already
     * exist.
     */
    private boolean prepareDirectory()
    {
        final File cacheDir = ImageCacheFiles.getCacheDirFile();
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdir()) {
                Timber.e("Cannot create root directory.");
                return false;
            }
        }

        final File dataDir = ImageCacheFiles.getDataDirFile();
        if (!dataDir.exists()) {
            if (!dataDir.mkdir()) {
                Timber.e("Cannot create root directory.");
                return false;
            }
        }

        //各ページidのディレクトリ
        final File imageDir = ImageCacheFiles.getSessionFile(mPuzzleId);
        if (!imageDir.exists()) {
            if (!imageDir.mkdir()) {
                Timber.e("Cannot create image directory.");
                return false;
            }
        }

        //答え画像のディレクトリ
        final File answerDir = ImageCacheFiles.getRootFile();
        if (!answerDir.exists()) {
            if (!answerDir.mkdir()) {
                Timber.e("Cannot create answer image directory.");
                return false;
            }
        }
        return true;
    }

    /***
     * 制御点をpieceSizeDstで拡大し、中心基準にずらして辺の向きに合わせて回転する
     */
    private static void transformControlPoint(float[] controlPointData, final int dir, final float pieceSizeDst) {

        // Input coordinates are fractions of a piece edge; they are scaled by pieceSizeDst and
        // shifted so the piece centre is the origin, then rotated for the edge. For example, with
        // size 100 the point (0,0) becomes (-50,-50) for dir 0, (50,-50) for dir 1, (50,50) for
        // dir 2 and (-50,50) for any other dir. These are the four corners, running clockwise on
        // screen.
        final float mgn = pieceSizeDst * 0.5f;
        if( dir == 0 ) { //回転なし
            for(int i = 0; i < controlPointData.length / 2; i++) {
                controlPointData[2 * i] = controlPointData[2 * i] * pieceSizeDst - mgn;//x
                controlPointData[2 * i + 1] = controlPointData[2 * i + 1] * pieceSizeDst - mgn;//y
            }
        }else if(dir == 2) { //180度回転
            for (int i = 0; i < controlPointData.length / 2; i++) {
                float x = controlPointData[2 * i] * pieceSizeDst - mgn;
                float y = controlPointData[2 * i + 1] * pieceSizeDst - mgn;
                controlPointData[2 * i ]= -x;//x
                controlPointData[2 * i + 1] = -y;//y
            }
        }else if(dir == 1){ //90度回転
            for(int i = 0; i < controlPointData.length / 2; i++) {
                float x = controlPointData[2 * i] * pieceSizeDst - mgn;
                float y = controlPointData[2 * i + 1] * pieceSizeDst - mgn;
                controlPointData[2 * i] = -y;//x
                controlPointData[2 * i + 1] = x;//y
            }
        }else { //-90度回転
            for (int i = 0; i < controlPointData.length / 2; i++) {
                float x = controlPointData[2 * i] * pieceSizeDst - mgn;
                float y = controlPointData[2 * i + 1] * pieceSizeDst - mgn;
                controlPointData[2 * i] = y;//x
                controlPointData[2 * i + 1] = -x;//y
            }
        }
    }

    /**
     * mSourceBitmapに外枠をつける
     */
    public void addImageOutLine(){
        // The frame is drawn into mSourceBitmap itself, so it shows up in pieces only when called
        // after setRequiredPieceSize and before a create method; a later setRequiredPieceSize
        // reloads the picture without it.
        if(mSourceBitmap==null){
            return;
        }
        float pieceSizeSrc = (float) mSourceBitmap.getWidth() / mPuzzle.getCol();
        // The stroke is 10% of one piece width, and the rectangle is inset by half the stroke so
        // that the whole line lies inside the bitmap; for example, a width of 800 with 8 columns
        // gives a stroke of 10 drawn from 5 to 795.
        float stroke = pieceSizeSrc*0.1f;//外枠幅
        Canvas canvas = new Canvas(mSourceBitmap);

        final Paint pt = new Paint();
        pt.setStrokeWidth(stroke);
        pt.setStyle(Paint.Style.STROKE);
        pt.setColor(FRAME_COLOR); //半透明
        float halfStroke = stroke/2f;
        canvas.drawRect(halfStroke, halfStroke, mSourceBitmap.getWidth()-halfStroke, mSourceBitmap.getHeight()-halfStroke , pt);
    }

    /**
     * 答え画像を作成
     */
    public void createAnswerImage(final PieceCreatorCallback callback)
    {
        // Assembles every piece of the puzzle, in its solved position, into one bitmap and saves
        // it as the answer file. It reports through the callback argument, not mCallback, and
        // calls increment once per piece.
        if (mIsDestroying) {
            return;
        }

        Timber.d("createAnswerImage() start to create answer bitmap. PuzzleID:%d", mPuzzleId);
        final long startTimestamp = System.currentTimeMillis();

        if (!mIsReadyToCreate) {
            Timber.e("Directory is not created.");
            if (callback != null) {
                callback.completed(false);
            }
            return;
        }

        if (mSourceBitmap == null) {
            Timber.e("Cannot load source bitmap.");
            if (callback != null) {
                callback.completed(false);
            }
            return;
        }

        //作業用バッファの作成
        int size = mPieceSizeDst;
        int w = size;
        int h = size;
        // Work bitmap side with margins: 1.5 times the piece edge; for example, mPieceSizeDst =
        // 100 gives 150 and a 22500-pixel scratch array.
        int sizePiece = (int) (w + w * 0.25f * 2); // to make pixels
        mPiecePixels = new int[sizePiece * sizePiece];

        //ピース１個分
        if (mPieceBitmap == null) {
            mPieceBitmap = Bitmap.createBitmap(sizePiece, sizePiece, Bitmap.Config.ARGB_8888);
        }

        //答え画像の幅と高さ
        w = size * mPuzzle.getCol();
        h = size * mPuzzle.getRow();
        //ARGB_8888
        int memory = w * h * 4;
        Timber.d("createAnswerImage() answer bitmap info. pieceSizeDst:%d size:(%d, %d) byte:%,d memory:%,d", size, w, h, memory, AppUtils.getAvailableMemory());
        //メモリが足りるかチェック
        while (AppUtils.getAvailableMemory() < memory) {
            // Shrinks the piece edge by 25% and rounds it up to the next multiple of 4 until the
            // answer bitmap fits in memory. Example from 100: 75 becomes 76, then 57 becomes 60,
            // then 45 becomes 48; at 48, mPieceSizeDst / 2 = 50 is larger, so creation gives up
            // with completed(false). The compound *= truncates to int.
            size *= 0.75f; //75パー
            //4の倍数に切り上げる
            size += (4 - (size % 4));
            w = size * mPuzzle.getCol();
            h = size * mPuzzle.getRow();
            memory = w * h * 4;
            Timber.d("createAnswerImage() answer bitmap info. pieceSizeDst:%d size:(%d, %d) byte:%,d memory:%,d", size, w, h, memory, AppUtils.getAvailableMemory());
            if(mPieceSizeDst/2 > size){//元のサイズの半分より小さくなったら諦める
                Timber.e("Cannot create bitmap. Memory shortage.");
                if (callback != null) {
                    callback.completed(false);
                }
                return;
            }
        }

        float pSize = size;
        float mrgn = pSize * 0.25f;

        Rect rectPieceGain = new Rect(0, 0, mPieceBitmap.getWidth(), mPieceBitmap.getHeight());
        RectF rectPiceAnswer = new RectF();
        Bitmap bmpAnswer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvasAnswer = new Canvas(bmpAnswer);
        Paint paintAnswer = new Paint();
        paintAnswer.setFilterBitmap(true);
        paintAnswer.setAntiAlias(true);
        //全てのピースを描画する
        for (int y = 0; y < mPuzzle.getRow(); y++) {
            for (int x = 0; x < mPuzzle.getCol(); x++) {
                final int index = x + y * mPuzzle.getCol();
                final PieceShapeData pieceData = mPieceDataArray[index];
                drawPiece(mPieceBitmap, null, pieceData);
                if (mEnableBevelEffect) {
                    addBevelEffect(mPieceBitmap, mPiecePixels);
                }
                // Each piece bitmap, margins included, is placed so that the margins spill into
                // neighbouring cells, and tabs then overlap their neighbours; pieces on the top or
                // left border start at a negative coordinate and are clipped by the canvas.
                rectPiceAnswer.left = (pieceData.x * pSize - mrgn);
                rectPiceAnswer.top = (pieceData.y * pSize - mrgn);
                rectPiceAnswer.right = (rectPiceAnswer.left + pSize + mrgn * 2f);
                rectPiceAnswer.bottom = (rectPiceAnswer.top + pSize + mrgn * 2f);
                canvasAnswer.drawBitmap(mPieceBitmap, rectPieceGain, rectPiceAnswer, paintAnswer);

                if (callback != null) {
                    callback.increment();
                }
            }
        }

        Timber.d("createPuzzleImage() complete to draw pieces. time:%,d", System.currentTimeMillis() - startTimestamp);

        // The answer file is saved at quality 80 in the cache's compression format; the result
        // flag reaches both callbacks.
        final boolean result = BitmapFiles.saveBitmapAs(bmpAnswer, ImageCacheFiles.getPageFile(mPuzzleId), ImageCacheFiles.getCompressFormat(), 80);
        Timber.d("createPuzzleImage() answer bitmap saved. time:%,d", System.currentTimeMillis() - startTimestamp);

        // The full-size answer bitmap is freed at once after saving; only the per-piece work
        // buffers stay.
        bmpAnswer.recycle();

        Timber.d("createAnswerImage() complete to create answer bitmap. time:%d", System.currentTimeMillis() - startTimestamp);
        // Both callbacks receive the same save result, in this order.
        if (callback != null) {
            callback.completed(result);
        }
        if (callback != null) {
            callback.completeToSaveBitmap(result);
        }
    }

    /**
     * ブロック単位のピース画像と影画像を作成
     */
    public void createPuzzleImage(int blockIndex)
    {
        // Renders the pieces of one block side by side into a tile sheet and a matching shadow
        // sheet (thumbnail), then saves both. It reports through mCallback and calls increment
        // once per piece.
        if (mIsDestroying) {
            return;
        }

        Timber.d("createPuzzleImage() start to create puzzle image. PuzzleID:%d BlockID:%d", mPuzzleId, blockIndex);
        final long startTimestamp = System.currentTimeMillis();

        if (!mIsReadyToCreate) {
            Timber.e("Directory is not created.");
            if (mCallback != null) {
                mCallback.completed(false);
            }
            return;
        }

        if (mSourceBitmap == null) {
            Timber.e("Cannot load source bitmap.");
            if (mCallback != null) {
                mCallback.completed(false);
            }
            return;
        }
        Timber.d("createPuzzleImage() start to draw pieces. time:%,d", System.currentTimeMillis() - startTimestamp);
        int size = mPieceSizeDst;
        int w = size;
        int h = size;
        //マージン込みのピースの辺の長さ
        int sizePiece = (int) (w + (int) (w * 0.25f) * 2.0f);
        //作業用のピースbitmapは255x255固定
        mPiecePixels = new int[65025];

        if (mPieceBitmap == null) {
            mPieceBitmap = Bitmap.createBitmap(255, 255, Bitmap.Config.ARGB_8888);
            mPieceShadowBitmap = Bitmap.createBitmap(255, 255, Bitmap.Config.ARGB_8888);
        }

        //ブロックサイズ*ピースサイズ
        final PuzzleBlock pb = mPuzzle.getChildren().get(blockIndex);
        // Sheet size in pixels: one margin-including cell per piece; for example, a block of 3 x 2
        // pieces with sizePiece = 150 gives 450 x 300.
        w = (pb.getColSize() * sizePiece);
        h = (pb.getRowSize() * sizePiece);

        // A block with no columns or rows, or a non-positive piece size, fails here before any
        // bitmap is allocated.
        if (w <= 0 || h <= 0 || sizePiece <= 0) {
            Timber.e("Invalid size.");
            if (mCallback != null) {
                mCallback.completed(false);
            }
            return;
        }

        int memory = w * h * 4;

        Timber.d("createPuzzleImage() bitmap info. pieceSizeWithMarginDst:%d size:(%d, %d) byte:%,d memory:%,d", sizePiece, w, h, memory, AppUtils.getAvailableMemory());
        // Same shrink rule as in createAnswerImage: 25% smaller, rounded up to a multiple of 4,
        // and it gives up once the edge falls below half of mPieceSizeDst.
        while (AppUtils.getAvailableMemory() < memory) {
            size *= 0.75f;
            size += (4 - (size % 4));

            int sizePieceReduced = (int) (size + size * 0.25f * 2);
            w = sizePieceReduced * pb.getColSize();
            h = sizePieceReduced * pb.getRowSize();
            memory = w * h * 4;

            Timber.d("createPuzzleImage() bitmap info. pieceSizeWithMarginDst:%d size:(%d, %d) byte:%,d memory:%,d", sizePieceReduced, w, h, memory, AppUtils.getAvailableMemory());
            if(mPieceSizeDst/2 > size){
                Timber.e("Cannot create bitmap. Memory shortage.");
                if (mCallback != null) {
                    mCallback.completed(false);
                }
                return;
            }
        }

        final Bitmap tile = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Bitmap thumbnail = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        final Canvas canvasTile = new Canvas(tile);
        // The second sheet receives the shadow silhouettes, not a scaled-down copy of the pieces.
        final Canvas canvasShadow = new Canvas(thumbnail);
        Rect rectPieceSrc = new Rect(0, 0, mPieceBitmap.getWidth(), mPieceBitmap.getHeight());
        RectF rectPieceDst = new RectF();

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        //マージン込みのピースの辺の長さ
        float pSizePiece = size + (size * 0.25f * 2);

        //ブロック内のピースを描画
        int startX = pb.getStartCol();
        int startY = pb.getStartRow();
        int endX = startX + pb.getColSize();
        int endY = startY + pb.getRowSize();
        for (int y = startY; y < endY; y++) {
            for (int x = startX; x < endX; x++) {
                //パズル全体でのピース番号
                final int index = x + y * mPuzzle.getCol();
                final PieceShapeData pieceData = mPieceDataArray[index];
                drawPiece(mPieceBitmap, mPieceShadowBitmap, pieceData);
                if (mEnableBevelEffect) {
                    addBevelEffect(mPieceBitmap, mPiecePixels); //ベベルつける(ピースの境界線)
                }

                // Cells do not overlap here, unlike in the answer image: each piece keeps its own
                // margin-including square.
                rectPieceDst.left = ((pieceData.x - startX) * pSizePiece);
                rectPieceDst.top = ((pieceData.y - startY) * pSizePiece);
                rectPieceDst.right = (rectPieceDst.left + pSizePiece);
                rectPieceDst.bottom = (rectPieceDst.top + pSizePiece);
                canvasTile.drawBitmap(mPieceBitmap, rectPieceSrc, rectPieceDst, paint);
                canvasShadow.drawBitmap(mPieceShadowBitmap, rectPieceSrc, rectPieceDst, paint);
                if (mCallback != null) {
                    mCallback.increment();
                }
            }
        }

        Timber.d("createPuzzleImage() complete to draw pieces. time:%,d", System.currentTimeMillis() - startTimestamp);
        //destroy済みなら保存しない
        if (mIsDestroying) {
            tile.recycle();
            thumbnail.recycle();
            return;
        }

        boolean result = BitmapFiles.saveBitmapAs(tile, ImageCacheFiles.getTileFile(mPuzzleId, pb.blockId), ImageCacheFiles.getCompressFormat(), 80);
        Timber.d("createPuzzleImage() piece bitmap saved. time:%,d", System.currentTimeMillis() - startTimestamp);

        // &= keeps result true only if both saves succeed; the second save is attempted even when
        // the first one failed.
        result &= BitmapFiles.saveBitmapAs(thumbnail, ImageCacheFiles.getThumbnailFile(mPuzzleId, pb.blockId), ImageCacheFiles.getCompressFormat(), 80);
        Timber.d("createPuzzleImage() shadow bitmap saved. time:%,d", System.currentTimeMillis() - startTimestamp);

        tile.recycle();
        thumbnail.recycle();

        Timber.d("createPuzzleImage() complete to bitmap create. PuzzleID:%d BlockID:%d time:%,d", mPuzzleId, blockIndex, System.currentTimeMillis() - startTimestamp);
        if (mCallback != null) {
            mCallback.completed(result);
        }
        if (mCallback != null) {
            mCallback.completeToSaveBitmap(result);
        }
    }

    /**
     * release
     */
    public void destroy()
    {
        // The flag is set first, so that create calls check it and return early; the instance
        // cannot be used again afterwards, since the puzzle and the shape data are dropped.
        mIsDestroying = true;
        if (mSourceBitmap != null && !mSourceBitmap.isRecycled()) {
            mSourceBitmap.recycle();
        }
        if (mPieceBitmap != null && !mPieceBitmap.isRecycled()) {
            mPieceBitmap.recycle();
        }
        if (mPieceShadowBitmap != null && !mPieceShadowBitmap.isRecycled()) {
            mPieceShadowBitmap.recycle();
        }

        mSourceBitmap = null;
        mPieceBitmap = null;
        mPieceShadowBitmap = null;

        mContext = null;
        mPuzzle = null;
        mCallback = null;
        mPuzzleShapeData = null;
        mPieceDataArray = null;
    }

    /**
     * Used only by createPuzzleImage; createAnswerImage reports through its own callback argument.
     */
    public void setCallback(PieceCreatorCallback callback)
    {
        mCallback = callback;
    }

    /**
     * ベベル効果
     */
    public void setEnableBevelEffect(boolean isEnabled)
    {
        // Read once per piece by both create methods, so a change applies to the next piece drawn.
        mEnableBevelEffect = isEnabled;
    }


    /**
     * 表示するピースサイズからmPieceSizeDstを決め、ソース画像を読み込む
     */
    public void setRequiredPieceSize(int pieceSizeWinDst, PieceResolution resolution)
    {
        // Worked example: pieceSizeWinDst = 100 with HIGH gives 150 (cap 255), then 150 * 0.9 =
        // 135, then (int)(90 * 0.25) = 22, times 6 = 132, and mPieceSizeDst = 132 / 1.5 = 88. The
        // multiple of 6 divided by 1.5 always makes mPieceSizeDst a multiple of 4.
        if (mIsDestroying) {
            return;
        }

        //解像度ごとの縮小率
        float scale = 1.0f;
        // A null resolution matches none of the branches and keeps the scale at 1.0.
        if (resolution == PieceResolution.HIGH) {
            scale = 0.9f;
        }else if(resolution == PieceResolution.MEDIUM) {
            scale = 0.6f;
        } else if(resolution == PieceResolution.LOW) {
            scale = 0.4f;
        }

        //マージン含めたピースの辺の長さ 最大255
        int pieceSizePiece = (int) (pieceSizeWinDst + (pieceSizeWinDst * 0.25f * 2));
        if (pieceSizePiece > 255) {
            pieceSizePiece = 255;
        }

        pieceSizePiece *= scale;

        int pieceImageSize = (int) ((int) (pieceSizePiece / 1.5f) * 0.25f) * 6;
        mPieceSizeDst = (int) (pieceImageSize / 1.5f);
        // requireSize is the larger of col and row times the window piece size; for example, 8 x 6
        // pieces at 100 gives 800.
        int requireSize = mPuzzle.getCol() * pieceSizeWinDst;
        if (requireSize < (mPuzzle.getRow() * pieceSizeWinDst)) {
            requireSize = mPuzzle.getRow() * pieceSizeWinDst;
        }
        Timber.d("createPuzzleImage() requiredPieceSize:%d pieceImageSize:%d mPieceSizeDst:%d requireSize:%d", pieceSizeWinDst, pieceImageSize, mPieceSizeDst, requireSize);

        String pageFileName = ImageCacheFiles.getFilesDirPath(mPuzzleId);
        //mSourceBitmap取得
        mSourceBitmap = BitmapFiles.loadBitmapScaled(mContext, pageFileName, Bitmap.Config.RGB_565, true, requireSize);
        //失敗したらそのまま
        if(mSourceBitmap== null){
            // On a failed load mSourceBitmap is now null, so the create methods report
            // completed(false).
            return;
        }
        //ソースの1ピース当たりのサイズ
        mPieceSizeSrc = (float) mSourceBitmap.getWidth() / mPuzzle.getCol();

        //workbufferある場合は解放
        if (mPieceBitmap != null && !mPieceBitmap.isRecycled()) {
            // The work bitmaps depend on the piece size, so they are dropped here and created
            // again at the next create call.
            mPieceBitmap.recycle();
        }
        if (mPieceShadowBitmap != null && !mPieceShadowBitmap.isRecycled()) {
            mPieceShadowBitmap.recycle();
        }
        mPieceBitmap = null;
        mPieceShadowBitmap = null;

    }

    /**
     * Draws at the bitmap's own origin, without any extra offset.
     */
    private static void addPath(final Path path, PieceShapeData pieceData, final float sizePuzzle, final float mgn, final int dir)
    {
        addPath(path, pieceData, sizePuzzle, mgn, dir, 0, 0);
    }

    /**
     * @param dx difference of x from origin
     * @param dy difference of y from origin
     */
    public static void addPath(final Path path, PieceShapeData pieceData, final float sizePuzzle, final float mgn, final int dir, float dx, float dy)
    {
        //辺の形状データ
        final PieceShape ps = new PieceShape(pieceData.getStartPointType(dir), pieceData.getEndPointType(dir), pieceData.getLeftSideType(dir), pieceData.getRightSideType(dir), dir);
        // Turns one edge's shape data into path segments in the coordinates of a margin-including
        // piece bitmap. The PieceShape's points array is changed in place. Only dir 0 calls
        // moveTo, so the caller must add dirs 0 to 3 in order and close the path.
        final float[] point = ps.points;
        //制御点をsizePuzzleで補正し辺の向きに回転
        transformControlPoint(point, dir, sizePuzzle);

        //ピース中心へ移動
        final float mgnRx = 0.5f * sizePuzzle + mgn;
        // Moves the origin from the piece centre to the centre of the bitmap with margins; for
        // example, size 100 and margin 25 shift by 75, so the corner (-50,-50) lands at (25,25),
        // just inside the margin.
        final float mgnRy = 0.5f * sizePuzzle + mgn;

        for(int i = 0; i < point.length/2; i++) {
            point[2*i]   = point[2*i]   + mgnRx + dx;
            point[2*i+1] = point[2*i+1] + mgnRy + dy;
        }

        if(ps.straight){ //直線の辺
            // A straight edge uses only pairs 0 and 1; their offsets are fractions of a piece
            // edge, scaled like the points.
            point[0] = point[0] + (ps.startOffset[0] * sizePuzzle);
            point[1] = point[1] + (ps.startOffset[1] * sizePuzzle);
            point[2] = point[2] + (ps.endOffset[0] * sizePuzzle);
            point[3] = point[3] + (ps.endOffset[1] * sizePuzzle);

            if(dir==0) path.moveTo(point[0], point[1]);
            addLineToPath(path, point);
        }else{ //ベジェ曲線
            point[0] = point[0] + (ps.startOffset[0] * sizePuzzle);
            point[1] = point[1] + (ps.startOffset[1] * sizePuzzle);
            // For a curved edge the end offset applies to pair 17, the last end point of the six
            // curves.
            point[34] = point[34] + (ps.endOffset[0] * sizePuzzle);
            point[35] = point[35] + (ps.endOffset[1] * sizePuzzle);

            if(dir==0) path.moveTo(point[0], point[1]);
            addBezierToPath(path, point);//ベジェ曲線追加
        }
    }

    /**
     * increment fires once per drawn piece. completed(false) on an early failure is sent without
     * completeToSaveBitmap; after saving, completed and then completeToSaveBitmap both get the
     * save result.
     */
    public interface PieceCreatorCallback
    {
        void increment();
        void completed(boolean result);
        void completeToSaveBitmap(boolean result);
    }

    /**
     * resolution
     *
     */
    public enum PieceResolution
    {
        /**
         * Sets the scale in setRequiredPieceSize: 0.9 for HIGH, 0.6 for MEDIUM and 0.4 for LOW.
         */
        HIGH,
        MEDIUM,
        LOW
    }
}
