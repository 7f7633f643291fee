package com.garnofen.webapi.comment.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.basemodel.iddaa.BaseOutcomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An editor's comment on a live event, with the outcome the editor suggests (the first of
 * outcomes).
 */
public class EditorComment {

    @SerializedName("comment")
    private String comment;

    @SerializedName("userName")
    private String userName;

    @SerializedName("profilImageUri")
    private String profileImageUri;

    @SerializedName("outcomes")
    private List<BaseOutcomeModel> outcomes = new ArrayList<>();

    public String getComment() {
        return comment;
    }

    public List<BaseOutcomeModel> getOutcomes() {
        return outcomes;
    }

    public String getProfileImageUri() {
        return profileImageUri;
    }

    public String getUserName() {
        return userName;
    }
}
