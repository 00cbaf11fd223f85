/*
 * Declares what the host app must supply: its activity class and the intents for launching it and
 * for recommendations.
 */
package me

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass

interface NorvivoIntentProvider {
    fun getActivityClass(): KClass<out Activity>

    fun createLaunchIntent(context: Context): Intent

    fun createRecommendationIntent(context: Context): Intent
}
