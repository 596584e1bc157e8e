/*
 * Fills ranking rows (image, name, rank, value) from one ClassTestDetails object, choosing among
 * its top-scorer, most-accurate and low-performing lists. The choice depends on the isTopScorers
 * flag and on category, which is compared with "Marks" and "Accuracy". getItemCount and
 * onBindViewHolder each make this choice on their own, so a change to one branch must be matched
 * in the other. Each branch loads the user image with Glide, or falls back to showPlaceholder when
 * there is no URL or no activity.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valmerix.R;
import com.valmerix.databinding.ClassTestDetailsItemBinding;
import com.valmerix.datamodels.ClassTestDetails;

public class ClassTestDetailsAdapter extends RecyclerView.Adapter<ClassTestDetailsAdapter.ClassTestDetailsHolder> {

    /**
     * Used only as the Glide context; when it is null, each row shows the placeholder.
     */
    private Activity activity;
    private ClassTestDetails details;
    /**
     * Compared with equals, so it must not be null whenever details is set.
     */
    private String category;
    private boolean isTopScorers;

    public ClassTestDetailsAdapter(Activity activity, ClassTestDetails details, String category, boolean isTopScorers) {
        this.activity = activity;
        this.details = details;
        this.category = category;
        this.isTopScorers = isTopScorers;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The count comes from the list that matches the category (top scorers for "Marks" only in
        // the top-scorers list). Any other category, or an empty matching list, falls back to the
        // low-performing list size, and to 0 when that list is
        // null or empty.
        if (details == null) {
            return 0;
        }
        // For example, isTopScorers true, "Marks" and 5 top scorers give 5 rows, and "Accuracy"
        // with 3 accurate users gives 3 rows.
        if (isTopScorers && category.equals("Marks") && details.getTopScorer() != null && details.getTopScorer().size() != 0) {
            return details.getTopScorer().size();
        } else if (category.equals("Accuracy") && details.getMostAcurate() != null && details.getMostAcurate().size() != 0){
            return details.getMostAcurate().size();
        } else{
            if(details.getLowPerformingStudents() != null && details.getLowPerformingStudents().size() != 0){
                return details.getLowPerformingStudents().size();
            }else{
                return 0;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ClassTestDetailsHolder holder, final int position) {

        // When no branch below matches, the recycled holder keeps the text and image it showed
        // before.
        if (details != null) {

            if(isTopScorers && category.equals("Marks") && details.getTopScorer() != null && details.getTopScorer().size() != 0){
                ClassTestDetails.TopScorerBean topScorerBean = details.getTopScorer().get(position);
                // Spaces in the image URL become "+" before loading. With an empty URL no load
                // starts and the image view shows the placeholder.
                if(activity != null && !TextUtils.isEmpty(topScorerBean.getUserImg())) Glide.with(activity).load(topScorerBean.getUserImg().replace(" ", "+")).placeholder(R.mipmap.user_icon_placeholder).into(holder.binding.imageView);
                else showPlaceholder(holder);
                holder.binding.nameView.setText(topScorerBean.getUserName());
                holder.binding.rankView.setText(String.valueOf(topScorerBean.getRank()));
                holder.binding.scoreView.setText(String.valueOf(topScorerBean.getScore()));
            }else if(isTopScorers && category.equals("Accuracy") && details.getMostAcurate() != null && details.getMostAcurate().size() != 0){
                ClassTestDetails.MostAcurateBean mostAcurate = details.getMostAcurate().get(position);
                if(activity != null && !TextUtils.isEmpty(mostAcurate.getUserImg())) Glide.with(activity).load(mostAcurate.getUserImg().replace(" ","+")).placeholder(R.mipmap.user_icon_placeholder).into(holder.binding.imageView);
                else showPlaceholder(holder);
                holder.binding.nameView.setText(mostAcurate.getUserName());
                holder.binding.rankView.setText(String.valueOf(mostAcurate.getRank()));
                holder.binding.scoreView.setText(String.valueOf(mostAcurate.getAccuracy()));
            }else if(!isTopScorers && category.equals("Marks") && details.getLowPerformingStudents() != null && details.getLowPerformingStudents().size() != 0){
                ClassTestDetails.LowPerformingStudentsBean lowPerformingStudent = details.getLowPerformingStudents().get(position);
                if(activity != null && !TextUtils.isEmpty(lowPerformingStudent.getUserImg())) Glide.with(activity).load(lowPerformingStudent.getUserImg().replace(" ", "+")).placeholder(R.mipmap.user_icon_placeholder).into(holder.binding.imageView);
                else showPlaceholder(holder);
                holder.binding.nameView.setText(lowPerformingStudent.getUserName());
                holder.binding.rankView.setText(String.valueOf(lowPerformingStudent.getRank()));
                holder.binding.scoreView.setText(String.valueOf(lowPerformingStudent.getScore()));
            }

        }
    }

    /**
     * Clears any pending Glide request first, so a slow load for a recycled holder cannot replace
     * the placeholder afterwards.
     */
    private void showPlaceholder(ClassTestDetailsHolder holder) {
        Glide.with(holder.binding.imageView).clear(holder.binding.imageView);
        holder.binding.imageView.setImageResource(R.mipmap.user_icon_placeholder);
    }

    @NonNull
    @Override
    public ClassTestDetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ClassTestDetailsItemBinding binding = ClassTestDetailsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ClassTestDetailsHolder(binding);
    }

    public static class ClassTestDetailsHolder extends RecyclerView.ViewHolder {

        private ClassTestDetailsItemBinding binding;

        public ClassTestDetailsHolder(ClassTestDetailsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
