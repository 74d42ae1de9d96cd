/*
 * Adapts an untyped done call into the LogInCallback's typed done method for a ParseUser.
 */
package com.parse;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(
   kind = 7,
   versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442"
)
public final class LogInCallback$_CC {
   public static void $default$done(LogInCallback callback, Object user, Throwable error) {
      // The callback runs only if both casts succeed.
      callback.done((ParseUser)user, (ParseException)error);
   }
}
