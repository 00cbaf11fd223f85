/*
 * Routes one argument to one of ten unrelated actions chosen by kind. These actions record an age,
 * load favorites, describe a polymorphic serializer, wire focus links, report a video error,
 * forward a login result, update picture-in-picture bounds, mark episode details as failed, track
 * an x offset, or run a callback on focus. The target and p must have the types that branch casts
 * to.
 */
package app.navigation.callbacks

import app.common.SystemUiHelper
import cg.DetailsState
import branotec.BranoTecViewModel
import logging.Logger
import app.pages.navigation.PageFragment
import selrilix.override.OverrideState
import no.renrolor.innlogging.androidservice.ui.LoginActivity
import no.renrolor.tv.core.common.SimpleLinkDto
import series.tv.SeriesTvViewModel
import android.app.PictureInPictureParams
import android.os.Build
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.serialization.builtins.serializer
import androidx.compose.ui.layout.boundsInWindow
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResult

// kind picks which of the grouped one-argument callbacks runs
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal class MultiActionHandler(private val kind: Int, private val target: Any) : Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (kind) {
            // compareAndSet(null, ...) stores an age only while none is stored yet, so only the
            // first age is kept and later ones are dropped.
            0 -> (target as OverrideState).ageState.compareAndSet(null, p as Int)
            1 -> (target as PageFragment).viewModel.loadMoreFavorites(p as SimpleLinkDto)
            2 -> {
                p as ClassSerialDescriptorBuilder
                // The descriptor gets a String "type" element and then a contextual "value"
                // element named after the base class, and the serializer's annotations are copied
                // onto it.
                p.element("type", String.serializer().descriptor)
                val polymorphic = target as PolymorphicSerializer<*>
                p.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${polymorphic.baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL,
                        *arrayOf<SerialDescriptor>()
                    )
                )
                p.annotations = polymorphic.descriptor.annotations
            }
            3 -> {
                p as FocusProperties
                val requester = target as FocusRequester
                // All three directions point to the same requester, so moving focus next, down or
                // toward the start lands on one target.
                p.next = requester
                p.down = requester
                p.start = requester
            }
            4 -> {
                // The error is logged first, and then the view state is switched to Error so the
                // screen stops waiting for the video.
                Logger.error(p as Throwable, "Could not play welcome video")
                (target as BranoTecViewModel).stateFlow.value =
                    BranoTecViewModel.ViewState.Error
            }
            5 -> (target as LoginActivity).handleResult(p as LoginInteractionResult)
            6 -> {
                p as androidx.compose.ui.layout.LayoutCoordinates
                // PictureInPictureParams needs API 26, so older devices skip this branch entirely.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val bounds = p.boundsInWindow()
                    val activity = target as android.app.Activity
                    val screenWidth = activity.getResources().getDisplayMetrics().widthPixels
                    val screenHeight = activity.getResources().getDisplayMetrics().heightPixels
                    // Source rect hint clamped to the screen
                    val rect = android.graphics.Rect(
                        maxOf(0, bounds.left.toInt()),
                        maxOf(0, bounds.top.toInt()),
                        minOf(screenWidth, bounds.right.toInt()),
                        minOf(screenHeight, bounds.bottom.toInt())
                    )
                    val params = PictureInPictureParams.Builder()
                        .setSourceRectHint(rect)
                        .setAspectRatio(android.util.Rational(16, 9))
                        .build()
                    SystemUiHelper.setPictureInPictureParams(activity, params)
                }
            }
            // The argument is ignored here, and any call marks the episode details as failed.
            7 -> (target as SeriesTvViewModel).episodeDetailsState.value =
                DetailsState.Failure()
            8 -> {
                p as androidx.compose.ui.layout.LayoutCoordinates
                val parent = p.parentLayoutCoordinates
                // When there is no parent, pos is 0L, and the x offset becomes Float.fromBits(0),
                // which is 0.0f.
                val pos = if (parent != null) parent.localPositionOf(p, androidx.compose.ui.geometry.Offset(0L)).packedValue else 0L
                // Upper 32 bits of the packed position hold the x coordinate
                (target as MutableFloatState).floatValue = Float.fromBits((pos shr 32).toInt())
            }
            else -> if ((p as FocusState).isFocused) (target as Function0<*>)()
        }
    }
}
