/*
 * Shows an asynchronously loaded image as a single Compose UI node. asyncImage turns the state's
 * model into an ImageRequest that carries a size resolver, gets a painter from
 * rememberAsyncImagePainter, and hands both to imageLayout. imageLayout builds and materializes
 * the modifier chain, then emits a reusable node whose measure policy has no children to measure.
 */
package app.image2

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReusableComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil.compose.ContentPainterElement
import coil.request.ImageRequest
import coil.size.SizeResolver

@Composable
public fun asyncImage(
    state: AsyncImageState,
    contentDescription: String?,
    modifier: Modifier,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State,
    onState: ((AsyncImagePainter.State) -> Unit)?,
    alignment: Alignment,
    contentScale: ContentScale,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality
) {
    val model = state.model
    // A request that already defines its size is used as is; otherwise a size resolver is attached.
    val request = if (model is ImageRequest && model.defined.sizeResolver != null) {
        model
    } else {
        // ContentScale.None uses the shared originalSizeResolver; any other scale gets a
        // ConstraintsSizeResolver that remember keeps across recompositions.
        val sizeResolver: SizeResolver = if (contentScale == ContentScale.None) {
            originalSizeResolver
        } else {
            remember { ConstraintsSizeResolver() }
        }
        if (model is ImageRequest) {
            // Keyed on model and resolver, so the copied request is rebuilt only when either
            // changes.
            remember(model, sizeResolver) {
                model.newBuilder().size(sizeResolver).build()
            }
        } else {
            val context = LocalContext.current
            // Any other model becomes the data of a new request; the context key also rebuilds it
            // when the Context changes.
            remember(context, model, sizeResolver) {
                ImageRequest.Builder(context).data(model).size(sizeResolver).build()
            }
        }
    }
    val painter = rememberAsyncImagePainter(request, state.imageLoader, transform, onState, contentScale, filterQuality)
    val requestSizeResolver = request.sizeResolver
    // A ConstraintsSizeResolver is appended to the modifier chain and so becomes part of the
    // node's layout; any other resolver leaves the modifier unchanged.
    imageLayout(
        if (requestSizeResolver is ConstraintsSizeResolver) modifier.then(requestSizeResolver) else modifier,
        painter,
        contentDescription,
        alignment,
        contentScale,
        colorFilter
    )
}

@Composable
public fun imageLayout(
    modifier: Modifier,
    painter: AsyncImagePainter,
    contentDescription: String?,
    alignment: Alignment,
    contentScale: ContentScale,
    colorFilter: ColorFilter?
) {
    // Semantics are added only for a non-null description. Clipping comes before the painter
    // element, so anything drawn outside the bounds is cut off.
    val layoutModifier = (
        if (contentDescription != null) {
            modifier.semantics(mergeDescendants = false) { this.contentDescription = contentDescription }
        } else {
            modifier
        }
        )
        .clipToBounds()
        .then(ContentPainterElement(painter, alignment, contentScale, colorFilter))
    val compositeKeyHash = currentCompositeKeyHash
    // materialize expands composed modifiers within the current composition, so the node receives
    // a resolved chain.
    val materialized = currentComposer.materialize(layoutModifier)
    val localMap = currentComposer.currentCompositionLocalMap
    // The update block gives the node, created through the adapted constructor, its measure
    // policy, resolved locals, materialized modifier and key hash.
    ReusableComposeNode<ComposeUiNode, Applier<Any>>(
        factory = Function0Adapter(ComposeUiNode.Constructor),
        update = {
            set(ContentMeasurePolicy.instance, ComposeUiNode.SetMeasurePolicy)
            set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            set(materialized, ComposeUiNode.SetModifier)
            set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
    )
}
