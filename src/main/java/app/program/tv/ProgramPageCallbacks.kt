/*
 * Turns one callback class into many small handlers, chosen by an integer id, each casting the
 * incoming value and the captured target to the types its case needs. Cases 0 and 2 map a load
 * failure into the error or unsafe-content state of the TV or portable program view model. Case 3
 * is an OkHttp interceptor body that swaps the request host. Case 6 prepares a player navigation
 * model, and case 7 builds a blurred bitmap shadow for drawing. The remaining cases cover
 * semantics, animation, state and navigation. The id must match the target's type, or the casts
 * fail with ClassCastException.
 */
package app.program.tv

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Paint
import androidx.compose.animation.core.AnimationScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.navigation.NavOptionsBuilder
import logging.Logger
import app.navigation.tv.MainScreenNavigateReference
import app.navigation.item.NavigationItem
import app.tordadex.OverrideConfigFetch
import playability.PlayabilityOverlayViewModelComposeNavigation
import playability.PlayabilityOverlayViewModel2.Companion.buildOverlayState
import app.player2.PlayerSettingOptionUiModel
import app.program.ProgramPageState
import app.program.ProgramPageViewModelPortable
import program.ui.state.UiState
import app.theme.ColorSchemeLocal
import app.ui.compose.ModalSheetDragHandler2
import app.ui.modifiers.BitmapShadowNode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.network.broken.model.BrokenOverridesDto
import no.renrolor.tv.library.player.PlaybackMetadataDto
import no.renrolor.tv.library.series.domain.exception.UnsafeContentException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.math.roundToInt
import logging.reportNonFatal

/**
 * Shared single-argument callbacks; [id] selects the behaviour and [target] is the captured value it works on.
 */
