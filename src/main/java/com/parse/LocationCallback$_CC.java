/*
 * Adapts an untyped done call into the LocationCallback's typed done method for a ParseGeoPoint.
 */
package com.parse;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(
   kind = 7,
   versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442"
)
public final class LocationCallback$_CC {
   public static void $default$done(LocationCallback callback, Object geoPoint, Throwable error) {
      // A result that is not a ParseGeoPoint, or an error that is not a ParseException, throws
      // ClassCastException before the callback runs.
      callback.done((ParseGeoPoint)geoPoint, (ParseException)error);
   }
}
