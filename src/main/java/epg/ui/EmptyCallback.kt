package epg.ui

import androidx.compose.runtime.DisposableEffectResult

/**
 * An implementation of DisposableEffectResult whose dispose() does nothing.
 */
private class EmptyCallback: DisposableEffectResult
{
    override fun dispose()
    {
    }
}
