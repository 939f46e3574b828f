package app.api;

import lr.z_2;

import mr.l_2;
import mr.o_2;
import mr.q;

import op.d_2;

import vq.b0_2;
import vq.e0_2;

public interface MessageApi {

  /**
   * Sends four named fields to the message endpoint. The response arrives through $completion.
   */
  @o_2("message")
  @l_2
  Object sendMessage(
      @q(value = "DeviceId") b0_2 deviceId,
      @q(value = "Token") b0_2 token,
      @q(value = "Text") b0_2 text,
      @q(value = "Platform") b0_2 platform,
      d_2<? super z_2<e0_2>> $completion
  );
}
