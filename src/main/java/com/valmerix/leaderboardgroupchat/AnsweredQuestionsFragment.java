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
 * The "Answered by Me" tab of AttachQuestionActivity: the questions the user answered, to share with the class "classId".
 */
public class AnsweredQuestionsFragment extends Fragment {

    public static AnsweredQuestionsFragment newInstance(int classId) {
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        AnsweredQuestionsFragment fragment = new AnsweredQuestionsFragment();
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
