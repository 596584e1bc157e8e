/*
 * Feeds a ViewPager2 banner slider that never runs out of pages. Each page inflates
 * slide_item_container, loads the banner image with Glide (falling back to background_drawable on
 * error) and reports taps to the CourseClickListener. When the page two before the end is bound,
 * the autoScroll Runnable is posted to the pager; it appends the list to itself and refreshes. The
 * list passed to the constructor is the one that grows, so the caller's list object grows with it.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.BannerAd;
import com.valmerix.util.DebugLog;

import java.util.List;

public class BannerSliderAdapter extends RecyclerView.Adapter<BannerSliderAdapter.BannerViewHolder> {

    private List<BannerAd> banners;
    private ViewPager2 pager;
    Context context;
    CourseClickListener clickListener;

    class BannerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        BannerViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.imageSlide);
        }

        private void onBannerClick(View v) {
            // getAdapterPosition is read at tap time, so the position reported is the page's
            // current one, not the one it had when bound.
            clickListener.onItemClick(v, getAdapterPosition());
        }

        void bind(BannerAd banner) {
            // A null image skips Glide entirely, so a recycled page keeps the previous banner's
            // image.
            if (banner.getImage() != null) {
                Glide.with(context).load(banner.getImage()).error(R.drawable.background_drawable).into(imageView);
             }
            imageView.setOnClickListener(v -> onBannerClick(v));
            DebugLog.log("eeee",banner.getImage()+"");
        }
    }

    // Duplicates the banner list so the slider can keep scrolling
    private Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // Runs later on the pager's message queue, so the list grows and notifyDataSetChanged
            // is called outside the bind in progress.
            banners.addAll(banners);
            DebugLog.log("sli","size"+banners.size());
            notifyDataSetChanged();
        }
    };


    public BannerSliderAdapter(List<BannerAd> banners, ViewPager2 pager, Context context, CourseClickListener clickListener) {
        this.banners = banners;
        this.pager = pager;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public BannerSliderAdapter.BannerViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new BannerViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.slide_item_container, viewGroup, false
                )
        );
    }

    @Override
    public void onBindViewHolder(BannerSliderAdapter.BannerViewHolder bannerViewHolder, int position) {

        bannerViewHolder.bind(banners.get(position));
        // Nearing the end of the list, the list is doubled so the pager can keep going.
        if (position == banners.size() - 2)
            pager.post(autoScroll);
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }
}
