/*
 * Builds one episode entry: an EpisodeCard made clickable with onClick, then a description area
 * passed to PlayabilityOverlayRepository.c that calls onEpisodeDescriptionClicked. The caller's
 * changed is widened into changedHolder with one 3-bit slot per parameter, and those slots decide
 * whether the composer.u()/composer.w() path runs and whether the cached FocusPropertiesMapper,
 * SemanticsSpillMapper and FocusPropertiesPairMapper are rebuilt. The image's focus properties
 * hold the description requester and the description's hold the image requester, tying the two
 * together.
 */
package app.episode2

import P.G1_2
import app.progress2.EpisodeItem
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus

/**
 * changed holds 3-bit slots at bits 1-3, 4-6 and so on up to 22-24, in parameter order from
 * focusRequesterImage to modifier; parentComposer has none.
 */
fun EpisodeSpill(
    focusRequesterImage: s0.D_2,
    episode: EpisodeItem,
    onClick: () -> Unit,
    focusRequesterLeft: s0.D_2,
    focusRequesterDown: s0.D_2,
    onEpisodeDescriptionClicked: () -> Unit,
    index: Int,
    modifier: androidx.compose.ui.d_2,
    parentComposer: a0.h_2,
    changed: Int
) {
    val composer = parentComposer.q(2024372442)

    var changedHolder = changed
    // A slot is filled only when the caller left its two low bits zero: 4 when
    // composer.J(focusRequesterImage) is true, otherwise 2; with changed = 0 this gives 4 or 2.
    if(changed and 6 == 0) {
        changedHolder = changed or if (composer.J(focusRequesterImage)) {
            4
        } else {
            2
        }
    }
    if(changed and 0x30 == 0) {
        changedHolder = changedHolder or if(composer.J(episode)) {
            32
        } else {
            16
        }
    }
    if(changed and 0x180 == 0) {
        // Lambda parameters are checked with composer.m instead of composer.J; 256 is 4 shl 6 and
        // 128 is 2 shl 6, the onClick slot.
        changedHolder = changedHolder or if(composer.m(onClick)) {
            256

        } else {
            128
        }
    }
    if(changed and 0xc00 == 0) {
        changedHolder = changedHolder or if(composer.J(focusRequesterLeft)) {
            2048

        } else {
            1024
        }
    }
    if(changed and 0x6000 == 0) {
        changedHolder = changedHolder or if(composer.J(focusRequesterDown)) {
            16384
        } else {
            8192
        }
    }
    if(changed and 0x30000 == 0) {
        changedHolder = changedHolder or if(composer.m(onEpisodeDescriptionClicked)) {
            131072
        } else {
            65536
        }
    }
    if(changed and 0x180000 == 0) {
        // index, an Int, goes through composer.j; 1048576 and 524288 are 4 and 2 shifted left by
        // 18.
        changedHolder = changedHolder or if(composer.j(index)) {
            1048576
        } else {
            524288
        }
    }
    if(changed and 0xc00000 == 0) {
        changedHolder = changedHolder or if(composer.J(modifier)) {
            8388608
        } else {
            4194304
        }
    }
    // The masked test passes only when bit 0 is clear and the middle bit of all eight slots is
    // set, as when every slot got 2; then, if composer.u() is true, only composer.w() runs.
    if(changedHolder and 0x492493 == 4793490 && composer.u()) {
        composer.w()
    } else {
        val modifierCompanion = androidx.compose.ui.d_2.a_2.w

        // Each of the three values below is reused unless the read value is identical to empty, in
        // which case a new one is made; none depends on any changed slot.
        composer.K(1849434622)
        val cachedFocusRequester = composer.g()
        val empty = a0.h_2.a_2.a
        val descriptionFocusRequester = (if (cachedFocusRequester === empty) {
            K8.b_2.a(composer)
        } else {
            cachedFocusRequester
        }) as s0.D_2
        // Image and description get separate interaction sources, each passed to its clickable
        // modifier and to the content that draws it.
        val cachedImageInteraction = I2.g_2.i(1849434622, composer, false)
        val imageInteractionSource = (if(cachedImageInteraction === empty) {
            G1_2.a(composer)
        } else {
            cachedImageInteraction
        }) as E.k
        val cachedDescriptionInteraction = I2.g_2.i(1849434622, composer, false)
        val descriptionInteractionSource = (if(cachedDescriptionInteraction === empty) {
            G1_2.a(composer)
        } else {
            cachedDescriptionInteraction
        }) as E.k
        composer.T(false)
        val verticalAlignment = n0.c_2.a_2.k

        val columnCompose = G.w0_2.a(G.b_2.a, verticalAlignment, composer, 48)
        val id = composer.P
        val localMap = composer.P()
        val composedModifier = androidx.compose.ui.c_2.c(composer, modifier)
        val metadataFactoryCompose = M0.g_2.a_2.b_5
        composer.t()
        if (composer.O) {
            composer.D(metadataFactoryCompose)
        } else {
            composer.z()
        }
        a0.q1_2.b(
            composer,
            M0.g_2.a_2.f,
            columnCompose
        )
        a0.q1_2.b(composer, M0.g_2.a_2.e_4, localMap)
        val setCompositeKeyHash = M0.g_2.a_2.g
        if (composer.O || composer.g() != id) {
            A.N_2.d(id, composer, id, setCompositeKeyHash)
        }
        a0.q1_2.b(
            composer,
            M0.g_2.a_2.d_4,
            composedModifier
        )
        val fraction =
            androidx.compose.foundation.layout.a_2.a(modifierCompanion, 1.77f, false)

        val episodeLabel = episode.h().a
        composer.K(-1746271574)
        val cachedFocusProperties = composer.g()
        // 0x1c00 covers the focusRequesterLeft slot and 0xe000 the focusRequesterDown slot; a
        // value of 4 in either rebuilds. Example: left slot 1024, down slot 16384 rebuilds.
        var imageFocusChanged = (changedHolder and 0x1c00) == 2048
        imageFocusChanged = imageFocusChanged || (changedHolder and 0xe000) == 16384
        val imageFocusProperties = (if(imageFocusChanged || cachedFocusProperties === empty) {
            val focusPropertiesScopeImpl = FocusPropertiesMapper(descriptionFocusRequester,
                focusRequesterLeft, focusRequesterDown)

            composer.C(focusPropertiesScopeImpl)
            focusPropertiesScopeImpl
        } else {
            cachedFocusProperties
        }) as (s0.v_2) -> Unit

        composer.T(false)
        val focusedImage = androidx.compose.ui.focus.b_2.a(
            scaleOnFocus(fraction, 1.08f, label = episodeLabel),
            imageFocusProperties
        )
        val focusableImage = androidx.compose.ui.focus.c_2.a(
            focusContentIndex(focusedImage, Pair(2, index)),
            focusRequesterImage
        )
        composer.K(-1633490746)
        val cachedSemantics = composer.g()
        // 896 masks the onClick slot and 112 the episode slot; 256 or 32 there builds a new
        // SemanticsSpillMapper with the current episode and onClick.
        val semanticsChanged = (changedHolder and 896 ) == 256 || (changedHolder and 112) == 32
        val imageSemantics = (if(semanticsChanged || cachedSemantics === empty) {
            val episodeSemanticsScope = SemanticsSpillMapper(episode, onClick)
            composer.C(episodeSemanticsScope)
            episodeSemanticsScope
        } else {
            cachedSemantics
        }) as (U0.A_2) -> Unit
        composer.T(false)
        val imageCardModifier = U0.q_2.b(
            androidx.compose.foundation.g_2.a(
                focusableImage,
                imageInteractionSource,
                null,
                false,
                "Spill av",
                null,
                onClick,
                20
            ),
            true,
            imageSemantics
        )
        // changedHolder and 112 keeps only the episode slot, then or 384 sets bits 7 and 8; an
        // episode slot of 32 gives 416.
        EpisodeCard(
            imageCardModifier,
            episode,
            imageInteractionSource,
            composer,
            changedHolder and 112 or 384
        )
        E.g_2.f(
            composer,
            androidx.compose.foundation.layout.g_2.p(modifierCompanion, 12)
        )

        val descriptionModifier = androidx.compose.ui.focus.c_2.a(
            androidx.compose.foundation.layout.g_2.c(
                modifierCompanion,
                1.0f
            ),
            descriptionFocusRequester
        )
        composer.K(-1633490746)
        val cachedDescriptionFocus = composer.g()
        // Mask 14 is the focusRequesterImage slot, and a value of 4 rebuilds;
        // descriptionFocusRequester needs no check because it comes from the earlier cache.
        val descriptionFocusChanged = (changedHolder and 14) == 4

        val descriptionFocusProperties = (if (descriptionFocusChanged || cachedDescriptionFocus === empty) {
            val episodeSemanticsScope = FocusPropertiesPairMapper(focusRequesterImage, descriptionFocusRequester)

            composer.C(episodeSemanticsScope)
            episodeSemanticsScope
        } else {
            cachedDescriptionFocus
        }) as (s0.v_2) -> Unit
        composer.T(false)
        PlayabilityOverlayRepository.c(
            androidx.compose.foundation.g_2.a(
                androidx.compose.ui.focus.b_2.a(
                    descriptionModifier,
                    descriptionFocusProperties
                ),
                descriptionInteractionSource,
                null,
                false,
                "Se episodedetaljer",
                null,
                onEpisodeDescriptionClicked,
                20
            ),
            episode,
            descriptionInteractionSource,
            composer,
            changedHolder and 112 or 384
        )
        composer.T(true)
    }
    val scope = composer.V()
    if (scope != null) {
        // DialogUpdater gets the caller's original changed, not changedHolder.
        scope.d = DialogUpdater(focusRequesterImage, episode, onClick, focusRequesterLeft,
            focusRequesterDown, onEpisodeDescriptionClicked, index, modifier, changed)
    }
}
