/*
 * A text view that, after its next layout pass, rewrites its own text: either cut to maxLines
 * lines with a "Read More.." suffix, or in full with a "Read Less" suffix, and the suffix is made
 * a clickable span. The first text the view holds is kept in its tag. A tap on the span restores
 * that text, flips expanded and maxLines, and calls truncateText again, so the two forms
 * alternate. truncateText does nothing while the view's text is empty.
 */
package com.valmerix.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.valmerix.R;

public class ExpandableTextView extends AppCompatTextView {

    private final TextView textView;
    /**
     * Line limit used while the text is cut; a tap on the span switches it between 3 and -1, and
     * since no line count is at most -1, the value -1 sends layout to a branch that shows the full
     * text.
     */
    private int maxLines = 3;
    private Context context;
    /**
     * While true, the text is cut and the suffix reads "Read More.."; while false, the full text
     * is shown with "Read Less".
     */
    private boolean expanded = true;

    public ExpandableTextView(Context context) {
        super(context);
        this.context = context;
        textView = this;
        truncateText();
    }

    public void truncateText() {

        if (textView.getText().toString().isEmpty()) {
            return;
        }
        // The tag is set only once, so later calls, which see the already shortened text, still
        // restore the whole original on a tap.
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }

        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/lato_regular.ttf"));

        // Line counts exist only after layout, so the work waits for the next global layout; the
        // listener removes itself first so it runs once per call.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (textView.getLayout() != null) {
                    int lineCount = textView.getLayout().getLineCount();


                    String readMoreText = "" + (expanded ? "Read More.." : "Read Less");
                    String text;


                    if (lineCount <= maxLines) {
                        int lineEndIndex = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);
                        text = textView.getText().subSequence(0, lineEndIndex).toString();
                    } else if (expanded && maxLines > 0 && textView.getLineCount() >= maxLines) {
                        int lineEndIndex = textView.getLayout().getLineEnd(maxLines - 1);
                        text = textView.getText().subSequence(0, lineEndIndex - readMoreText.length() + 1) + " " + readMoreText;
                    } else {
                        int lineEndIndex = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);
                        text = textView.getText().subSequence(0, lineEndIndex) + " " + readMoreText;
                    }

                    textView.setText(text);

                    // LinkMovementMethod passes taps to the ClickableSpan set below; without it
                    // the suffix would not respond.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());

                    // Text that fits within maxLines keeps no suffix and gets no span.
                    if (lineCount > maxLines) {
                        textView.setText(buildReadMoreSpan(readMoreText), BufferType.SPANNABLE);
                    }

                    textView.setSelected(true);
                }
            }
        });
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textView = this;
        truncateText();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        textView = this;
        truncateText();
    }

    private SpannableStringBuilder buildReadMoreSpan(final String readMoreText) {
        SpannableStringBuilder spanableMin;
        String rmText = textView.getText().toString();
        spanableMin = new SpannableStringBuilder(rmText);
        // The span runs from the first occurrence of the suffix to the end, so it covers only the
        // suffix unless the same words already appear earlier in the text.
        if (rmText.contains(readMoreText)) {
            spanableMin.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Re-setting the same layout params requests a new layout, which fires the
                    // listener that truncateText adds.
                    textView.setLayoutParams(textView.getLayoutParams());
                    textView.setText(textView.getTag().toString(),
                            BufferType.SPANNABLE);
                    textView.invalidate();
                    maxLines = expanded ? -1 : 3;
                    expanded = !expanded;
                    truncateText();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.pure_black));
                    ds.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/lato_bold.ttf"));
                }
            }, rmText.indexOf(readMoreText), rmText.length(), 0);
        }
        return spanableMin;
    }
}
