/*
 * Declares the notification service endpoints for Retrofit; each returns a Call that the caller
 * enqueues or executes. Every method sends a version: 1 header and the user token in a Token
 * header. Request data goes either as query parameters or as a JSON body on POST routes. Results
 * come wrapped in BaseModel, sometimes without a type argument.
 */
package com.garnofen.webapi.notification;

import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.notification.enums.NotificationEventGroupType;
import com.garnofen.webapi.notification.model.EventGroupSubscriberPost;
import com.garnofen.webapi.notification.model.EventSubscriber;
import com.garnofen.webapi.notification.model.League;
import com.garnofen.webapi.notification.model.SubscriberPost;
import com.garnofen.webapi.notification.model.Subscription;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NotificationApi {

    @Headers({
            "version: 1"
    })
    @POST("/Notification/AddLeagues")
    Call<BaseModel> addLeagues(@Header("Token") String token, @Query("deviceId") String deviceId, @Body List<String> leagues);

    @Headers({
            "version: 1"
    })
    @GET("/Notification/DeleteDeviceSubscription")
    Call<BaseModel> deleteDeviceSubscription(@Header("Token") String token, @Query("deviceId") String deviceId, @Query("subscriptionId") String subscriptionId);

    @Headers({
            "version: 1"
    })
    @GET("/Notification/GetDeviceSubscriptions")
    Call<BaseModel<List<Subscription>>> getDeviceSubscriptions(@Header("Token") String token, @Query("deviceId") String deviceId);

    @Headers({
            "version: 1"
    })
    @POST("/Notification/AddSubscriber")
    Call<BaseModel<Boolean>> addSubscriber(@Header("Token") String token, @Body SubscriberPost model);

    @Headers({
            "version: 1"
    })
    @POST("/Notification/RemoveSubscriber")
    Call<BaseModel<Boolean>> removeSubscriber(@Header("Token") String token, @Body SubscriberPost model);

    @Headers({
            "version: 1"
    })
    @GET("/Notification/GetLeaguesByDeviceId")
    Call<BaseModel<List<League>>> getLeaguesByDeviceId(@Header("Token") String token, @Query("deviceId") String deviceId);

    @Headers({
            "version: 1"
    })
    @POST("/Notification/SetEventGroupSubscriberStatus")
    Call<BaseModel<Boolean>> setEventGroupSubscriberStatus(@Header("Token") String token, @Body EventGroupSubscriberPost model);

    @Headers({
            "version: 1"
    })
    @GET("/Notification/GetMemberGroupSubscriber")
    Call<BaseModel<List<EventSubscriber>>> getMemberGroupSubscribers(@Header("Token") String token, @Query("eventGroup") NotificationEventGroupType notificationEventGroupType);

    @Headers({
            "version: 1"
    })
    @GET("/Notification/AddDeviceSubscription")
    Call<BaseModel> addDeviceSubscription(@Header("Token") String token, @Query("deviceId") String deviceId,@Query("subscriptionId") String subscriptionId);


    @Headers({
            "version: 1"
    })
    @GET("/Notification/RegisterDevice")
    Call<BaseModel> registerDevice(@Header("Token") String token, @Query("uniqueIdentifierId") String uniqueIdentifierId,@Query("udId") String udId,@Query("memberId") String memberId,@Query("type") int type);

    @Headers({
            "version: 1"
    })
    @GET("/Notification/UpdateSubscription")
    Call<BaseModel> updateSubscription(@Query("deviceId") String deviceId, @Header("Token") String token, @Query("newToken") String newToken);
}
