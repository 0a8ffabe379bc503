/*
 * Opens a FileOutputStream for a file and returns whatever CreativeInfoManager.a gives back for it
 * under the com.appboy package name.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class BrazeFilesBridge {
    //
    // Files
    //

    static public FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("BrazeFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/BrazeFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");

        try {
            // The path log is guarded so a failure while logging cannot stop the stream from being
            // opened; a null file logs NA instead of a path.
            Logger.d("SafeDKFiles", "fileOutputStreamCtor started, file = " + (file != null ? file.getPath() : "NA"));
        } catch (Throwable t) {
            Logger.d("SafeDKFiles", "fileOutputStreamCtor Exception : " + t.getMessage());
        }

        FileOutputStream fos = new FileOutputStream(file);
        return CreativeInfoManager.a("com.appboy", file.getPath(), fos);
    }
}
