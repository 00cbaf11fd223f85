package app.episode2

import androidx.compose.foundation.interaction.MutableInteractionSource
import app.progress2.EpisodeItem
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.clickable
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester

fun EpisodeSpill(
    focusRequesterImage: FocusRequester,
    episode: EpisodeItem,
    onClick: () -> Unit,
    focusRequesterLeft: FocusRequester,
    focusRequesterDown: FocusRequester,
    onEpisodeDescriptionClicked: () -> Unit,
    index: Int,
    modifier: Modifier,
    parentComposer: Composer,
    changed: Int
) {
    // Each parameter takes a three-bit slot in changed; a slot of zero means the caller left it
    // unknown, so the composer compares the value itself.
    val composer = parentComposer.startRestartGroup(2024372442)

    var changedHolder = changed
    // Slot bits 0-2: 4 marks focusRequesterImage changed, 2 marks it unchanged.
    if(changed and 6 == 0) {
        changedHolder = changed or if (composer.changed(focusRequesterImage)) {
            4
        } else {
            2
        }
    }
    // Bits 4-5 for episode: 32 changed, 16 same; later slots follow the same pattern, shifted by
    // three bits each.
    if(changed and 0x30 == 0) {
        changedHolder = changedHolder or if(composer.changed(episode)) {
            32
        } else {
            16
        }
    }
    if(changed and 0x180 == 0) {
        changedHolder = changedHolder or if(composer.changedInstance(onClick)) {
            256

        } else {
            128
        }
    }
    if(changed and 0xc00 == 0) {
        changedHolder = changedHolder or if(composer.changed(focusRequesterLeft)) {
            2048

        } else {
            1024
        }
    }
    if(changed and 0x6000 == 0) {
        changedHolder = changedHolder or if(composer.changed(focusRequesterDown)) {
            16384
        } else {
            8192
        }
    }
    if(changed and 0x30000 == 0) {
        changedHolder = changedHolder or if(composer.changedInstance(onEpisodeDescriptionClicked)) {
            131072
        } else {
            65536
        }
    }
    if(changed and 0x180000 == 0) {
        changedHolder = changedHolder or if(composer.changed(index)) {
            1048576
        } else {
            524288
        }
    }
    if(changed and 0xc00000 == 0) {
        changedHolder = changedHolder or if(composer.changed(modifier)) {
            8388608
        } else {
            4194304
        }
    }
    // When every slot reports unchanged (mask 0x492493 matches 4793490) and skipping is allowed,
    // the whole body is skipped.
    if(changedHolder and 0x492493 == 4793490 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Remembered values below are read with composer.rememberedValue(), and a new one is made only when the
        // slot still holds the empty marker, so requesters and interaction sources survive
        // recomposition.
        val modifierCompanion = Modifier

        composer.startReplaceGroup(1849434622)
        val cachedFocusRequester = composer.rememberedValue()
        val empty = Composer.Empty
        val descriptionFocusRequester = (if (cachedFocusRequester === empty) {
            K8.b_2.a(composer)
        } else {
            cachedFocusRequester
        }) as FocusRequester
        val cachedImageInteraction = I2.g_2.i(1849434622, composer, false)
        val imageInteractionSource = (if(cachedImageInteraction === empty) {
            MutableInteractionSource().also { composer.updateRememberedValue(it) }
        } else {
            cachedImageInteraction
        }) as androidx.compose.foundation.interaction.MutableInteractionSource
        val cachedDescriptionInteraction = I2.g_2.i(1849434622, composer, false)
        val descriptionInteractionSource = (if(cachedDescriptionInteraction === empty) {
            MutableInteractionSource().also { composer.updateRememberedValue(it) }
        } else {
            cachedDescriptionInteraction
        }) as androidx.compose.foundation.interaction.MutableInteractionSource
        composer.endReplaceGroup()
        val verticalAlignment = Alignment.CenterVertically

        // Lays out the image card and the description side by side, vertically aligned by
        // verticalAlignment.
        val columnCompose = rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer, 48)
        val id = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val composedModifier = materializeModifier(composer, modifier)
        val metadataFactoryCompose = ComposeUiNode.Constructor
        composer.startReusableNode()
        // While inserting, the node is created from the factory; otherwise the existing node is
        // reused.
        if (composer.inserting) {
            composer.createNode(metadataFactoryCompose)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(
            columnCompose,
            ComposeUiNode.SetMeasurePolicy
        )
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is set only on insert or when the stored one differs from id.
        if (composer.inserting || composer.rememberedValue() != id) {
            composer.updateRememberedValue(id)
            composer.apply(id, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(
            composedModifier,
            ComposeUiNode.SetModifier
        )
        // Keeps the image at a 1.77 aspect ratio, close to 16:9.
        val fraction =
            modifierCompanion.aspectRatio(1.77f, false)

        val episodeLabel = episode.episodeDetails.episodeTitle
        composer.startReplaceGroup(-1746271574)
        val cachedFocusProperties = composer.rememberedValue()
        // The image focus lambda is rebuilt only if focusRequesterLeft (slot 0x1c00) or
        // focusRequesterDown (slot 0xe000) changed, or none is cached.
        var imageFocusChanged = (changedHolder and 0x1c00) == 2048
        imageFocusChanged = imageFocusChanged || (changedHolder and 0xe000) == 16384
        val imageFocusProperties = (if(imageFocusChanged || cachedFocusProperties === empty) {
            val focusPropertiesScopeImpl = FocusPropertiesMapper(descriptionFocusRequester,
                focusRequesterLeft, focusRequesterDown)

            composer.updateRememberedValue(focusPropertiesScopeImpl)
            focusPropertiesScopeImpl
        } else {
            cachedFocusProperties
        }) as (FocusProperties) -> Unit

        composer.endReplaceGroup()
        val focusedImage = scaleOnFocus(fraction, 1.08f, label = episodeLabel).focusProperties(
            imageFocusProperties
        )
        val focusableImage = focusContentIndex(focusedImage, Pair(2, index)).focusRequester(
            focusRequesterImage
        )
        composer.startReplaceGroup(-1633490746)
        val cachedSemantics = composer.rememberedValue()
        // Semantics are rebuilt when onClick (slot 896) or episode (slot 112) changed, since both
        // are captured.
        val semanticsChanged = (changedHolder and 896 ) == 256 || (changedHolder and 112) == 32
        val imageSemantics = (if(semanticsChanged || cachedSemantics === empty) {
            val episodeSemanticsScope = SemanticsSpillMapper(episode, onClick)
            composer.updateRememberedValue(episodeSemanticsScope)
            episodeSemanticsScope
        } else {
            cachedSemantics
        }) as (SemanticsPropertyReceiver) -> Unit
        composer.endReplaceGroup()
        // The click handler and semantics sit on the same modifier, so focus, click and
        // accessibility all apply to the card as one.
        val imageCardModifier = (Modifier::semantics)(
            focusableImage.clickable(
                interactionSource = imageInteractionSource,
                indication = null,
                onClickLabel = "Spill av",
                onClick = onClick
            ),
            true,
            imageSemantics
        )
        // Passes episode's change bits through and marks the interaction source as stable (384).
        EpisodeCard(
            imageCardModifier,
            episode,
            imageInteractionSource,
            composer,
            changedHolder and 112 or 384
        )
        // A 12-unit gap separates the image from the description.
        Spacer(
            modifierCompanion.width(12.dp), composer, 0
        )

        val descriptionModifier = modifierCompanion.fillMaxSize(1.0f).focusRequester(
            descriptionFocusRequester
        )
        composer.startReplaceGroup(-1633490746)
        val cachedDescriptionFocus = composer.rememberedValue()
        // Only focusRequesterImage (slot 14) is captured beyond remembered values, so only its
        // change forces a rebuild.
        val descriptionFocusChanged = (changedHolder and 14) == 4

        val descriptionFocusProperties = (if (descriptionFocusChanged || cachedDescriptionFocus === empty) {
            val episodeSemanticsScope = FocusPropertiesPairMapper(focusRequesterImage, descriptionFocusRequester)

            composer.updateRememberedValue(episodeSemanticsScope)
            episodeSemanticsScope
        } else {
            cachedDescriptionFocus
        }) as (FocusProperties) -> Unit
        composer.endReplaceGroup()
        PlayabilityOverlayRepository.c(
            descriptionModifier.focusProperties(
                descriptionFocusProperties
            ).clickable(
                interactionSource = descriptionInteractionSource,
                indication = null,
                onClickLabel = "Se episodedetaljer",
                onClick = onEpisodeDescriptionClicked
            ),
            episode,
            descriptionInteractionSource,
            composer,
            changedHolder and 112 or 384
        )
        // Closes the node group opened by composer.startReusableNode().
        composer.endNode()
    }
    // Registers a restart lambda with the original changed flags, so the scope can recompose on
    // its own.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(DialogUpdater(focusRequesterImage, episode, onClick, focusRequesterLeft,
            focusRequesterDown, onEpisodeDescriptionClicked, index, modifier, changed) as (Composer, Int) -> Unit)
    }
}
