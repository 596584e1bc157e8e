/*
 * A Picasso transformation that centre-crops the bitmap to a square, then paints it through a
 * shader as a circle onto a new transparent bitmap. It recycles each intermediate bitmap it no
 * longer needs.
 */
package com.valmerix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops a profile picture to the largest centred circle.
 */
public class ProfileImageTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // E.g. a 400x300 source gives size 300, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return source itself when the crop covers the whole bitmap, so source
        // is recycled only when a copy was made; Picasso expects the input to be recycled whenever
        // a new bitmap is returned.
        if (squared != source) {
            source.recycle();
        }
        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        new Canvas(circle).drawCircle(radius, radius, radius, paint);
        squared.recycle();
        return circle;
    }

    @Override
    public String key() {
        // Picasso uses this in its cache key, and it is the same for every use of this
        // transformation.
        return "profile_circle";
    }
}
