/*
 * newInstance packs four arguments into the fragment's Bundle, and onCreateView reads them back to
 * fill the name and the two formatted counts. Only the arguments feed the view, and the fragment
 * makes no network or cache call.
 */
package com.valmerix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valmerix.R;

/**
 * The "Comparison" tab of another learner's profile in NewProfileActivity: that user's name and
 * follower counts.
 */
public class ComparisonFragment extends Fragment {

    /**
     * The values go in the arguments Bundle rather than fields, so they survive when the fragment
     * manager re-creates the fragment.
     */
    public static ComparisonFragment newInstance(String userId, String name, long followers, long following) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("name", name);
        args.putLong("followers", followers);
        args.putLong("following", following);
        ComparisonFragment fragment = new ComparisonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comparison, container, false);
        // The empty Bundle fallback lets a fragment made without newInstance show an empty name
        // and counts of 0 instead of throwing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvFollowers = view.findViewById(R.id.tvFollowers);
        TextView tvFollowing = view.findViewById(R.id.tvFollowing);
        tvName.setText(args.getString("name", ""));
        // Each count fills its format string's placeholder as a long. For example, followers 12
        // makes the screens_followers text show 12.
        tvFollowers.setText(getString(R.string.screens_followers, args.getLong("followers")));
        tvFollowing.setText(getString(R.string.screens_following, args.getLong("following")));
        return view;
    }
}
