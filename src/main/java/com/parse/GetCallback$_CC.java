/*
 * Adapts an untyped done call into the GetCallback's typed done method for a single ParseObject.
 */
package com.parse;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(
   kind = 7,
   versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442"
)
public final class GetCallback$_CC<T extends ParseObject> {
   public static void $default$done(GetCallback callback, Object object, Throwable error) {
      // The cast is to ParseObject, not to T, so the exact subclass is not checked here.
      callback.done((ParseObject)object, (ParseException)error);
   }
}
