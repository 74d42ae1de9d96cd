/*
 * Adapts an untyped done call into the GetFileCallback's typed done method for a java.io.File.
 */
package com.parse;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.io.File;

@SynthesizedClassV2(
   kind = 7,
   versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442"
)
public final class GetFileCallback$_CC {
   public static void $default$done(GetFileCallback callback, Object file, Throwable error) {
      // A null file or error passes through the casts unchanged.
      callback.done((File)file, (ParseException)error);
   }
}
