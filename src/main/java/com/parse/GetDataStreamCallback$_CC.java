/*
 * Adapts an untyped done call into the GetDataStreamCallback's typed done method for an
 * InputStream.
 */
package com.parse;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.io.InputStream;

@SynthesizedClassV2(
   kind = 7,
   versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442"
)
public final class GetDataStreamCallback$_CC {
   public static void $default$done(GetDataStreamCallback callback, Object input, Throwable error) {
      // Any InputStream subclass passes the cast, while an error of the wrong type throws
      // ClassCastException.
      callback.done((InputStream)input, (ParseException)error);
   }
}
