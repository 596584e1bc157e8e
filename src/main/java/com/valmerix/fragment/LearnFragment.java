package com.valmerix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.valmerix.databinding.FragmentLearnBinding;

/**
 * The "Learn" tab of HomeActivity. Home passes "data" (the user id), "isSubscribed" and
 * "scrollTo", and scrolls mScroll back to the top when the tab is tapped again.
 */
public class LearnFragment extends Fragment {

    public NestedScrollView mScroll;
    private FragmentLearnBinding binding;

    public static LearnFragment getInstance(Bundle bundle) {
        LearnFragment fragment = new LearnFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLearnBinding.inflate(inflater, container, false);
        mScroll = binding.mScroll;
        return binding.getRootView();
    }
}
