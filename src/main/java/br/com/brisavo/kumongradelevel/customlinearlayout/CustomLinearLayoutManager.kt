/*
 * Linear RecyclerView layout with predictive item animations turned off, so RecyclerView runs no
 * pre-layout pass for them.
 */
package br.com.brisavo.kumongradelevel.customlinearlayout

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager(context: Context): LinearLayoutManager(context) {
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
