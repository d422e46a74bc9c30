/*
 * Streams a successful response into a file on the worker thread and posts progress, success and
 * failure callbacks to the main thread. The target is resolved for each response: the given file
 * itself, or, when it is a directory, a file inside it named after the last segment of the URL
 * path. A non-2xx status posts onFailure without opening the file. An exception while writing
 * propagates to AsyncHttpClient, which then calls sendFailure.
 */
package com.ya.apple.async.http;

import android.os.Handler;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * 把应答写入文件的回调。给的是目录时，文件名取下载地址的最后一段。所有回调都在主线程执行
 */
public abstract class FileAsyncHttpResponseHandler extends AsyncHttpResponseHandler {

    private final File mFile;
    /**
     * Null until sendResponse resolves it, so sendFailure falls back to mFile when no response
     * arrived.
     */
    private File mTargetFile;

    public FileAsyncHttpResponseHandler(File file) {
        mFile = file;
    }

    public abstract void onSuccess(int statusCode, Header[] headers, File file);

    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, File file);

    /**
     * 下载进度，totalSize为应答的长度
     */
    public void onProgress(int bytesWritten, long totalSize) {
    }

    @Override
    void sendResponse(HttpURLConnection connection, Handler handler) throws IOException {
        final int statusCode = connection.getResponseCode();
        final Header[] headers = getHeaders(connection);
        mTargetFile = mFile;
        if (mFile.isDirectory()) {
            String path = connection.getURL().getPath();
            // For path "/img/a.jpg" the name is "a.jpg"; for "/img/" it is "" and the file is
            // called "download".
            String name = path.substring(path.lastIndexOf('/') + 1);
            mTargetFile = new File(mFile, name.length() > 0 ? name : "download");
        }
        if (statusCode < 200 || statusCode >= 300) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(statusCode, headers, new HttpResponseException(statusCode, "HTTP " + statusCode), mTargetFile);
                }
            });
            return;
        }
        // getContentLength gives -1 when the length is unknown; progress is then not posted at
        // all.
        final long totalSize = connection.getContentLength();
        InputStream in = getBody(connection, statusCode);
        OutputStream out = new FileOutputStream(mTargetFile);
        try {
            byte[] buffer = new byte[4096];
            int count;
            int written = 0;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                written += count;
                if (totalSize > 0) {
                    // Copied into a new final local for each chunk, so every posted Runnable
                    // reports the count reached at that read; one post per read.
                    final int bytesWritten = written;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onProgress(bytesWritten, totalSize);
                        }
                    });
                }
            }
        } finally {
            // Both streams are closed whether the copy finishes or throws.
            out.close();
            in.close();
        }
        // Posted after all progress posts on the same Handler, so onSuccess runs after the last
        // onProgress.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(statusCode, headers, mTargetFile);
            }
        });
    }

    @Override
    void sendFailure(final Throwable error, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Before sendResponse ran, mTargetFile is null and the given file or directory is
                // reported instead.
                onFailure(0, null, error, mTargetFile != null ? mTargetFile : mFile);
            }
        });
    }
}
