package com.valmerix.leaderboardgroupchat;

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
 * The "Attempted by Me" tab of AttachTestActivity: the tests the user attempted, to share with the class "classId".
 */
public class AttemptedTestsFragment extends Fragment {

    public static AttemptedTestsFragment newInstance(int classId) {
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        AttemptedTestsFragment fragment = new AttemptedTestsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attach_page, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView tvDetails = view.findViewById(R.id.tvDetails);
        tvDetails.setText(getString(R.string.screens_class, args.getInt("classId")));
        return view;
    }
}
