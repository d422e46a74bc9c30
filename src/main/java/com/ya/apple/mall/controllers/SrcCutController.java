/*
 * Lets the user place a picture under the clip circle and save the cut. onCreate decodes the
 * intent's image, shows it, and after layout scales it so its shorter side fills the view's width.
 * Touches then rewrite one shared Matrix through onImageTouch, each move starting again from
 * savedMatrix as captured when the gesture began. On OK, saveClip renders the view as displayed
 * and copies the ClipView's rectangle into a JPEG in the cache directory.
 */
package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ya.apple.mall.R;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.srcCutView.ClipView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 头像裁剪: the picture of the intent's data can be dragged and pinched under the circle of the
 * ClipView. "确定" saves the square around the circle to a file and returns it as the result's
 * data, with its path under "src cut filedir".
 */
public class SrcCutController extends SireController {
    private static final String SRC_CUT_FILE_NAME = "yaAppleHeadIconCut.jpg";
    /**
     * Gesture states: DRAG after the first finger goes down, ZOOM once a second finger lands, NONE
     * after any finger lifts. Lifting one of two fingers therefore stops the gesture until a new
     * ACTION_DOWN.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;
    @Bind(R.id.src_cut_iv)
    ImageView srcCutIv;
    @Bind(R.id.src_cut_clip_view)
    ClipView srcCutClipView;
    private Bitmap bitmap;
    /**
     * The matrix on screen. savedMatrix keeps its value from the gesture's start, so each move is
     * applied to that base rather than added to the previous move.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    /**
     * start is the first finger's down point for DRAG; mid and oldDist are the two fingers'
     * midpoint and spacing at the moment ZOOM began.
     */
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist;
    private int mode = NONE;

    @Override
    protected int getLayoutId() {
        return R.layout.src_cut_controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller passes the screen width: the picture is decoded no smaller than that.
        bitmap = decodeBitmap(getIntent().getData(),
                getIntent().getIntExtra("side_length", ScreenUtils.getScreenWidth()));
        // A null URI and an unreadable stream both end here; the return keeps the null bitmap away
        // from the view and from the layout callback below.
        if (bitmap == null) {
            ViewUtils.showToast(getString(R.string.src_cut_load_error));
            finish();
            return;
        }
        srcCutIv.setImageBitmap(bitmap);
        srcCutIv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onImageTouch(event);
            }
        });
        // Once laid out, the picture covers the circle and sits in the middle.
        srcCutIv.post(new Runnable() {
            @Override
            public void run() {
                // Makes the shorter bitmap side equal the view's width. With a 1080-wide view, a
                // 720x960 bitmap gets scale 1080/720 = 1.5 and becomes 1080x1440.
                float scale = (float) srcCutIv.getWidth() / Math.min(bitmap.getWidth(), bitmap.getHeight());
                matrix.setScale(scale, scale);
                // Centres the scaled picture; an offset is negative on the axis where the picture
                // is larger than the view. Example: 1080x1440 in a 1080x1920 view gives x offset 0
                // and y offset (1920-1440)/2 = 240.
                matrix.postTranslate((srcCutIv.getWidth() - bitmap.getWidth() * scale) / 2,
                        (srcCutIv.getHeight() - bitmap.getHeight() * scale) / 2);
                srcCutIv.setImageMatrix(matrix);
            }
        });
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    protected boolean shouldApplyTopMargin() {
        return false;
    }

    @OnClick({R.id.src_cut_cancel, R.id.src_cut_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.src_cut_cancel:
                onBackPressed();
                break;
            case R.id.src_cut_ok:
                // The file name is fixed, so each OK overwrites the previous cut in the cache
                // directory.
                File file = new File(getCacheDir(), SRC_CUT_FILE_NAME);
                // On failure a toast is shown and the screen stays open.
                if (saveClip(file)) {
                    Intent data = new Intent();
                    data.setData(Uri.fromFile(file));
                    data.putExtra("src cut filedir", file.getAbsolutePath());
                    finishWithResult(data);
                } else {
                    ViewUtils.showToast(getString(R.string.save_error));
                }
                break;
        }
    }

    /**
     * One finger moves the picture, two fingers scale it about their middle.
     */
    private boolean onImageTouch(MotionEvent event) {
        // The masked action separates a second finger's ACTION_POINTER_DOWN from the first
        // finger's ACTION_DOWN, whatever the pointer index.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                savedMatrix.set(matrix);
                // The pivot is fixed at the midpoint taken when the second finger landed, so later
                // moves scale about that point but do not pan.
                mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM) {
                    // Ratio of the current spacing to the starting spacing: fingers 200 px apart
                    // spreading to 300 px give scale 1.5, applied to savedMatrix.
                    float scale = spacing(event) / oldDist;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                // Applied on every move, including in NONE, where the matrix is unchanged.
                srcCutIv.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        // Consuming every event, DOWN included, is what makes the view deliver the rest of the
        // gesture to this listener.
        return true;
    }

    private float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * The picture, sampled down by powers of two while its shorter side stays at least sideLength;
     * null when it cannot be read.
     */
    private Bitmap decodeBitmap(Uri uri, int sideLength) {
        // A null URI gives a null bitmap, which onCreate handles the same way as a decode failure.
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size into outWidth and outHeight, without allocating
            // pixels. The stream is opened a second time for the real decode because this pass has
            // consumed it.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sampleSize = 1;
            // sampleSize doubles while the halved shorter side still reaches sideLength. Shorter
            // side 4000 with sideLength 1080: 4000/2 = 2000 ≥ 1080 gives 2, then 4000/4 = 1000 <
            // 1080 stops, so the decoded shorter side is 2000. A picture already smaller than
            // sideLength keeps 1.
            while (Math.min(options.outWidth, options.outHeight) / (sampleSize * 2) >= sideLength) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            in = getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot decode, and onCreate reports that as a
            // load error.
            Bitmap result = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return result;
        } catch (Exception e) {
            // An exception, for example a content URI that cannot be opened, also yields null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws the picture as shown and writes the square around the circle to the file.
     */
    private boolean saveClip(File file) {
        // Drawing the view captures the picture with its current matrix, so the cut matches the
        // screen, measured in view pixels rather than source-bitmap pixels.
        Bitmap shown = Bitmap.createBitmap(srcCutIv.getWidth(), srcCutIv.getHeight(), Bitmap.Config.ARGB_8888);
        srcCutIv.draw(new Canvas(shown));
        Rect rect = srcCutClipView.getClipRect();
        Bitmap clip = Bitmap.createBitmap(shown, rect.left, rect.top, rect.width(), rect.height());
        try {
            FileOutputStream out = new FileOutputStream(file);
            // compress reports a write failure by returning false; a file that cannot be opened,
            // or a failed close, goes to the catch and also returns false.
            boolean saved = clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
