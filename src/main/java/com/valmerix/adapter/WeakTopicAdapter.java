/*
 * Lists weak topics, each row showing a rank number, the topic name and an "Incorrect - x/y" line.
 * A practice button opens TestActivity and a learn button opens SubCourseActivity. screenSource is
 * fixed at construction and only selects which analytics event name a tap logs; values other than
 * 1 and 2 log nothing. Click listeners capture the WeakTopic bound at that time, so a tap always
 * acts on the topic the row showed when it was bound.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.SubCourseActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.datamodels.WeakTopic;
import com.valmerix.util.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class WeakTopicAdapter extends RecyclerView.Adapter<WeakTopicAdapter.WeakTopicViewHolder> {

    private final Context context;
    private final ArrayList<WeakTopic> topics;
    private final int screenSource;
    private final FirebaseAnalytics analytics;

    public WeakTopicAdapter(Context context, ArrayList<WeakTopic> topics, int screenSource) {
        this.context = context;
        this.screenSource = screenSource;
        this.topics = topics;
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Wraps the whole string in a SpannableString and colours the characters from start up to
     * end-1 with incorrect_red. SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from spreading to text
     * inserted at either edge.
     */
    private void setColorSpan(String topic, int start, int end, TextView tvTitle) {

        Spannable spannable = new SpannableString(topic);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.incorrect_red)),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    static class WeakTopicViewHolder extends RecyclerView.ViewHolder {
        private TextView iconText;
        private TextView title, subTitle;
        private TextView practiceView, learnView;

        public WeakTopicViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            learnView = itemView.findViewById(R.id.tvLearn);
            practiceView = itemView.findViewById(R.id.tvPractice);
            subTitle = itemView.findViewById(R.id.tvSubTitle);
            iconText = itemView.findViewById(R.id.tvIconImage);
        }
    }

    @Override
    public void onBindViewHolder(final WeakTopicViewHolder holder, int position) {
        final WeakTopic topic = topics.get(position);
        // The total counts answered questions only and leaves unattempted ones out, so 3 correct
        // and 2 incorrect give 5.
        int total = topic.getCorrect() + topic.getInCorrect();
        // Turns the zero-based position into a one-based rank; reassigning the parameter does not
        // affect RecyclerView. Ranks up to 9 get a leading zero, so position 0 becomes "01", while
        // "12" is used as it is. The span starts at index 1, leaving the first character
        // uncoloured: "01" colours "1" and "12" colours "2".
        position++;
        if (position <= 9) {
            String pos = "0" + position;
            setColorSpan(pos, 1, pos.length(), holder.iconText);
        } else {
            String pos = position + "";
            setColorSpan(pos, 1, pos.length(), holder.iconText);
        }

        String title = topic.getTopicName();
        // The Spanned result is concatenated into a plain String, e.g. 2 incorrect out of 5 gives
        // "Incorrect - 2/5".
        String subTitle = "" + AppUtils.toSpanned("Incorrect - " +
                topic.getInCorrect() + "/" + total);
        holder.title.setText(title);
        holder.subTitle.setText(subTitle);

        // Counts both incorrect and unattempted questions, so 2 incorrect and 4 unattempted give
        // "Practice Test\n6 questions".
        String practiceTestString = "Practice Test" + "\n" + (topic.getInCorrect() + topic.getUnAttempted()) + " questions";
        holder.practiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1: learning screen, 2: profile screen
                switch (screenSource) {
                    case 1:
                        analytics.logEvent("LearnScr_improve_weakness_practice_test", null);
                        break;
                    case 2:
                        analytics.logEvent("MyProfile_improve_weakness_practice_test", null);
                        break;
                }
                Intent intent = new Intent(context, TestActivity.class);
                intent.putExtra("name", topic.getTopicName());
                // The topic id goes out as a string extra next to the topic name.
                intent.putExtra("topicId", String.valueOf(topic.getTopicId()));
                context.startActivity(intent);
            }
        });

        int vidCount = topic.getVidCount();
        int docCount = topic.getDocCount();

        // The learn button is visible whenever either count is nonzero. INVISIBLE, rather than
        // GONE, keeps its layout space when both counts are zero.
        if (docCount != 0 && vidCount != 0) {
            holder.learnView.setVisibility(View.VISIBLE);
        } else if (vidCount != 0) {
            holder.learnView.setVisibility(View.VISIBLE);
        } else if (docCount != 0) {
            holder.learnView.setVisibility(View.VISIBLE);
        } else {
            holder.learnView.setVisibility(View.INVISIBLE);
        }

        holder.learnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (screenSource) {
                    case 1:
                        analytics.logEvent("LearnScr_improve_weakness_learn_again", null);
                        break;
                    case 2:
                        analytics.logEvent("MyProfile_improve_weakness_learn_again", null);
                        break;
                }
                final Bundle bundle = new Bundle();
                // The topic id is passed as courseId and the parent id as baseCourseId, both as
                // strings, with isEnrolled always set to true.
                bundle.putString("courseId", String.valueOf(topic.getTopicId()));
                bundle.putString("baseCourseId", String.valueOf(topic.getTopicParentId()));
                bundle.putBoolean("isEnrolled", true);
                Intent intent = new Intent(context, SubCourseActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public WeakTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_weak_topic, parent, false);
        return new WeakTopicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return topics == null ? 0 : topics.size();
    }
}
