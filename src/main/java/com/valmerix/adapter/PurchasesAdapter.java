/*
 * Shows a user's purchased bundles in a RecyclerView, with one PurchaseItemBinding row per entry
 * of the MyPurchasesData list. Each row shows the title, a Glide-loaded icon and an optional
 * expiry line. It also shows either a Renew or a Subscribe button, chosen by getShowRenewButton.
 * Both buttons open SubscriptionPaymentActivity with identical extras built from the purchase. Row
 * taps go to the CourseClickListener. The item count is read once in the constructor, so later
 * changes to the list do not change the number of rows.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.activity.SubscriptionPaymentActivity;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.databinding.PurchaseItemBinding;
import com.valmerix.datamodels.MyPurchasesData;

public class PurchasesAdapter extends RecyclerView.Adapter<PurchasesAdapter.PurchaseViewHolder> {

    private final Context context;
    private final MyPurchasesData purchasesData;
    private final CourseClickListener clickListener;
    private int itemCount = 0;

    public PurchasesAdapter(Context context, MyPurchasesData purchasesData, CourseClickListener clickListener) {
        this.context = context;
        this.purchasesData = purchasesData;
        // A null list gives zero rows, so onBindViewHolder never reads it.
        this.itemCount = purchasesData.getPurchasesDataList() == null ? 0 : purchasesData.getPurchasesDataList().size();
        this.clickListener = clickListener;
    }

    static class PurchaseViewHolder extends RecyclerView.ViewHolder {
        private final PurchaseItemBinding binding;

        public PurchaseViewHolder(PurchaseItemBinding binding) {

            super(
                    binding.getRoot()
            );
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(final PurchaseViewHolder holder, int i) {
        MyPurchasesData.PurchasesData purchase = purchasesData.getPurchasesDataList().get(i);
        holder.binding.tvBundleTitle.setText(purchase.getBundleTitle());
        holder.binding.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, giving the row's current position even
                // after items have moved.
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });

        // Glide.with rejects a destroyed Activity, so loading is skipped unless the context is a
        // live Activity; when skipped, the icon view keeps whatever it last showed.
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            Glide.with(context).load(purchase.getBundleIconPath())
                    .dontAnimate()
                    .placeholder(R.mipmap.no_image_icon)
                    .into(holder.binding.ivBundleIcon);
        }
        if (!TextUtils.isEmpty(purchase.getExpiryDate())) {
            holder.binding.tvExpiryDate.setText(String.format("Expires on %s", purchase.getExpiryDate()));
            // This colour is always overwritten just below: red when Renew is shown, gray
            // otherwise.
            holder.binding.tvExpiryDate.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray));
            holder.binding.tvExpiryDate.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvExpiryDate.setVisibility(View.GONE);
        }
        // Renewable purchases get red expiry text and the Renew button; all others get gray text
        // and Subscribe.
        if (purchase.getShowRenewButton()) {
            holder.binding.tvExpiryDate.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.red));
            holder.binding.btnRenew.setVisibility(View.VISIBLE);
            holder.binding.btnSubscribe.setVisibility(View.GONE);
        } else {
            holder.binding.tvExpiryDate.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray));
            holder.binding.btnRenew.setVisibility(View.GONE);
            holder.binding.btnSubscribe.setVisibility(View.VISIBLE);
        }
        holder.binding.btnRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // catId and catName go into the extras only when non-null; otherwise those keys
                // are absent.
                if (purchase.getCatId() != null) {
                    bundle.putString("catId", purchase.getCatId());
                }

                if (purchase.getCatName() != null) {
                    bundle.putString("catName", purchase.getCatName());
                }

                // The bundle id arrives as a string and is parsed here, so a non-numeric value
                // throws NumberFormatException when the button is tapped.
                bundle.putInt("bundleId", Integer.parseInt(purchase.getBundleId()));
                // courseId is "0" for ordinary bundles; for course-only bundles it carries that
                // course's id as a string.
                if (!purchase.getIsCourseOnlybundle()) {
                    bundle.putString("courseId", "0");
                } else {
                    bundle.putString("courseId", String.valueOf(purchase.getCourseIdForCourseOnlybundle()));
                }

                Intent i = new Intent(context, SubscriptionPaymentActivity.class);
                i.putExtras(bundle);
                context.startActivity(i);
            }
        });

        // Builds exactly the same extras and target as Renew; only the visible button differs.
        holder.binding.btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                if (purchase.getCatId() != null) {
                    bundle.putString("catId", purchase.getCatId());
                }

                if (purchase.getCatName() != null) {
                    bundle.putString("catName", purchase.getCatName());
                }

                bundle.putInt("bundleId", Integer.parseInt(purchase.getBundleId()));
                if (!purchase.getIsCourseOnlybundle()) {
                    bundle.putString("courseId", "0");
                } else {
                    bundle.putString("courseId", String.valueOf(purchase.getCourseIdForCourseOnlybundle()));
                }

                Intent i = new Intent(context, SubscriptionPaymentActivity.class);
                i.putExtras(bundle);
                context.startActivity(i);
            }
        });

    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent for correct layout params but leaves attaching to the
        // RecyclerView.
        return new PurchaseViewHolder(
                PurchaseItemBinding.inflate(
                        LayoutInflater.from(context),
                        viewGroup,
                        false
                )
        );
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
