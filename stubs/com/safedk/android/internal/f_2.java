/*
 * Stand-in for SafeDK (ad monitoring; not served): com.safedk.android.internal.f_2,
 * an SDK's network input stream as SafeDK follows it: it counts the bytes read, remembers the
 * connection it belongs to (a(connection)) and logs the count when it is released (a()).
 */
package com.safedk.android.internal;

import com.safedk.android.utils.Logger;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class f_2 extends FilterInputStream {
    private final String url;
    private HttpURLConnection connection;
    private long bytesRead;

    public f_2(InputStream in, String url) {
        super(in);
        this.url = url;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) {
            bytesRead++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            bytesRead += n;
        }
        return n;
    }

    public void a(HttpURLConnection connection) {
        this.connection = connection;
    }

    public void a() {
        Logger.d("SafeDKNetwork", "released " + url + " (" + connection + "): " + bytesRead + " bytes read");
        connection = null;
    }
}
