/*
 * Adapts an untyped done call that carries only an error into the RequestPasswordResetCallback's
 * typed done method.
 */
package com.parse;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(
   kind = 7,
   versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442"
)
public final class RequestPasswordResetCallback$_CC {
   public static void $default$done(RequestPasswordResetCallback callback, Throwable error) {
      // There is no result value here, so only the error is cast to ParseException.
      callback.done((ParseException)error);
   }
}
