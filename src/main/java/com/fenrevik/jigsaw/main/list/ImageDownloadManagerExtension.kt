/*
 * For each completed puzzle, deletes its cached files directory, its session bitmaps and its page
 * file, then marks the puzzle unplayed. The work runs on Dispatchers.IO inside a GlobalScope
 * coroutine. It is therefore tied to no lifecycle, and the call returns before the cleanup is
 * done.
 */
package com.fenrevik.jigsaw.main.list

import app.cache.ImageCacheFiles
import app.imaging.BitmapFiles
import com.fenrevik.jigsaw.database.source.PuzzleDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

fun ImageDownloadQueue.cleanUpReplacedImages() {
    GlobalScope.launch {
        withContext(Dispatchers.IO) {
            val dataSource = PuzzleDataSource.getInstance()
            PuzzleDataSource.getInstance().listCompleted().forEach { puzzle ->
                val filesDir = File(ImageCacheFiles.getFilesDirPath(puzzle.id))
                if (filesDir.exists()) {
                    filesDir.delete()
                }
                BitmapFiles.deleteAll2(ImageCacheFiles.getSessionFile(puzzle.id))
                val responseFile = ImageCacheFiles.getPageFile(puzzle.id)
                if (responseFile.exists()) {
                    responseFile.delete()
                }
                dataSource.markUnplayed(puzzle.id)
            }
        }
    }
}
