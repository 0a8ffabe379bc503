/*
 * Deletes file trees, decodes image files into bitmaps sized to a target and to free memory, and
 * writes bitmaps back out compressed. The loading wrappers all end in decodeBitmapResult. It reads
 * the image bounds first, picks a power-of-two sample size from the target side length, and
 * doubles it while AppUtils reports too little memory. It then decodes once more with that sample.
 * Failures are logged rather than thrown, leaving a null bitmap in the returned BitmapResult.
 */
package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import timber.log.Timber;

public class BitmapFiles {
    public static boolean deleteAll2(File file) {
        return deleteTree(file, true);
    }

    /**
     * Removes a file or, for a directory, every child recursively; the directory itself is removed
     * only when deleteRoot is true. The result is ANDed over every delete, so one failure makes it
     * false while the remaining deletes are still attempted. A null file returns false.
     */
    public static boolean deleteTree(File file, boolean deleteRoot) {
        boolean result = true;

        if (file == null){
            return false;
        }

        if (file.isDirectory()) {
            if (file.length() > 0) {
                //file.listFilesは，該当のディレクトに含まれるファイルリストを取得する
                for (File child : file.listFiles()) {
                    //ファイルが階層にあれば再帰的に探索してゆく
                    if (child.isDirectory()) {
                        // Subdirectories are always removed entirely, whatever deleteRoot says,
                        // since deleteAll2 passes true.
                        result &= deleteAll2(child);
                        Timber.d("deleteAll() dir deleted. name:%s", child.getName());
                    } else {
                        boolean isDeleted = child.delete();
                        result &= isDeleted;
                        Timber.d("deleteAll() file deleted. name:%s", child.getName());
                    }
                }
            }
            if (deleteRoot) {
                boolean isDeleted = file.delete();
                result &= isDeleted;
                Timber.d("deleteAll() root deleted. name:%s", file.getName());
            }
        } else {
            // A plain file is deleted even when deleteRoot is false.
            result = file.delete();
        }

        return result;
    }

    public static boolean exists2(String path) {
        File f = new File(path);
        return f.exists();
    }

    public static Bitmap loadBitmap(Context context, String path, Bitmap.Config inPreferredConfig, boolean inMutable) {
        // A bitmapSize of 0 makes the decode aim at the image's own longest side, so the image is
        // only downscaled when memory runs short.
        return loadBitmapScaled(context, path, inPreferredConfig, inMutable, 0);
    }

    public static Bitmap loadBitmapScaled(Context context, String path,
                                          Bitmap.Config inPreferredConfig, boolean inMutable, int bitmapSize) {
        return loadBitmapResult(context, path, inPreferredConfig, inMutable, bitmapSize).getBitmap();
    }

    public static BitmapResult loadBitmapResult(Context context, String path,
                                                Bitmap.Config inPreferredConfig, boolean inMutable, int bitmapSize) {
        // Retrying at smaller sizes is enabled here; calling decodeBitmapResult with false decodes
        // at the computed sample even if memory looks short.
        return decodeBitmapResult(context, path, inPreferredConfig, inMutable, bitmapSize, true);
    }

    public static BitmapResult decodeBitmapResult(Context context, String path, Bitmap.Config inPreferredConfig,
                                                  boolean inMutable, int bitmapSize, boolean canRetrySmallerSize) {
        Bitmap resultBitmap = null;
        int sampleSizeLevel = 1;

        // A missing file returns a null bitmap with sample level 1 without opening anything.
        if (!exists2(path)) {
            return new BitmapResult(resultBitmap, 1);
        }

        Timber.d("Start to load bitmap. %s", path);


        //画像解析 byteSize 算出.
        int width;
        int height;
        int byteSize = 0;
        float ratioX;
        float ratioY;
        int inSampleSize;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;

        //1ピクセルあたりのバイト数. RGB565なら2バイト、それ以外は4バイトとして概算する.
        int pixelBytes = 4;
        if (inPreferredConfig == Bitmap.Config.RGB_565) {
            pixelBytes = 2;
        }

        //画像をLoad
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(path));
            BitmapFactory.decodeStream(bis, null, options);
            bis.close();

            //Bitmapのサイズをチェック(現状、概算サイズで行う. 正しくはjpegのデータ構造をパースして取得する必要あり)
            width = options.outWidth;
            height = options.outHeight;
            byteSize = width * height * pixelBytes;
            Timber.d("Original Image Info. Size:(%d, %d) Byte:%,d FreeMemory:%,d", width, height, byteSize, AppUtils.getAvailableMemory());

            //Sampleサイズ 算出. 指定がなければ元画像の長辺を基準にする.
            if (bitmapSize <= 0) {
                bitmapSize = Math.max(options.outWidth, options.outHeight);
            }

