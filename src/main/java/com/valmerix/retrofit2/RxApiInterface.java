/*
 * Declares form-posting endpoints for Retrofit to implement; RestClient builds it with a Gson
 * converter and an RxJava3 adapter, so each call sends the map's entries as url-encoded fields to
 * its path under the base URL and emits the parsed JSON body once on success, or an error.
 */
package com.valmerix.retrofit2;

import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.Educator;
import com.valmerix.datamodels.Package;
import com.valmerix.datamodels.WeeklyStreak;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app server's API as observers use it (RestClient.getNewApiInterfaceWithRxJava()): the same
 * paths as ApiInterface, each answer delivered as an Observable.
 */
public interface RxApiInterface {

    /**
     * Retrofit sends each map entry as one field and rejects a null key or value; CommonParams
     * already leaves null values out.
     */
    @FormUrlEncoded
    @POST("getStreakDataForDates")
    Observable<ArrayList<WeeklyStreak>> getStreakDataForDates(@FieldMap Map<String, String> params);

    /**
     * Emits one page of study history; isShowMore() says whether another page follows.
     */
    @FormUrlEncoded
    @POST("getStudyContent")
    Observable<CommonResponse> getStudyContent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getStudyPackages")
    Observable<ArrayList<Package>> getStudyPackages(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getTopClasses")
    Observable<List<Course>> getTopClasses(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getTopEducators")
    Observable<List<Educator>> getTopEducators(@FieldMap Map<String, String> params);
}
