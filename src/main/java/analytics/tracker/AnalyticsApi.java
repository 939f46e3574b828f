package analytics.tracker;

import lr.Response;

import mr.Body;

import mr.POST;

import kotlin.coroutines.Continuation;

import sq.w_2;

import vq.ResponseBody;

/**
 * POSTs the given object as the request body to the analytics path.
 */
public interface AnalyticsApi {

    @POST("analytics")
    Object sendAnalytics(@Body w_2 jsonObject, Continuation<? super Response<ResponseBody>> continuation);
}
