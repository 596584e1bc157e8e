/*
 * Fills a grid of day cells, one for each entry of dates. Each cell's streak data is looked up in
 * the map by the same key. Each bind sets the day number, the met or missed colour and the today
 * mark, all from that single lookup.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valmerix.R;
import com.valmerix.datamodels.WeeklyStreak;

import java.util.ArrayList;
import java.util.Map;

/**
 * One cell per date key, in the order of the keys. A day with at least 600 seconds of reading
 * (the 10-minute streak goal) is coloured as met, and today's cell is marked.
 */
public class StreakCalendarAdapter extends RecyclerView.Adapter<StreakCalendarAdapter.DayHolder> {

    private final Activity activity;
    private final Map<String, WeeklyStreak> streaks;
    private final ArrayList<String> dates;

    public StreakCalendarAdapter(Activity activity, Map<String, WeeklyStreak> streaks, ArrayList<String> dates,
                                 FirebaseAnalytics analytics) {
        this.activity = activity;
        this.streaks = streaks;
        this.dates = dates;
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_streak_calendar_day, parent, false);
        return new DayHolder(view);
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        String date = dates.get(position);
        // A date with no map entry gives null. Such a day shows as missed and not today.
        WeeklyStreak streak = streaks.get(date);
        // Keys are yyyy-MM-dd, so the day of the month is the last part.
        holder.dayText.setText(String.valueOf(Integer.parseInt(date.substring(date.lastIndexOf('-') + 1))));
        // Read time is held as a string of seconds, and a null or empty value counts as 0.
        // Example: "599" is shown as missed and "600" as met.
        long readSeconds = streak != null && !TextUtils.isEmpty(streak.getReadTime()) ? Long.parseLong(streak.getReadTime()) : 0;
        // Both branches set a colour because a recycled cell would otherwise keep its previous
        // background.
        if (readSeconds >= 600) {
            holder.dayText.setBackgroundColor(ContextCompat.getColor(activity, R.color.streak_met_day));
        } else {
            holder.dayText.setBackgroundColor(ContextCompat.getColor(activity, R.color.streak_missed_day));
        }
        // INVISIBLE keeps the mark's space, so every cell keeps the same layout whether or not it
        // is today.
        holder.todayMark.setVisibility(streak != null && streak.isToday ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView dayText;
        final View todayMark;

        DayHolder(View view) {
            super(view);
            dayText = view.findViewById(R.id.tvDay);
            todayMark = view.findViewById(R.id.viewToday);
        }
    }
}
