/*
 * Adapts an untyped done call into the FunctionCallback's typed done method.
 */
package com.parse;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(
   kind = 7,
   versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442"
)
public final class FunctionCallback$_CC<T> {
   public static void $default$done(FunctionCallback callback, Object object, Throwable error) {
      // The result is passed on uncast because the callback accepts any object, so only the error
      // is cast.
      callback.done(object, (ParseException)error);
   }
}
