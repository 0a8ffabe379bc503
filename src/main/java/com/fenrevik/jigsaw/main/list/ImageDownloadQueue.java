/*
 * Downloads puzzle pictures into the image cache, one at a time, through a process-wide singleton.
 * Waiting tasks sit in a deque: addDownload appends, pushDownload puts the task at the front, and
 * each finished task starts the next from its onDownloadEnd callback. The first getInstance call
 * raises loading and runs a background pass that deletes cached pictures of in-progress puzzles
 * and resets statuses; queued tasks wait until that pass clears the flag. Regular puzzles update
 * their status in PuzzleDataSource around the download, while campaign puzzles only report back to
 * their listener.
 */
package com.fenrevik.jigsaw.main.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.cache.ImageCacheFiles;
import app.imaging.BitmapFiles;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.fenrevik.jigsaw.R;
import com.fenrevik.jigsaw.FenreVikApplication;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Executors;

import app.adapter.ListItem;

import timber.log.Timber;

import puzzles.PuzzleData;
import puzzles.PuzzleSummary;

public class ImageDownloadQueue {

    private static ImageDownloadQueue instance;
    /**
     * True while the startup cleanup runs; startNext launches nothing until it is false.
     */
    private boolean loading = false;
    /**
     * The running task, or null when idle; runNextQueued sets it to null once the queue is empty,
     * which lets the next enqueue start at once.
     */
    private ImageDownloadTask currentTask = null;
    /**
     * Pushed tasks go to the head and added ones to the tail. For example, with [A, B] waiting,
     * pushing C gives [C, A, B], so C starts as soon as the running task ends.
     */
    private Deque<ImageDownloadTask> queue = new ArrayDeque<>();

    /**
     * Fetches one picture and saves it to filePath; onDownloadStart runs on the worker thread
     * inside doInBackground, and onDownloadEnd runs on the main thread in onPostExecute.
     */
    private static class ImageDownloadTask extends AsyncTask<Void, Void, Void> {

        interface DownloadCallback {

            void onDownloadStart();

            void onDownloadEnd();
        }

        private final String url;
        private final String filePath;
        private DownloadCallback callback;

        /**
         * This task download
         * @param url link
         * @param filePath save the downloaded image
         * @param callback is called when start and end of download
         */
        ImageDownloadTask(final String url, final String filePath, final DownloadCallback callback) {
            this.url = url;
            this.filePath = filePath;
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Timber.d("doInBackground() image download start. %s", url);

            if (callback != null) {
                callback.onDownloadStart();
            }

            try {
                // Firebase Performance wraps the connection so the request is measured; the nested
                // finally blocks close the stream and then disconnect even when decoding or saving
                // throws.
                final HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    final InputStream is = connection.getInputStream();
                    try {
                        final Bitmap b = BitmapFactory.decodeStream(is);

                        new File(filePath).getParentFile().mkdirs(); // the folder is gone after a data wipe (MainTabActivity.clearLocalData)
                        // Saved in the cache's compress format at quality 80.
                        BitmapFiles.saveBitmapAs(b, new File(filePath), ImageCacheFiles.getCompressFormat(), 80);
                    }
                    finally {
                        is.close();
                    }
                }
                finally {
                    connection.disconnect();
                }

            }
            catch (IOException e) {
                // An IOException is only printed; onPostExecute still runs, so the callback fires
                // with no file written, and callers tell success by whether the file exists.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Timber.d("onPostExecute() image download completed. file:%s", filePath);
            if (callback != null) {
                callback.onDownloadEnd();
                // Clearing the callback after its first call makes onDownloadEnd fire at most once
                // per task.
                callback = null;
            }
        }
    }

    private ImageDownloadQueue() {
    }

    /**
     * A PuzzleSummary (a campaign puzzle) is fetched under its campaign puzzle id unless cached;
     * a cached one tells its listener at once.
     */
    private void addToQueue(final ListItem item, final boolean isPush, final DownloadListener listener) {
        final Context context = FenreVikApplication.getInstance();

        if (item instanceof PuzzleSummary) {
            // A campaign puzzle's picture is kept under its campaign puzzle id; its row keeps no download status.
            final int campaignPuzzleId = ((PuzzleSummary) item).campaignPuzzleId;
            final String campaignPath = ImageCacheFiles.getFilesDirPath(campaignPuzzleId);
            // A cached campaign picture calls the listener synchronously and queues nothing.
            if (new File(campaignPath).exists()) {
                if (null != listener) {
                    listener.onDownloaded(campaignPuzzleId);
                }
                return;
            }
            // The URL fills the api_pieces_jpg format with the campaign's image name and the
            // cache's extension.
            final String campaignUrl = context.getString(R.string.api_pieces_jpg, ((PuzzleSummary) item).image, ImageCacheFiles.getImageExtension());
            ImageDownloadTask campaignTask = new ImageDownloadTask(campaignUrl, campaignPath, new ImageDownloadTask.DownloadCallback() {
                @Override
                public void onDownloadStart() {
                }

                @Override
                public void onDownloadEnd() {
                    if (listener != null) {
                        listener.onDownloaded(campaignPuzzleId);
                    }
                    runNextQueued();
                }
            });
            enqueue(campaignTask, isPush);
            return;
        }

        // Any item that is not a PuzzleSummary is cast to PuzzleData. No cache check is made on
        // this path, so the picture is fetched again even if its file exists.
        final PuzzleDataSource dataSource = PuzzleDataSource.getInstance();
        final PuzzleData puzzleItem = (PuzzleData) item;
        final String puzzleName = puzzleItem.name;
        final String savePath = ImageCacheFiles.getFilesDirPath(puzzleItem.puzzleId);
        final String url = context.getString(R.string.api_pieces_jpg, puzzleName, ImageCacheFiles.getImageExtension());
        final int puzzleId = puzzleItem.puzzleId;
        ImageDownloadTask task = new ImageDownloadTask(url, savePath, new ImageDownloadTask.DownloadCallback() {
            @Override
            public void onDownloadStart() {
                // Status is set when the worker starts. At the end, the saved file decides: if
                // present, markStatusTwo is applied to this puzzle; if absent, markAllUnplayed
                // resets every puzzle.
                dataSource.setStatusPlayed(puzzleId);
            }

            @Override
            public void onDownloadEnd() {
                if (new File(savePath).exists()) {
                    dataSource.markStatusTwo(puzzleId);
                }
                else {
                    dataSource.markAllUnplayed();
                }

                if (listener != null) {
                    listener.onDownloaded(puzzleId);
                }

                // Starting the next task only from here keeps downloads strictly one after
                // another.
                runNextQueued();
            }
        });

        enqueue(task, isPush);
    }