            // The first stream was consumed by the bounds pass, so a fresh one is opened for the
            // real decode.
            bis = new BufferedInputStream(new FileInputStream(path));
            ratioX = (float) options.outWidth / bitmapSize;
            ratioY = (float) options.outHeight / bitmapSize;

            BitmapFactory.Options newOpt = new BitmapFactory.Options();
            newOpt.inPreferredConfig = inPreferredConfig;
            newOpt.inMutable = inMutable;
            newOpt.inSampleSize = 1;

            //可能なら2のべき乗でスケーリングする.
            if (ratioX >= 2 && ratioY >= 2) {
                // Example: a 4000x3000 image with bitmapSize 1000 gives ratios 4.0 and 3.0, and
                // the floor of the smaller is 3. The loop keeps the largest power of two not above
                // that, which is 2, so the estimate is 2000*1500*4 = 12,000,000 bytes.
                inSampleSize = (int) Math.floor(Math.min(ratioX, ratioY));
                for (int size = 2; size <= inSampleSize; size *= 2) {
                    newOpt.inSampleSize = size;
                }
                // Each side is integer-divided by the sample before multiplying by the bytes per
                // pixel.
                byteSize = options.outWidth / newOpt.inSampleSize * (options.outHeight / newOpt.inSampleSize) * pixelBytes;
                Timber.d("Sample Size: 1/%d Byte:%,d FreeMemory:%,d", newOpt.inSampleSize, byteSize, AppUtils.getAvailableMemory());
            }

            //できるだけ大きなサイズで読む. 空きメモリが足りなければサンプルサイズを倍にする.
            while (true) {
                // Continuing the example, if under 12,000,000 bytes are free, the sample becomes 4
                // and the estimate 1000*750*4 = 3,000,000, and so on.
                if (!canRetrySmallerSize || AppUtils.getAvailableMemory() >= byteSize) {
                    break;
                }

                newOpt.inSampleSize = newOpt.inSampleSize * 2;
                byteSize = options.outWidth / newOpt.inSampleSize * (options.outHeight / newOpt.inSampleSize) * pixelBytes;
                Timber.d("Sample Size: 1/%d Byte:%,d FreeMemory:%,d", newOpt.inSampleSize, byteSize, AppUtils.getAvailableMemory());

                // Doubling stops once the sample reaches 16 or more, so the loop ends even when
                // memory never suffices, and the decode is attempted anyway.
                if (newOpt.inSampleSize >= 16) {
                    break;
                }
            }
            sampleSizeLevel = newOpt.inSampleSize;

            //Sampleサイズをもとに再度デコード.
            resultBitmap = BitmapFactory.decodeStream(bis, null, newOpt);
            if (resultBitmap != null) {
                Timber.d("Load completed. Size:(%d, %d) Byte:%,d FreeMemory:%,d", resultBitmap.getWidth(), resultBitmap.getHeight(), resultBitmap.getByteCount(), AppUtils.getAvailableMemory());
            }
            bis.close();
        } catch (OutOfMemoryError exn) {
            String message = String.format(Locale.JAPAN,"OutOfMemoryError occurred when bitmap loading. Size:(%d, %d) inSampleSize:%,d Byte:%,d FreeMemory:%,d",
                    options.outWidth, options.outHeight,
                    sampleSizeLevel, byteSize, AppUtils.getAvailableMemory());

            Timber.d(message);
            FirebaseCrashlytics.getInstance().log(message);
            FirebaseCrashlytics.getInstance().recordException(exn);
        } catch (IOException exn) {
            Timber.d(exn);
        } finally {
            // The stream may already be closed on the success path; closing it here covers the
            // paths that threw before that.
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception exn) {
                    Timber.d(exn);
                }
            }
        }

        return new BitmapResult(resultBitmap, sampleSizeLevel);
    }

    public static void saveBitmapToDir(Bitmap bmp, String fileName, File dir) {
        File file = new File(dir, fileName);
        saveBitmap(bmp, file);
    }


    public static boolean saveBitmap(Bitmap bmp, File file) {
        // PNG is lossless, so the quality of 100 passed along has no effect on the output.
        return saveBitmapAs(bmp, file, Bitmap.CompressFormat.PNG, 100);
    }

    public static boolean saveBitmapAs(Bitmap bmp, File file, Bitmap.CompressFormat format, int jpegQuality) {
        if (bmp == null) {
            return false;
        }

        Timber.d("start to output file.");
        boolean result = false;
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            // The result is compress's own success flag; an IOException from opening or flushing
            // returns false instead.
            boolean compressed = bmp.compress(format, jpegQuality, fos);
            fos.flush();
            Timber.d("file outputted.  %s", file.toString());
            result = compressed;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                    Timber.d("file output isCompleted.");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
