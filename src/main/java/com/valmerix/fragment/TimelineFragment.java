/*
 * Shows a profile tab whose only content is one text line: a string resource formatted with the
 * "userId" argument.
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
 * The "Timeline" tab of a profile. NewProfileActivity passes its bundle with "userId",
 * "joining_date" and "isFromNewActivity".
 */
public class TimelineFragment extends Fragment {

    /**
     * The caller's bundle becomes the fragment's arguments as it is, so the framework can hand it
     * back when it recreates the fragment.
     */
    public static TimelineFragment newInstance(Bundle bundle) {
        TimelineFragment fragment = new TimelineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);
        // A fragment built without arguments gets an empty bundle here, so the text falls back to
        // an empty userId instead of failing on null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView tvDetails = view.findViewById(R.id.tvDetails);
        tvDetails.setText(getString(R.string.screens_user, args.getString("userId", "")));
        return view;
    }
}
