/*
 * Builds image slides for a ViewPager, inflating each page on demand and using the inflated view
 * itself as the page key. instantiateItem loads the image with Glide, shows or hides the caption
 * depending on the main and sub text, and adds the page to the container. destroyItem removes that
 * same view.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.datamodels.Slider;

import java.util.ArrayList;

public class SliderPagerAdapter extends PagerAdapter {

  private final ArrayList<Slider> slides;
  private final Context context;

  public SliderPagerAdapter(Context context, ArrayList<Slider> slides) {
    this.context = context;
    this.slides = slides;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself, so a page matches its key only by identity.
    return view == object;
  }

  @Override
  public int getCount() {
    if (this.slides == null) {
      return 0;
    }
    return this.slides.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    View view = layoutInflater.inflate(R.layout.item_view_slider, container, false);
    ImageView imageView = view.findViewById(R.id.ivSliderImage);
    TextView mainText = view.findViewById(R.id.tvMainText);
    TextView subText = view.findViewById(R.id.tvSubText);

    Slider slide = slides.get(position);
    // The image load is skipped when no context was given; inflation above has already used the
    // same context.
    if (context != null) {
      Glide.with(context).load(slide.getImageResource()).into(imageView);
    }
    LinearLayout texts = view.findViewById(R.id.llTextLayout);
    // Without main text the whole caption block is hidden. With main text only, it is shown as
    // typed (caps off) and the sub text is hidden. With both, the block is made visible and both
    // are set.
    if (TextUtils.isEmpty(slide.getMainText())) {
      texts.setVisibility(View.GONE);
    } else {
      if (TextUtils.isEmpty(slide.getSubText())) {
        mainText.setText(slide.getMainText());
        mainText.setAllCaps(false);
        subText.setVisibility(View.GONE);
      } else {
        texts.setVisibility(View.VISIBLE);
        mainText.setText(slide.getMainText());
        subText.setText(slide.getSubText());
      }
    }
    // The view was inflated with attachToRoot false, so it has to be added here; ViewPager expects
    // instantiateItem to attach the page it returns.
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object theObject) {
    // The key is the view returned by instantiateItem, so it can be cast back and removed
    // directly.
    container.removeView((View) theObject);
  }
}
