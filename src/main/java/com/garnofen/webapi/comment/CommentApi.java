/*
 * Retrofit declarations for event comments: member comments, editor comments, the outcome list,
 * and creating a member comment. Each call sends version: 1 and wraps its data in BaseModel. Only
 * creating a comment and reading outcomes send the Token header.
 */
package com.garnofen.webapi.comment;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.comment.model.EditorComment;
import com.garnofen.webapi.kupondas.model.CommentOutcomeModelV2;
import com.garnofen.webapi.mpi.model.Comment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommentApi {

    /**
     * Paths here have no leading slash, so Retrofit resolves them relative to the base URL's path
     * rather than from its host root.
     */
    @GET("Comment/GetMemberCommentsV2")
    @Headers("version: 1")
    Call<BaseModel<ArrayList<Comment>>> getMemberComments(@Query("code") int eventCode);

    @Headers("version: 1")
    @POST("Comment/CreateMemberCommentV2")
    Call<BaseModel<Comment>> createMemberComment(@Header("Token") String token, @Body Comment commentRequestModel);

    @GET("Comment/GetOutcomeListV2")
    @Headers("version: 1")
    Call<BaseModel<List<CommentOutcomeModelV2>>> getOutcomeList(@Header("Token") String token , @Query("code") Integer eventCode);


    @GET("Comment/GetEditorCommentsV2")
    @Headers("version: 1")
    Call<BaseModel<List<EditorComment>>> getEditorComments(@Query("code") int eventCode);

}
