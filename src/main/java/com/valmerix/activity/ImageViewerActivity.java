/*
 * Stacks the images from the "image_list" URLs vertically, one full-width ImageView per URL, each
 * loaded by Glide; with no list the screen stays empty.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valmerix.R;

import java.util.ArrayList;

/**
 * Shows the images of "image_list", the image URLs that AppUtils.openImageViewer found in a text,
 * one under the other.
 */
public class ImageViewerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        LinearLayout llImages = findViewById(R.id.llImages);
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("image_list");
        if (imageList == null) {
            return;
        }
        for (String imageUrl : imageList) {
            ImageView imageView = new ImageView(this);
            // With wrap_content height, adjusting bounds lets each image's height follow its
            // aspect ratio at full width.
            imageView.setAdjustViewBounds(true);
            llImages.addView(imageView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Glide.with(this) ties each load to this activity's lifecycle.
            Glide.with(this).load(imageUrl).into(imageView);
        }
    }
}
