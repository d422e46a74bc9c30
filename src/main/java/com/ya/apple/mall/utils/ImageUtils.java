package com.ya.apple.mall.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers.
 */
public class ImageUtils {

    /**
     * Decodes the stream and closes it; null when it holds no image.
     */
    public static Bitmap decodeStream(InputStream in) {
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            // The close runs even when decoding throws, so the stream is never left open. A failed
            // close is only logged, and the decoded bitmap is still returned.
            try {
                in.close();
            } catch (IOException e) {
                LogUtil.error("close failed", e);
            }
        }
    }

    /**
     * The bitmap drawn through the matrix; with a null matrix the bitmap stays as it is.
     */
    public static Bitmap transformBitmap(Bitmap bitmap, Matrix matrix) {
        // With filter true the pixels are smoothed when the matrix scales or rotates.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
