@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plug.ui

import androidx.compose.ui.Modifier
import app.model.LogoSection
import androidx.compose.runtime.Composer
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image

fun showImage(
    section: LogoSection,
    modifier: Modifier,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer.startRestartGroup(-1615549524)
    // The skip check computes stability for section and modifier inline; 18 means both are
    // unchanged.
    if ((((if (composerImpl.changed(section)) 4 else 2) or changed or (if (composerImpl.changed(modifier)) 32 else 16)) and 0x13) == 18 &&
        composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        // The box fills the full width, so the centered logo sits in the middle of the row.
        val fullWidth = modifier.fillMaxWidth(1.0f)
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopEnd, false)
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.currentCompositionLocalMap
        val boxModifier = materializeModifier(composerImpl, fullWidth)
        val nodeFactory = ComposeUiNode.Constructor
        if (!P.h_2.b(composerImpl.applier)) {
            invalidApplier()
            throw NullPointerException()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            composerImpl.updateRememberedValue(keyHash)
            composerImpl.apply(keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(boxModifier, ComposeUiNode.SetModifier)
        Image(
            painterResource(section.logo.iconRes, composerImpl, 0),
            null,
            Modifier.width(76f.dp),
            null,
            null,
            0.0f,
            null,
            composerImpl,
            432,
            120
        )
        // T(true) closes the box node opened above.
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(LogoSectionRestart(changed, 0, section, modifier))
    }
}
