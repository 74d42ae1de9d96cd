/*
 * Adapts an untyped done call into the GetDataCallback's typed done method for a byte array.
 */
package com.parse;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(
   kind = 7,
   versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442"
)
public final class GetDataCallback$_CC {
   public static void $default$done(GetDataCallback callback, Object data, Throwable error) {
      // A null array or error passes through the casts as null.
      callback.done((byte[])data, (ParseException)error);
   }
}
