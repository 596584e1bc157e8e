package com.valmerix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valmerix.R;
import com.valmerix.adapter.HomePagerAdapter;
import com.valmerix.datamodels.UserData;
import com.valmerix.util.UserSession;

/**
 * The "Profile" tab of HomeActivity: the signed-in user's name and level over the Analysis and
 * Timeline pages, as NewProfileActivity shows one's own profile. Home passes "data" (the user id),
 * expands appBarLayout, picks a page of viewPager ("profile_tab_index"), writes a new level into
 * tvLevel and calls refreshData.
 */
public class ProfileFragment extends Fragment {

    public AppBarLayout appBarLayout;
    public ViewPager viewPager;
    public TextView tvLevel;
    private TextView tvUserName;

    public static ProfileFragment newInstance(Bundle bundle) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        viewPager = view.findViewById(R.id.viewPager);
        tvLevel = view.findViewById(R.id.tvLevel);
        tvUserName = view.findViewById(R.id.tvUserName);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);

        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        UserData userData = UserSession.getInstance(requireContext()).getUserData();
        Bundle bundle = new Bundle();
        bundle.putString("userId", args.getString("data", ""));
        bundle.putString("joining_date", userData != null ? userData.getRegisteredDateTime() : "");
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager());
        adapter.addFragment(AnalysisFragment.newInstance(bundle), getString(R.string.screens_analysis));
        adapter.addFragment(TimelineFragment.newInstance(bundle), getString(R.string.screens_timeline));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        refreshData();
        return view;
    }

    /**
     * Shows the user's name and the level HomeActivity keeps in the "user_level" preferences.
     */
    public void refreshData() {
        if (tvLevel == null || getContext() == null) {
            return;
        }
        UserData userData = UserSession.getInstance(getContext()).getUserData();
        tvUserName.setText(userData != null ? userData.getName() : "");
        int level = getContext().getSharedPreferences("user_level", Context.MODE_PRIVATE).getInt("user_level", 0);
        tvLevel.setText(String.valueOf(level));
    }
}
