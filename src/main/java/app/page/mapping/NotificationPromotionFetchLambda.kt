/*
 * Chooses which notification promotion variant a page section shows, from a remote config string.
 * It fetches and activates Firebase Remote Config, reads the group key and maps A, B and C to
 * Rational, Fomo and Carrot. Any other value, or a failed fetch, falls back to Rational.
 */
package app.page.mapping

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import pages.models.PlugSection
import app.section.PageEvent

suspend fun notificationPromotionFetchLambda(
    rawSection: PlugSection,
): PageEvent {
    val sectionId = rawSection.sectionId
    val rationalChoice = PageEvent.PromotionType.Rational
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val promotionGroup = try {
        remoteConfig.fetchAndActivate().await()
        remoteConfig.getString("android_notification_promotion_group")
    } catch (e: CancellationException) {
        throw e
    } catch (e:Throwable){
        val msg = "Something went wrong while fetching remote config values"
        Logger.report(
            NonFatal(
                msg,
                "",
                e
            )
        )
        return PageEvent(
            sectionId = sectionId,
            promotionType = rationalChoice,
        )
    }
    Logger.tag("NotificationProvider")
    Logger.log("fetched: \"$promotionGroup\" from remote config")
    val promotionType = when (promotionGroup) {
        "A" -> PageEvent.PromotionType.Rational
        "B" -> PageEvent.PromotionType.Fomo
        "C" -> PageEvent.PromotionType.Carrot
        else -> rationalChoice
    }
    return PageEvent(
        sectionId = sectionId,
        promotionType = promotionType,
    )
}
