/*
 * Stores the arguments of one of two composable calls so they can be replayed later as a composer
 * lambda. Each constructor fixes label and fills the shared untyped fields. invoke switches on
 * label, casts those fields back to the types that constructor took, and then calls
 * PreviewHost.ActionContent or ClickableSurface.Render.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.d_2
import app.runtime.ChangedFlags
import app.style.SurfaceStyle
import app.widget.ClickableSurface

/**
 * Re-invokes one of two composables with the captured arguments;
 * [label] tells which constructor filled the fields.
 */
class ActionBlock : Function2<Composer, Int, Unit> {
    /**
     * Set to 0 by the ThemeState constructor and 1 by the modifier constructor; invoke treats any
     * value other than 0 like 1.
     */
    private val label: Int
    /**
     * Typed as Any so both constructors can share these fields; the casts in invoke hold only
     * while label matches the constructor that was used.
     */
    private val identifier: Any
    private val action: () -> Unit
    private val style: Any
    private val content: Function<*>
    private val changedFlags: Int

    constructor(
        state: ThemeState,
        action: () -> Unit,
        theme: Theme,
        content: (ItemList) -> Unit,
        changedFlags: Int,
    ) {
        this.label = 0
        this.identifier = state
        this.action = action
        this.style = theme
        this.content = content
        this.changedFlags = changedFlags
    }

    constructor(
        action: () -> Unit,
        modifier: d_2.a_2,
        surfaceStyle: SurfaceStyle,
        content: ComposableLambda,
        changedFlags: Int,
    ) {
        this.label = 1
        this.action = action
        this.identifier = modifier
        this.style = surfaceStyle
        this.content = content
        this.changedFlags = changedFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The incoming changed argument is never read; the captured changedFlags with bit 0 set go
        // to ChangedFlags.update instead, so 4 becomes 5.
        when (label) {
            0 -> {
                PreviewHost.ActionContent(
                    identifier as ThemeState,
                    action,
                    style as Theme,
                    content as (ItemList) -> Unit,
                    composer,
                    ChangedFlags.update(changedFlags or 1)
                )
            }
            else -> {
                ClickableSurface.Render(
                    action,
                    identifier as d_2.a_2,
                    style as SurfaceStyle,
                    content as ComposableLambda,
                    composer,
                    ChangedFlags.update(changedFlags or 1)
                )
            }
        }
    }
}
