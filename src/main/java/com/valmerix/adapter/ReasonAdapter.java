/*
 * Shows a list of Reason entries in a RecyclerView, each row pairing an image resource id with a
 * statement converted through AppUtils.toSpanned. Holders look up their text, image and root views
 * once at creation, and binding only reads the Reason at the given position. Item ids are the
 * positions themselves, so they stay stable only while the list order does not change.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.datamodels.Reason;
import com.valmerix.util.AppUtils;

import java.util.ArrayList;

public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {

    private Activity activity;
    private ArrayList<Reason> reasons;

    public ReasonAdapter(Activity activity, ArrayList<Reason> reasons) {
        this.activity = activity;
        this.reasons = reasons;
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        Reason reason = reasons.get(position);
        // getImage is used as a drawable resource id, so it must hold a valid resource id.
        holder.image.setImageResource(reason.getImage());
        holder.text.setText(AppUtils.toSpanned(reason.getStatement()));
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.item_view_reason, parent, false);
        return new ReasonViewHolder(view);
    }

    static class ReasonViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image;
        RelativeLayout rootLayout;

        ReasonViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tvText);
            image = itemView.findViewById(R.id.ivImage);
            rootLayout = itemView.findViewById(R.id.rlRoot);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
