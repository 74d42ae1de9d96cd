/*
 * Adapts an untyped done call into the FindCallback's typed done method, which receives a list of
 * results.
 */
package com.parse;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.util.List;

@SynthesizedClassV2(
   kind = 7,
   versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442"
)
public final class FindCallback$_CC<T extends ParseObject> {
   public static void $default$done(FindCallback callback, Object objects, Throwable error) {
      // The raw List cast does not check element types, and an error that is not a ParseException
      // throws ClassCastException.
      callback.done((List)objects, (ParseException)error);
   }
}
