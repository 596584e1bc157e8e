/*
 * Holds selection state that every subclass shares through static fields: a mode flag and a list
 * of selected course ids. Setting mode 0 clears every selected id, and removeCourse drops one
 * course's id.
 */
package com.valmerix.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.Course;

import java.util.ArrayList;

public abstract class CourseSelectionAdapter extends RecyclerView.Adapter{

    private static int selectionMode = 0;

    private static final ArrayList<String> selectedCourseIds = new ArrayList<>();

    public static void removeCourse(Course course){
        if(selectedCourseIds.size() == 0){
            return;
        }
        else{
            selectedCourseIds.remove(course.getCourseId());
        }
    }

    public static void setSelectionMode(int mode){
        selectionMode = mode;
        if(selectionMode == 0){
            selectedCourseIds.clear();
        }
    }

}
