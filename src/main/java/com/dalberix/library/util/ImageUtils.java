/*
 * Loads images from content URIs at reduced size, encodes them or given bitmaps as JPEG at quality
 * 100, and greys ImageViews out and back. calculateSampleSize opens the URI once just to read its
 * bounds. loadImage and toJpegBytes then open the URI again to decode it with that sample size, so
 * the URI must be readable twice.
 */
package com.dalberix.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ImageUtils {
    private static int maxWidth = 600;
    private static int maxHeight = 600;

    private static int calculateSampleSize(Uri uri, Context context) {
        int inSampleSize = 1;
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            is.close();

            // Doubles the sample size until both decoded sides are below 600. For a 2400 by 1800
            // image it goes 1, 2, 4, 8, because at 4 the width is exactly 600 and not yet below
            // the limit.
            while (options.outWidth / inSampleSize >= maxWidth || options.outHeight / inSampleSize >= maxHeight) {
                inSampleSize *= 2;
            }
        } catch (Exception e) {
            // Any failure while reading bounds falls back to sampling by 4.
            inSampleSize = 4;
        }
        return inSampleSize;
    }

    /**
     * If opening or decoding throws, the exception is swallowed and the view is not touched.
     */
    public static void loadImage(ImageView view, Uri uri, Context context) {
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = calculateSampleSize(uri, context);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();

            view.setImageBitmap(bitmap);
        } catch (Exception e) {

        }
    }

    public static byte[] toJpegBytes(Uri uri, Context context) {
        byte[] imageBytes = null;
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = calculateSampleSize(uri, context);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            imageBytes = baos.toByteArray();
        } catch (Exception e) {

        }
        // Null if opening, decoding or compressing throws.
        return imageBytes;
    }

    /**
     * JPEG at quality 100 of the bitmap, first scaled down to fit the 600 px limits when
     * downsample is set (e.g. for a share thumbnail).
     */
    public static byte[] compressBitmap(Bitmap bitmap, boolean downsample) {
        if (downsample && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            // Scaling by the tighter ratio keeps the aspect ratio. For example, 1200 by 800 gives
            // min(0.5, 0.75) = 0.5 and a 600 by 400 bitmap.
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    public static void setGrayscale(ImageView imageView) {
        if (imageView == null)
            return;
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(f);
        // Grey means zero saturation plus alpha 128 of 255. clearGrayscale resets both.
        imageView.setAlpha(128);
    }

    public static void clearGrayscale(ImageView imageView) {
        if (imageView == null)
            return;
        imageView.setColorFilter(null);
        imageView.setAlpha(255);
    }
}
