/*
 * Forwards an observed lifecycle owner's resume and stop events to two callbacks given at
 * construction, so callers can react to them without writing their own observer.
 */
package br.com.brisavo.application.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifeCycleListener(
    private val onStopped: () -> Unit,
    private val onResumed: () -> Unit
) : DefaultLifecycleObserver {

    companion object {
        /**
         * Builds the same instance as the constructor, with no extra setup.
         */
        fun getLifeCycleListener(
            onStopped: () -> Unit,
            onResumed: () -> Unit
        ): LifeCycleListener =
            LifeCycleListener(
                onStopped = onStopped,
                onResumed = onResumed
            )
    }

    /**
     * Runs the empty default handling first, then the callback, on every resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        onResumed.invoke()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        onStopped.invoke()
    }

}
