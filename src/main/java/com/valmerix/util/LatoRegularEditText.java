/*
 * An edit text that sets the Lato Regular typeface from assets in each of its constructors.
 */
package com.valmerix.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class LatoRegularEditText extends AppCompatEditText {
    public LatoRegularEditText(@NonNull Context context) {
        super(context);
        applyFont(context);
    }

    /**
     * Runs after super, so this typeface replaces any typeface set by styling; there is no
     * fallback, so if the asset cannot be loaded, the exception from createFromAsset leaves the
     * constructor and the view is not created.
     */
    private void applyFont(Context context) {
        Typeface typeFace;
        typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/lato_regular.ttf");
        setTypeface(typeFace);
    }

    public LatoRegularEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public LatoRegularEditText(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }
}
