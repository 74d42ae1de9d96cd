/*
 * Stand-in for the R8 compiler's @SynthesizedClassV2 marker (part of Android's build tools, not a
 * library): the com.parse *$_CC classes, R8's companion classes of the Parse callback interfaces,
 * carry it.
 */
package com.android.tools.r8.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SynthesizedClassV2 {
    int kind();

    String versionHash();
}
