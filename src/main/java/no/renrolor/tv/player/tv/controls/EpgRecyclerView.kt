/*
 * Declares a recycler view that extends SytaTroRecyclerView and is a Koin component, adding no
 * behavior of its own.
 */
package no.renrolor.tv.player.tv.controls

import android.content.Context
import android.util.AttributeSet
import no.renrolor.sytatro.tv.SytaTroRecyclerView
import org.koin.core.component.KoinComponent

class EpgRecyclerView(
    context: Context,
    attrs: AttributeSet?,
) : SytaTroRecyclerView(context, attrs),
    KoinComponent
