package com.ya.apple.mall.utils;

import android.os.Environment;

import com.ya.apple.mall.global.SireApp;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Files of the app: cached texts by key, folder sizes and clearing of cache folders.
 */
public class FileUtils {
    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * The file that holds a cache key, in the app's cache directory.
     */
    public static File getFile(String key) {
        // The system may delete files in the cache directory when storage runs low.
        return new File(SireApp.getApplication().getCacheDir(), key);
    }

    /**
     * The text stored under a cache key; null when there is none or it cannot be read.
     */
    public static String read(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoded as UTF-8, the encoding write() uses.
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.error("read failed: " + file, e);
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Writes the text to the file, appended or replacing it; false when it could not be written.
     */
    public static boolean write(String data, File file, boolean append) {
        OutputStream out = null;
        try {
            // A missing file is created; a missing folder is not, and that ends in the catch.
            out = new FileOutputStream(file, append);
            out.write(data.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            LogUtil.error("write failed: " + file, e);
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtil.error("close failed", e);
            }
        }
    }

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Bytes in the file, or in all files under the folder.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles is null for a file and also for a folder that cannot be listed, which then
            // counts 0.
            return file.isFile() ? file.length() : 0;
        }
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * A byte count for display, e.g. 1536 gives "1.50KB".
     */
    public static String getFormatSize(double size) {
        int unit = 0;
        // Divides until below 1024 or at TB, e.g. 1536 gives 1.5 KB; bytes show without decimals,
        // e.g. "512B".
        while (size >= 1024 && unit < SIZE_UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return (unit == 0 ? new DecimalFormat("0") : new DecimalFormat("0.00")).format(size) + SIZE_UNITS[unit];
    }

    /**
     * A byte count in megabytes.
     */
    public static double getFormatDoubleSize(double size) {
        // E.g. 1048576 bytes gives 1.0 and 1536 gives about 0.0015.
        return size / 1024 / 1024;
    }

    /**
     * Deletes everything inside the folder and keeps the folder; false when something stayed.
     */
    public static boolean clearDirectory(String path) {
        return deleteFolderFile(path, false);
    }

    /**
     * Deletes the files and folders under the path, and the path itself when deleteThisPath is
     * true; false when something could not be deleted.
     */
    public static boolean deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first, since File.delete() fails on a non-empty folder; &= keeps
                // going after a failure so as much as possible is removed.
                deleted &= deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        // A path that is already gone is not counted as a failure.
        if (deleteThisPath && file.exists()) {
            deleted &= file.delete();
        }
        return deleted;
    }
}
