package app.neuralnet;

import lr.z_2;

import mr.a_2;
import mr.o_2;
import mr.w_2;

import op.Continuation;

import vq.ResponseBody;

public interface FilesService {

    @o_2("files")
    @w_2
    Object fetchFiles(@a_2 NNModelResourcesRequest request, Continuation<? super z_2<ResponseBody>> continuation);
}
