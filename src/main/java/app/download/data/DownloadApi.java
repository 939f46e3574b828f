package app.download.data;

import androidx.annotation.NonNull;

import app.download2.EffectResourcesRequest;

import lr.Response;

import mr.Body;
import mr.POST;
import mr.Streaming;

import op.Continuation;

import vq.ResponseBody;

public interface DownloadApi {

    /**
     * The response body is streamed rather than buffered, so the caller must read and close it.
     */
    @Streaming
    @POST(value = "files")
    Object fetchFiles(
            @Body @NonNull EffectResourcesRequest request,
            @NonNull Continuation<? super Response<ResponseBody>> continuation
    );
}
