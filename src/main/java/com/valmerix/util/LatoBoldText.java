/*
 * A text view that sets the Lato Bold typeface in each constructor, loading it from assets and
 * falling back to a font resource.
 */
package com.valmerix.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.valmerix.R;

public class LatoBoldText extends AppCompatTextView {
    public LatoBoldText(@NonNull Context context) {
        super(context);
        applyFont(context);
    }

    /**
     * Runs after super, so this typeface replaces any typeface the inherited styling set.
     */
    private void applyFont(Context context) {
        Typeface typeFace;
        try {
            typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/lato_bold.ttf");
        } catch (Exception e) {
            typeFace = ResourcesCompat.getFont(context, R.font.lato_bold);
        }
        setTypeface(typeFace);
    }

    public LatoBoldText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public LatoBoldText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }
}
