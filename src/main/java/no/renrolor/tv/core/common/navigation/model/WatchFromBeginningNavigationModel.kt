package no.renrolor.tv.core.common.navigation.model

import androidx.annotation.Keep
import androidx.navigation.NavType
import app.common.ImageSelector
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.navigation.serializableNavType

/**
 * Overlay offering a choice between watching live or from the start of an ongoing broadcast, with a
 * player navigation for each option.
 */
@Keep
@Serializable
data class WatchFromBeginningNavigationModel(
    val programTitle: String,
    val programStart: InstantWrapper,
    val programDuration: DurationWrapper,
    val watchLivePlayerNavigationModel: PlayerNavigationModel,
    val fromBeginningPlayerNavigationModel: PlayerNavigationModel,
    val imageUrl: List<ImageSelector.Image>,
    val useLiveProgressColor: Boolean,
) : NavigationModelPortable, NavigationModelTv {

    companion object {
        // Navigation argument types: every non-primitive argument is passed as JSON
        val typeMap: Map<KType, NavType<*>> = mapOf(
            typeOf<InstantWrapper>() to serializableNavType<InstantWrapper>(),
            typeOf<DurationWrapper>() to serializableNavType<DurationWrapper>(),
            typeOf<PlayerNavigationModel>() to serializableNavType<PlayerNavigationModel>(),
            typeOf<List<ImageSelector.Image>>() to serializableNavType<List<ImageSelector.Image>>(),
        )
    }
}
