package com.garnofen.webapi.tjk.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The racecourses of one day. A missing list reads as empty.
 */
public class TjkCourses {

    @SerializedName("courses")
    private ArrayList<TjkCourseItem> courses = new ArrayList<>();

    public ArrayList<TjkCourseItem> getCourses() {
        return courses;
    }
}
