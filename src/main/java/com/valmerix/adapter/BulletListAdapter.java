/*
 * Shows a list of text statements in a RecyclerView, one row per string, each converted through
 * AppUtils.toSpanned before display. onCreateViewHolder inflates the row layout and the holder
 * caches its text and bullet views once. onBindViewHolder then fills those views for each
 * position. When the list holds exactly one statement, the bullet image is hidden, so a lone
 * statement appears as plain text rather than as a one-item bulleted list.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.util.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class BulletListAdapter extends RecyclerView.Adapter<BulletListAdapter.BulletViewHolder> {

    private Context context;
    private List<String> statements;
    private FirebaseAnalytics analytics;

    public BulletListAdapter(Context context, List<String> statements) {
        this.context = context;
        this.statements = statements;
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onBindViewHolder(final BulletViewHolder holder, final int position) {

        // Visibility is set in both branches so that a recycled holder never keeps the bullet
        // state from an earlier bind.
        if(statements.size() == 1){
            holder.bullet.setVisibility(View.GONE);
            holder.description.setText(AppUtils.toSpanned(statements.get(position)));
        }else {
            holder.bullet.setVisibility(View.VISIBLE);
            holder.description.setText(AppUtils.toSpanned(statements.get(position)));
        }
    }

    @Override
    public BulletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_bullet_list_why_package, parent, false);
        return new BulletViewHolder(view);
    }

    static class BulletViewHolder extends RecyclerView.ViewHolder {
        TextView description;
        ImageView bullet;

        public BulletViewHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.tvDescription);
            bullet = itemView.findViewById(R.id.ivBullet);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return statements == null ? 0 : statements.size();
    }
}
