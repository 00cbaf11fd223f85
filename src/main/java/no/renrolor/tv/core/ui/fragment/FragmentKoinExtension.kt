/*
 * Fragment extensions that keep a Koin scope id in the fragment's arguments under "KOIN_SCOPE_ID".
 * The first call to getScopeId creates the id from a random UUID. bindScopeLifecycle creates and
 * links the playback, analytics and player scopes, and closes them when the fragment is destroyed,
 * unless the activity is only changing its configuration.
 */
package no.renrolor.tv.core.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import ts.FragmentScopeInitializer
import java.util.UUID

fun Fragment.getScope(scopeName: String) = lazy(FragmentScopeInitializer(this, scopeName))

fun Fragment.getScopeId(): String {
    val scopeId = arguments?.getString("KOIN_SCOPE_ID")
    return if (scopeId != null) {
        scopeId
    } else {
        val newScopeId = UUID.randomUUID().toString()
        setScopeId(newScopeId)
        newScopeId
    }
}

fun Fragment.copyScopeId(from: Fragment) {
    setScopeId(from.getScopeId())
}

fun Fragment.closeScope(playerScopeId: String) {
    getScope(playerScopeId).value.close()
}

fun Fragment.closeScopeIfNotChanging(playerScopeId: String) {
    // If activity is null, the comparison is false, so no scope is closed.
    if (activity?.isChangingConfigurations == false) closeScope(playerScopeId)
}

fun Fragment.bindScopeLifecycle(playerScopeId: String) {
    val playbackFragmentScope =
        getKoin().getOrCreateScope("PlaybackFragmentScope", named("PlaybackFragmentScope"))
    val playerAnalyticsScope =
        getKoin().getOrCreateScope("PlayerAnalyticsScope", named("PlayerAnalyticsScope"))
    val playerScope = getKoin().getOrCreateScope(playerScopeId, named("PlayerScope"))

    // The playback scope links to the analytics and player scopes, and the analytics scope links
    // to the player scope, so lookups can also resolve from the linked scopes.
    playbackFragmentScope.linkTo(playerAnalyticsScope, playerScope)
    playerAnalyticsScope.linkTo(playerScope)

    lifecycle.addObserver(
        object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (activity?.isChangingConfigurations == false) {
                    closeAllScopes(playerScopeId)
                }
            }
        }
    )
}

@Synchronized
fun Fragment.closeAllScopes(playerScopeId: String) {
    getKoin().getScopeOrNull("PlayerAnalyticsScope")?.close()
    getKoin().getScopeOrNull(playerScopeId)?.close()
    getKoin().getScopeOrNull("PlaybackFragmentScope")?.close()
}

fun Fragment.setScopeId(id: String) {
    // Arguments cannot be set once state is saved, so the id is not stored. A later getScopeId
    // call then creates a new UUID.
    if (!isStateSaved) {
        val bundle = arguments ?: Bundle()
        bundle.putString("KOIN_SCOPE_ID", id)
        arguments = bundle
    }
}
