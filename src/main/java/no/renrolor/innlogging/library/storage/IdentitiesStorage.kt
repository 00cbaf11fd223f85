package no.renrolor.innlogging.library.storage

import Cb.o

import Da.j

import I.c

import U1.g_2

import V1.a_2

import X1.a
import X1.d_2

import ae.v

import android.content.Context

import no.renrolor.innlogging.core.users.UserInfo
import no.renrolor.innlogging.library.model.IdentityResponse
import no.renrolor.innlogging.library.storage.identities.IdentitiesSerializer

internal class IdentitiesStorage(
    private val context: Context,
    private val identitiesSerializer: IdentitiesSerializer,
) {
    // Corrupted store data is replaced with empty preferences
    private val Context.identitiesDataStore: g_2<d_2> by j("identities_store", a_2 { c() })

    /**
     * Identities are stored per user id, so each user sees only their own list; a missing entry
     * gives an empty list.
     */
    suspend fun getIdentities(currentIdentity: UserInfo): List<IdentityResponse> {
        val key = v(currentIdentity.userId)
        val json = context.identitiesDataStore.q().o()?.b(key) ?: return emptyList()
        return identitiesSerializer.deserialize(json).orEmpty()
    }

    suspend fun setIdentities(currentIdentity: UserInfo, identities: List<IdentityResponse>) {
        val key = v(currentIdentity.userId)
        // If serialization yields null, nothing is written and the previous stored list stays in
        // place.
        val json = identitiesSerializer.serialize(identities) ?: return
        context.identitiesDataStore.a { it.e(key, json) }
    }
}
