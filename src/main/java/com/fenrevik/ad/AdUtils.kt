package com.fenrevik.ad

import android.content.Context
import android.os.Bundle
import android.os.Environment
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenrevik.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun clearAdsCache(context: Context) {

    withContext(Dispatchers.IO) {
        val applicationContext = context
        val rootDir = applicationContext.filesDir.absolutePath
        // Each entry is appended to filesDir with no separator, so entries must begin with "/".
        // An entry naming no directory ("" or "/") would name filesDir itself, so it is skipped.
        val directories = applicationContext.resources.getStringArray(R.array.delete_paths).filter { it.trim('/').isNotBlank() }
        val fileDirectories = directories.map { dir ->
            StringBuilder().apply {
                append(rootDir)
                append(dir)
            }.toString()
        }

        fileDirectories.forEach { path ->
            val directory = File(path)
            // Bottom-up order empties each directory before it is deleted. The listed directory
            // itself is removed too, and delete() results are ignored.
            directory.walkBottomUp().forEach { file ->
                val fileObject = File(file.toString())
                fileObject.delete()
            }
        }
    }
}

/**
 * 구글 광고 식별자 출력
 * GooglePlay 서비스를 통해 광고 식별자를 받아와 출력 책임진다.
 */
fun printGoogleAdvertisingID(context: Context) {

    // 메인쓰레드에서 하면 오래걸리니 쓰레드 따로 생성하고 시작
    Thread {
        try {
            // adInfo에 구글 광고 아이디 정보 가져옴
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            Timber.d("Google Advertising ID : " + adInfo.id)
            Timber.d("Opt Out Flag : " + adInfo.isLimitAdTrackingEnabled.toString())
        } catch (e: Exception) {
            Timber.d(e)

        }
    }.start()

}

fun sendLogAdsCacheDirInfo(applicationContext: Context) {
    val adsCacheDir = applicationContext.filesDir.absolutePath
    val adsCacheBundle = getFileInfo(adsCacheDir)
    FirebaseAnalytics.getInstance(applicationContext)
        .logEvent("ad_cache_volume", adsCacheBundle)

    // Dropping the last 6 characters strips "/files", so this logs the app's data directory one
    // level above filesDir. This only holds while filesDir ends in "/files".
    val rootDir = adsCacheDir.take(adsCacheDir.length - 6) // 폴더의 files 글자 빼기
    val rootDirBundle = getFileInfo(rootDir)
    FirebaseAnalytics.getInstance(applicationContext)
        .logEvent("root_dir_volume", rootDirBundle)

    val isStorageMounted = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    if (isStorageMounted) {
        val externalStorageDir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        // This keeps the app's external root, above files/Documents.
        val externalDir = externalStorageDir.toString().substringBeforeLast("/files/Documents")
        val externalDirBundle = getFileInfo(externalDir)
        FirebaseAnalytics.getInstance(applicationContext)
            .logEvent("external_storage_volume", externalDirBundle)
    }
}


/**
 * Firebase parameter names allow only letters, digits and underscores, must start with a letter
 * and are capped at 40 characters. For example, ".cache-v2" becomes "_cache_v2" and then
 * "cache_v2". Only one leading underscore is removed.
 */
private fun fixFileName(fileName: String) =
    fileName
        .replace(".", "_")
        .replace(":", "_")
        .replace("+", "_")
        .replace("-", "_")
        .let { if (it.substring(0,1) == "_") it.replaceFirst("_", "") else it }
        .let { if (it.length > 40) it.substring(0,40) else it }

/**
 * Each entry maps to its size in whole MiB, summing all files beneath it when it is a directory,
 * truncated, so 5,767,168 bytes logs as 5. A path that
 * cannot be listed gives an empty bundle. Names that become equal after fixFileName overwrite each
 * other.
 */
private fun getFileInfo (dirPath: String): Bundle {
    val fileInfoBundle = Bundle()
    File(dirPath).list()?.forEach { fileName ->
        val totalBytes = File("$dirPath/$fileName").walk().filter { it.isFile }.sumOf { it.length() }
        fileInfoBundle.putLong(fixFileName(fileName), totalBytes / 1024 / 1024)
    }

    return fileInfoBundle
}