    private void runNextQueued() {
        currentTask = queue.poll();
        if (currentTask != null) {
            // Chained tasks run on SERIAL_EXECUTOR, the same executor plain execute() uses.
            currentTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }

    private void enqueue(ImageDownloadTask task, boolean isPush) {
        if (isPush) {
            queue.push(task);
        }
        else {
            queue.add(task);
        }
        startNext();
    }

    private void startNext() {
        // Starts a task only when cleanup is done and nothing is running; otherwise the task waits
        // for the running one's onDownloadEnd or for cleanup to finish.
        if (!loading && null == currentTask) {
            currentTask = queue.poll();
            if (currentTask != null) {
                currentTask.execute();
            }
        }
    }

    public static ImageDownloadQueue getInstance() {
        if (instance == null) {
            instance = new ImageDownloadQueue();

            // Clean up cached files before any download starts.
            instance.loading = true;
            // The cleanup runs on its own new single-thread executor, so getInstance returns at
            // once while later enqueues pile up behind the loading flag.
            Executors.newSingleThreadExecutor().execute(ImageDownloadQueue::cleanImageCache);
        }
        return instance;
    }

    private static void cleanImageCache() {
        File dir = ImageCacheFiles.getFilesDirFile();
        if (!dir.exists() && !dir.mkdir()) {
            Timber.e("Cannot create image directory.");
        }

        PuzzleDataSource dataSource = PuzzleDataSource.getInstance();
        // Only pictures of in-progress puzzles are deleted, after which markAllUnplayed resets
        // every puzzle's status.
        List<PuzzleData> allPuzzle = dataSource.listInProgress();
        for (PuzzleData puzzle : allPuzzle) {
            final File file = new File(ImageCacheFiles.getFilesDirPath(puzzle.puzzleId));
            if (file.exists()) {
                if (file.delete()) {
                    Timber.d("deleted file.");
                }
            }
        }

        dataSource.markAllUnplayed();

        // Cleanup is done, so queued downloads may start.
        instance.loading = false;
        instance.startNext();
    }

    public interface DownloadListener {
        void onDownloaded(int puzzleId);
    }

    public void addDownload(final ListItem item, final DownloadListener listener) {
        // item must be a PuzzleData or a PuzzleSummary: any other type fails the cast in this log
        // line.
        Timber.d("addDownloadQueue() PuzzleID:%d", (item instanceof PuzzleData) ? ((PuzzleData) item).puzzleId : ((PuzzleSummary) item).campaignPuzzleId);
        addToQueue(item, false, listener);
    }

    public void clearTasks() {
        Timber.d("clearTasks()");
        // Drops only waiting tasks; the running task still finishes, and its onDownloadEnd then
        // finds the queue empty.
        queue.clear();
    }

    public void addDownloadById(final int puzzleId, final DownloadListener listener) {
        PuzzleDataSource dataSource = PuzzleDataSource.getInstance();
        // Looks the puzzle up by id and appends it like addDownload.
        PuzzleData puzzleData = dataSource.getPuzzleItem(puzzleId);
        if (puzzleData != null) {
            addDownload(puzzleData, listener);
        } else if (listener != null) {
            // no such puzzle (a push may name one this device doesn't have): nothing to fetch, and the listener finds no picture
            listener.onDownloaded(puzzleId);
        }
    }

    public void pushDownload(final ListItem item, final DownloadListener listener) {
        // Same as addDownload, but the task goes to the front of the queue and runs next.
        Timber.d("pushDownloadQueue() PuzzleID:%d", (item instanceof PuzzleData) ? ((PuzzleData) item).puzzleId : ((PuzzleSummary) item).campaignPuzzleId);
        addToQueue(item, true, listener);
    }
}
