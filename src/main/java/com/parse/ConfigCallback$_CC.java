/*
 * Adapts an untyped done call into the ConfigCallback's typed done method for a ParseConfig.
 */
package com.parse;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(
   kind = 7,
   versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442"
)
public final class ConfigCallback$_CC {
   public static void $default$done(ConfigCallback callback, Object config, Throwable error) {
      // A null config or error passes through the casts as null.
      callback.done((ParseConfig)config, (ParseException)error);
   }
}
