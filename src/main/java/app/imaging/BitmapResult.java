/*
 * Carries the bitmap a decode produced, which is null when loading failed.
 */
package app.imaging;

import android.graphics.Bitmap;

public class BitmapResult {
    private Bitmap bitmap;

    public BitmapResult(Bitmap bitmap, int sampleSizeLevel) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
