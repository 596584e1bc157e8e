/*
 * Gives typed access to the views of the item_view_top_classes card layout, so callers can fill in
 * a title, a price, an image and three count/label pairs without looking views up themselves.
 * inflate builds the view tree from the layout and passes its root to bind. bind looks up every
 * child by id once, stops at the first one it cannot find and throws a NullPointerException naming
 * that id. Otherwise it stores them all in one instance. Callers then read the public fields and
 * place getRoot() where the card belongs.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valmerix.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Every field is final and set once by the private constructor, so an instance always mirrors the
 * views found at bind time; inflating the layout again needs a new binding.
 */
public final class ItemViewTopClassesBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RoundedImageView ivImage;

    @NonNull
    public final LinearLayout llCourseStats;

    @NonNull
    public final LinearLayout llDocuments;

    @NonNull
    public final LinearLayout llTests;

    @NonNull
    public final LinearLayout llVideos;

    @NonNull
    public final TextView tvDocumentCount;

    @NonNull
    public final TextView tvLabelDocuments;

    @NonNull
    public final TextView tvLabelTests;

    @NonNull
    public final TextView tvLabelVideos;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTestCount;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVideoCount;

    /**
     * Private so that bind is the only way to build an instance; by the time this runs, each
     * argument has already been checked for null.
     */
    private ItemViewTopClassesBinding(@NonNull CardView rootView,
            @NonNull RoundedImageView ivImage,
            @NonNull LinearLayout llCourseStats,
            @NonNull LinearLayout llDocuments,
            @NonNull LinearLayout llTests,
            @NonNull LinearLayout llVideos,
            @NonNull TextView tvDocumentCount,
            @NonNull TextView tvLabelDocuments,
            @NonNull TextView tvLabelTests,
            @NonNull TextView tvLabelVideos,
            @NonNull TextView tvPrice,
            @NonNull TextView tvTestCount,
            @NonNull TextView tvTitle,
            @NonNull TextView tvVideoCount) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llCourseStats = llCourseStats;
        this.llDocuments = llDocuments;
        this.llTests = llTests;
        this.llVideos = llVideos;
        this.tvDocumentCount = tvDocumentCount;
        this.tvLabelDocuments = tvLabelDocuments;
        this.tvLabelTests = tvLabelTests;
        this.tvLabelVideos = tvLabelVideos;
        this.tvPrice = tvPrice;
        this.tvTestCount = tvTestCount;
        this.tvTitle = tvTitle;
        this.tvVideoCount = tvVideoCount;
    }

    /**
     * Typed as CardView because bind casts the root to that class; a layout whose root is another
     * view type fails there with a ClassCastException.
     */
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemViewTopClassesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes LayoutInflater return the layout's own root instead of parent, which
        // is what bind needs, while a given parent still supplies the layout params. Attaching is
        // then done by hand, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_view_top_classes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemViewTopClassesBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so the error path below knows which view was missing;
        // for example, if tvPrice is absent, id equals R.id.tvPrice when the block is left.
        int id;
        // Each break leaves the labelled block, skipping the return and falling through to the
        // throw; lookups run in a fixed order, so only the first missing view is reported.
        missingId: {
            id = R.id.ivImage;
            RoundedImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.llCourseStats;
            LinearLayout llCourseStats = rootView.findViewById(id);
            if (llCourseStats == null) {
                break missingId;
            }

            id = R.id.llDocuments;
            LinearLayout llDocuments = rootView.findViewById(id);
            if (llDocuments == null) {
                break missingId;
            }

            id = R.id.llTests;
            LinearLayout llTests = rootView.findViewById(id);
            if (llTests == null) {
                break missingId;
            }

            id = R.id.llVideos;
            LinearLayout llVideos = rootView.findViewById(id);
            if (llVideos == null) {
                break missingId;
            }

            id = R.id.tvDocumentCount;
            TextView tvDocumentCount = rootView.findViewById(id);
            if (tvDocumentCount == null) {
                break missingId;
            }

            id = R.id.tvLabelDocuments;
            TextView tvLabelDocuments = rootView.findViewById(id);
            if (tvLabelDocuments == null) {
                break missingId;
            }

            id = R.id.tvLabelTests;
            TextView tvLabelTests = rootView.findViewById(id);
            if (tvLabelTests == null) {
                break missingId;
            }

            id = R.id.tvLabelVideos;
            TextView tvLabelVideos = rootView.findViewById(id);
            if (tvLabelVideos == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvTestCount;
            TextView tvTestCount = rootView.findViewById(id);
            if (tvTestCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVideoCount;
            TextView tvVideoCount = rootView.findViewById(id);
            if (tvVideoCount == null) {
                break missingId;
            }

            return new ItemViewTopClassesBinding((CardView) rootView, ivImage, llCourseStats,
                    llDocuments, llTests, llVideos, tvDocumentCount, tvLabelDocuments, tvLabelTests,
                    tvLabelVideos, tvPrice, tvTestCount, tvTitle, tvVideoCount);
        }
        // getResourceName turns the int id into its readable package:type/entry form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
