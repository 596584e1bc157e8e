package com.valmerix.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A clickable span in the link colour, underlined only when asked.
 */
public abstract class CustomClickableSpan extends ClickableSpan {
    private final boolean underline;

    public CustomClickableSpan(boolean underline) {
        this.underline = underline;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(underline);
    }
}
