/*
 * Checks how SliderPagerAdapter builds an intro page from a Slider. page() wraps one slide in a
 * list, instantiates position 0 into a FrameLayout and confirms the adapter added the view to the
 * container itself. The tests cover three slides: one with both texts, one with a null sub text,
 * and one with an empty main text. Each checks which text views end up shown or hidden.
 */
package com.valmerix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.valmerix.R;
import com.valmerix.datamodels.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The intro pages: which texts a page shows depends on which texts its slide has. */
@RunWith(RobolectricTestRunner.class)
public class SliderPagerAdapterTest {
    /**
     * Pages are inflated with the app theme wrapped around the application, so theme attributes
     * used by the page layout resolve.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * instantiateItem returns Object; the cast and assertSame check that the returned view is the
     * one placed as the container's first child.
     */
    private View page(Slider slide) {
        ArrayList<Slider> slides = new ArrayList<>();
        slides.add(slide);
        FrameLayout container = new FrameLayout(context);
        View page = (View) new SliderPagerAdapter(context, slides).instantiateItem(container, 0);
        assertSame(page, container.getChildAt(0));
        return page;
    }

    @Test
    public void aSlideWithBothTextsShowsBoth() {
        View page = page(new Slider(R.drawable.slide_image_1, "Main", "Sub"));

        assertEquals("Main", ((TextView) page.findViewById(R.id.tvMainText)).getText().toString());
        assertEquals("Sub", ((TextView) page.findViewById(R.id.tvSubText)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvSubText).getVisibility());
    }

    @Test
    public void aSlideWithOnlyMainTextHidesTheSubTextAndDropsCaps() {
        // A null sub text hides the sub view with GONE and turns off all-caps on the main text.
        View page = page(new Slider(R.drawable.slide_image_1, "Main", null));

        TextView mainText = page.findViewById(R.id.tvMainText);
        assertFalse(mainText.isAllCaps());
        assertEquals(View.GONE, page.findViewById(R.id.tvSubText).getVisibility());
    }

    @Test
    public void aSlideWithoutMainTextHidesTheTextBlock() {
        // The main text is empty rather than null, and the whole llTextLayout block is hidden even
        // though a sub text is present.
        View page = page(new Slider(R.drawable.slide_image_1, "", "Sub"));

        assertEquals(View.GONE, page.findViewById(R.id.llTextLayout).getVisibility());
    }
}