class ProgramPageCallbacks(
    val id: Int,
    val target: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the playback-metadata handler (id 6) with the player navigation model as its target.
     */
    constructor(model: PlayerNavigationModel, handler: PlayabilityOverlayViewModelComposeNavigation) : this(6, model)

    override fun invoke(value: Any?): Any? {
        // Declared outside the when so the draw lambda in case 7 can capture a stable copy; only
        // case 7 assigns it.
        var paint: Paint? = null
        return when (id) {
            0 -> {
                val error = value as Throwable
                reportNonFatal("ProgramPageViewModel: Error fetching program data", "", error)
                val viewModel = target as ProgramViewModel
                // Unsafe content gets its own state carrying the exception's toast message, so it
                // is not shown through the generic error mapper.
                val newState = if (error is UnsafeContentException) {
                    UiState.UnsafeContent(toastMessage = error.toastMessage)
                } else {
                    val uiModel = viewModel.errorUiModelMapper.toErrorUiModel(error)
                    UiState.Error(errorUiModel = uiModel)
                }
                // The update lambda ignores the previous state and always replaces it with the new
                // one.
                viewModel._uiState.update { newState }
                Unit
            }

            1 -> {
                (target as Function0<*>).invoke()
                Unit
            }

            2 -> {
                val error = value as Throwable
                Logger.error("ProgramPageViewModelMobile: Error fetching program data: $error")
                val viewModel = target as ProgramPageViewModelPortable
                if (error is UnsafeContentException) {
                    // Same split as case 0, but written straight into the portable view model's
                    // state holder.
                    viewModel.uiState.value = ProgramPageState.Unsafe(error.toastMessage)
                } else {
                    viewModel.uiState.value = ProgramPageState.Error(viewModel.errorUiModelMapper.toErrorUiModel(error))
                }
                Unit
            }

            3 -> {
                // Rewrites the request host when a domain override matches the original scheme and host
                val chain = value as Interceptor.Chain
                val provider = target as OverrideConfigFetch
                // Blocks the interceptor's thread until the override config is fetched. A null
                // result sends the request on unchanged.
                val dto: BrokenOverridesDto? = runBlocking(EmptyCoroutineContext) { provider() }
                val request = chain.request()
                if (dto != null) {
                    val url = request.url
                    // Only scheme and host are compared, so the same override applies to every
                    // path and port on that host.
                    var host = url.scheme + "://" + url.host
                    val override = dto.domainOverrides.firstOrNull { it.originalHost == host }
                    // When nothing matches, host keeps the original value and the rebuilt URL has
                    // the same host as before.
                    override?.overrideHost?.let { host = it }
                    val overrideUrl = host.toHttpUrl()
                    // Only the host of the override is copied in; scheme, port, path and query of
                    // the original request stay as they were.
                    val newUrl = request.url.newBuilder().host(overrideUrl.host).build()
                    chain.proceed(request.newBuilder().url(newUrl).build())
                } else {
                    chain.proceed(request)
                }
            }

            4 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.contentDescription = (target as PlayerSettingOptionUiModel).title
                // Announces each option title to accessibility services as a radio button.
                receiver.role = Role.RadioButton
                Unit
            }

            5 -> {
                val scope = value as AnimationScope<*, *>
                (target as ModalSheetDragHandler2).offsetState.intValue = (scope.value as Number).toFloat().roundToInt()
                Unit
            }

            6 -> {
                val metadata = value as PlaybackMetadataDto
                val model = target as PlayerNavigationModel
                // Autoplay is forced on before resolving; if resolving gives null, this autoplay
                // copy is returned. The check is marked passed, so the player (or the watch-from-beginning
                // choice's buttons) opens next instead of the check again.
                val updatedModel = model.copy(playbackExtras = model.playbackExtras.copy(autoPlay = true, playabilityCheckHasPassed = true))
                // If buildOverlayState gives null, the caller gets the forced-autoplay copy
                // instead.
                buildOverlayState(metadata, updatedModel) ?: updatedModel
            }

            7 -> {
                // Builds a blurred alpha shadow of the node's bitmap, scaled to the draw size
                val scope = value as CacheDrawScope
                val node = target as BitmapShadowNode
                val bitmap = node.bitmap
                val shadow: Pair<Bitmap, IntArray>?
                if (bitmap != null) {
                    // The blur radius is multiplied by density to turn it into pixels.
                    val radius = node.blurRadius * scope.density
                    val filter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
                    val blurPaint = Paint()
                    blurPaint.maskFilter = filter
                    val offset = IntArray(2)
                    // extractAlpha writes where the blurred result sits relative to the source
                    // into offset; the blur grows the image, so these values cover the spread.
                    val alphaBitmap = bitmap.extractAlpha(blurPaint, offset)
                    // Uniform scale taken from width only. For example, a 100 px bitmap drawn 200
                    // px wide gives scale 2, so an offset of -10 becomes -20.
                    val scale = scope.size.width / bitmap.width
                    offset[0] = (offset[0] * scale).roundToInt()
                    offset[1] = (offset[1] * scale).roundToInt()
                    val width = scope.size.width.toInt()
                    val scaledWidth = abs(offset[0] * 2) + width
                    val height = scope.size.height.toInt()
                    // The spread is added on both sides: with a -20 offset and a 200 px width, the
                    // shadow bitmap is 240 px wide.
                    val scaledBitmap = Bitmap.createScaledBitmap(alphaBitmap, scaledWidth, abs(offset[1] * 2) + height, false)
                    shadow = Pair(scaledBitmap, offset)
                } else {
                    shadow = null
                }
                if (shadow != null) {
                    // Reads the current color scheme from the composition local so the shadow
                    // colour follows the theme.
                    val colors = node.currentValueOf(ColorSchemeLocal.LocalColors)
                    val color = node.shadowColor(colors).toArgb()
                    paint = Paint()
                    paint.color = color
                }
                val shadowPaint = paint
                scope.onDrawBehind {
                    // When the node has no bitmap, the cached draw block draws nothing behind the
                    // content.
                    if (shadow != null && shadowPaint != null) {
                        drawIntoCanvas { canvas ->
                            canvas.nativeCanvas.drawBitmap(
                                shadow.first,
                                shadow.second[0].toFloat(),
                                shadow.second[1].toFloat(),
                                shadowPaint,
                            )
                        }
                    }
                }
            }

            8 -> {
                val builder = value as NavOptionsBuilder
                // Pops the back stack up to and including the target route, so it is removed as
                // well.
                builder.popUpTo(target as Any) { inclusive = true }
                Unit
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = true
                Unit
            }

            10 -> {
                val animatedValue = ((value as AnimationScope<*, *>).value as Number).toFloat()
                (target as MutableFloatState).floatValue = animatedValue
                Unit
            }

            else -> {
                val item = value as NavigationItem
                val model = item.navigationModel
                // Items without a navigation model are ignored.
                if (model != null) {
                    (target as MainScreenNavigateReference).invoke(model, null)
                }
                Unit
            }
        }
    }
}
