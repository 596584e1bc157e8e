/*
 * Lists study history grouped by date. Each parent row parses its dd-MM-yy date, labels it Today
 * or Yesterday, and shows the date or range, a tests and docs summary and a per-date count. It
 * also nests a RecyclerView of the row's items through ContentListAdapter. Empty rows and Show
 * more cast the context to StudyActivity: empty rows read its showMore flag to trim the timeline,
 * and Show more calls loadPage with the next page number. Go home returns to HomeActivity with
 * CLEAR_TOP and SINGLE_TOP.
 */
package com.valmerix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activity.HomeActivity;
import com.valmerix.activity.StudyActivity;
import com.valmerix.databinding.StudyParentItemBinding;
import com.valmerix.datamodels.StudyParentModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class StudyParentAdapter extends RecyclerView.Adapter<StudyParentAdapter.StudyParentViewHolder> {

    Context context;
    List<StudyParentModel> studyParents;
    boolean isExpandable;
    SimpleDateFormat dateFormat;
    /**
     * Keyed by the same dd-MM-yy string as getDate; a missing or zero entry hides the count badge.
     */
    HashMap<String, Integer> countByDate;
    RecyclerView.LayoutManager layoutManager;
    FirebaseAnalytics analytics;
    boolean showHeaders = true;

    public StudyParentAdapter(Context context, List<StudyParentModel> studyParents,
                              boolean isExpandable, HashMap<String, Integer> countByDate,
                              FirebaseAnalytics analytics) {
        this.context = context;
        this.studyParents = studyParents;
        this.isExpandable = isExpandable;
        // Display pattern: day number and short US month name.
        dateFormat = new SimpleDateFormat("dd MMM", Locale.US);
        this.countByDate = countByDate;
        this.analytics = analytics;
    }

    @Override
    public void onBindViewHolder(StudyParentViewHolder holder, int position) {

        int pos = holder.getAdapterPosition();
        StudyParentModel studyParentModel = studyParents.get(pos);
        studyParentModel.getDate();

        // Starts as the current time, so a date that fails to parse is treated as today and gets
        // the Today label.
        Date studyDate = new Date();
        try {
            // With the two-digit yy pattern, SimpleDateFormat places the year within 80 years
            // before and 20 years after the current time.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy", Locale.US);
            studyDate = sdf.parse(studyParentModel.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String date = dateFormat.format(studyDate);
        Date yesterday = getYesterday();

        Date today = new Date();


        holder.binding.btnGoHome.setVisibility(View.GONE);
        // Compares day, month and year separately in the default time zone, so the time of day is
        // ignored; only the Today row shows Go home.
        if (today.getMonth() == studyDate.getMonth() &&
                today.getDate() == studyDate.getDate() &&
                today.getYear() == studyDate.getYear()) {
            holder.binding.tvDayLabel.setVisibility(View.VISIBLE);
            holder.binding.tvDayLabel.setText("Today");
            holder.binding.btnGoHome.setVisibility(View.VISIBLE);
        } else if (yesterday.getMonth() == studyDate.getMonth() &&
                yesterday.getDate() == studyDate.getDate() &&
                yesterday.getYear() == studyDate.getYear()) {
            holder.binding.tvDayLabel.setVisibility(View.VISIBLE);
            holder.binding.tvDayLabel.setText("Yesterday");
        } else {
            holder.binding.tvDayLabel.setVisibility(View.GONE);
        }



        holder.binding.tvDate.setText(date);
        // With a range end, the label becomes "start - end"; if the end fails to parse, the single
        // date set above stays.
        if (studyParentModel.getRangeEndDate() != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy", Locale.US);
                studyDate = sdf.parse(studyParentModel.getRangeEndDate());
                String endDate = dateFormat.format(studyDate);
                holder.binding.tvDate.setText(date + " - " + endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // Despite the names, docsTxt holds the test count and testsTxt the doc/video count; the
        // singular strings cover 0 and 1, and the plural strings apply above 1.
        String docsTxt  = studyParentModel.getTotal_tests() + " " + context.getString(R.string.test);
        String testsTxt = studyParentModel.getTotal_doc() + "  " + context.getString(R.string.doc_amp_video);

        if(studyParentModel.getTotal_tests() > 1){
            docsTxt  = studyParentModel.getTotal_tests() + " " + context.getString(R.string.tests);
        }
        if(studyParentModel.getTotal_doc() > 1){
            testsTxt = studyParentModel.getTotal_doc() + " " + context.getString(R.string.docs_amp_videos);
        }
        // When both counts are zero, the summary text is not set here; the summary is hidden below.
        if(!(studyParentModel.getTotal_tests() == 0 && studyParentModel.getTotal_doc() == 0)){
            holder.binding.tvSummary.setVisibility(View.VISIBLE);
            holder.binding.tvSummary.setText(docsTxt + " | " + testsTxt);

            // When one count is zero only the other part is shown: 2 tests and 0 docs gives just
            // the tests text, with no " | ".
            if (studyParentModel.getTotal_tests() == 0) {
                holder.binding.tvSummary.setText(testsTxt);
            }

            if (studyParentModel.getTotal_doc() == 0) {
                holder.binding.tvSummary.setText(docsTxt);
            }
        }

        // A new manager and adapter are made on every bind because a LayoutManager can belong to
        // only one RecyclerView; the field just keeps the latest one.
        layoutManager = new LinearLayoutManager(context);
        holder.binding.rvStudyList.setLayoutManager(layoutManager);
        holder.binding.rvStudyList.setAdapter(new ContentListAdapter(
                context,
                studyParents.get(position).getList(),
                analytics,
                false
        ));


        // Timeline views are reset on every bind because holders are reused; the empty-list branch
        // then hides some of them.
        holder.binding.viewEnd.setVisibility(View.GONE);
        holder.binding.viewTimeline.setVisibility(View.VISIBLE);
        holder.binding.viewBottomLine.setVisibility(View.VISIBLE);

        // With showMore false, an empty second-to-last row loses its timeline and bottom line, and
        // an empty last row swaps its timeline for viewEnd.
        if (studyParentModel.getList().size() == 0) {

            holder.binding.llCount.setVisibility(View.GONE);
            holder.binding.tvSummary.setVisibility(View.GONE);
            holder.binding.tvEmpty.setVisibility(View.VISIBLE);
            if (!((StudyActivity) context).showMore) {
                if (pos ==  studyParents.size() - 2) {
                    holder.binding.viewTimeline.setVisibility(View.GONE);
                    holder.binding.viewBottomLine.setVisibility(View.GONE);
                }
                if (pos == studyParents.size() - 1) {
                    holder.binding.viewTimeline.setVisibility(View.GONE);
                    holder.binding.viewEnd.setVisibility(View.VISIBLE);
                }
            }
        } else {

            holder.binding.llCount.setVisibility(View.GONE);
            // The null check avoids unboxing a missing map entry, which would throw.
            if (countByDate.get(studyParentModel.getDate()) != null) {
                int dateCount = countByDate.get(studyParentModel.getDate());
                if (dateCount != 0) {
                    holder.binding.llCount.setVisibility(View.VISIBLE);
                    holder.binding.tvCount.setText(dateCount + "");
                }
            }
            // The summary is hidden only when both counts are zero.
            holder.binding.tvSummary.setVisibility(studyParentModel.getTotal_tests() == 0 && studyParentModel.getTotal_doc() == 0 ? View.GONE : View.VISIBLE);

            holder.binding.tvEmpty.setVisibility(View.GONE);
        }
        if (studyParents.get(position).isShowMore()) {
            holder.binding.tvShowMore.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvShowMore.setVisibility(View.GONE);
        }

        holder.binding.btnGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentMainActivity = new Intent(context, HomeActivity.class);
                intentMainActivity.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                );
                context.startActivity(intentMainActivity);
            }
        });
        holder.binding.tvShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StudyActivity) context).loadPage(studyParents.get(pos).getPageNumber() + 1, pos);
            }
        });

    }

    @Override
    public StudyParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StudyParentItemBinding binding = StudyParentItemBinding.inflate(LayoutInflater.from(context), parent, false);

        return new StudyParentViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return studyParents.size();
    }

    class StudyParentViewHolder extends RecyclerView.ViewHolder {

        private StudyParentItemBinding binding;

        public StudyParentViewHolder(StudyParentItemBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    /**
     * Calendar subtracts one day across month and year boundaries; the time of day is kept, but
     * only day, month and year are compared.
     */
    private Date getYesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }
}
