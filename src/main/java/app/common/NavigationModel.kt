/*
 * Wraps a NavigationType and turns it into destinations of the newer navigation: one mapping for
 * portable devices, one for TV, and the tab menu entry the screen belongs to. A type with no
 * mapping is reported as non-fatal and yields null, so every caller of the two create methods must
 * handle null. Only the type's name goes through a Parcel, so a subclass that adds fields needs
 * its own parcel code and CREATOR.
 */
package app.common

import android.os.Parcel
import android.os.Parcelable
import no.renrolor.tv.core.common.navigation.model.ConfirmLogoutNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.EpgNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.LoginNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.MyContentNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModelTv
import logging.logger
import logging.reportNonFatal
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel
import tv.tabmenu.TabId

/**
 * Open so subclasses can override navigationType and each mapping; the base class carries nothing
 * but the type.
 */
open class NavigationModel(open val navigationType: NavigationType) : Parcelable {
    companion object CREATOR : Parcelable.Creator<NavigationModel> {
        /**
         * Reads back the enum name written by writeToParcel; a missing name fails on !! and an
         * unknown one makes valueOf throw. It always builds the base class, whatever class was
         * written.
         */
        override fun createFromParcel(parcel: Parcel) =
            NavigationModel(NavigationType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int) = arrayOfNulls<NavigationModel?>(size)
    }

    /*
    * Maps the navigation type to its Portable navigation model, or null when there is none.
    */
    open fun createNavigationModel(): NavigationModelPortable? = when (navigationType) {
        NavigationType.EPG -> EpgNavigationModelPortable
        NavigationType.MY_CONTENT -> MyContentNavigationModelPortable
        // SETTINGS maps to the main settings page here, but the TV mapping sends it to
        // SettingsNavigationModelTv instead.
        NavigationType.SETTINGS -> SettingsNavigationModel.Main
        NavigationType.FEATURE_FLAGS -> SettingsNavigationModel.FeatureFlags
        NavigationType.DEBUG_FLAGS -> SettingsNavigationModel.DebugFlags
        NavigationType.APP_UPDATE_TEST -> SettingsNavigationModel.InAppUpdates
        NavigationType.BROKEN_FEATURES -> SettingsNavigationModel.TordaDex
        NavigationType.STREAM_LIST -> SettingsNavigationModel.StreamList

        else -> {
            // Reports and returns null rather than throwing, so an unmapped type does not crash
            // here; the caller gets null and decides what to do.
            reportNonFatal(
                message = "Portable Legacy navigation model could not become a Compose navigation model",
                params = "navigationType: $navigationType",
                throwable = null,
                logger,
            )
            null
        }
    }

    open fun createTvNavigationModel(): NavigationModelTv? = when (navigationType) {
        NavigationType.SETTINGS -> SettingsNavigationModelTv
        NavigationType.FEATURE_FLAGS -> SettingsNavigationModel.FeatureFlags
        NavigationType.DEBUG_FLAGS -> SettingsNavigationModel.DebugFlags
        NavigationType.APP_UPDATE_TEST -> SettingsNavigationModel.InAppUpdates
        NavigationType.BROKEN_FEATURES -> SettingsNavigationModel.TordaDex
        NavigationType.STREAM_LIST -> SettingsNavigationModel.StreamList
        NavigationType.CONFIRM_LOGOUT_DIALOG -> ConfirmLogoutNavigationModelTv

        // On TV the advanced secret settings open the same main settings model that SETTINGS opens
        // on portable devices.
        NavigationType.ADVANCED_SECRET_SETTINGS -> SettingsNavigationModel.Main

        // TV Compose equivalents
        NavigationType.LEGACY_LOGIN_SCREEN -> LoginNavigationModelTv
        // Builds a new Frontpage instance on each call, unlike the shared objects returned for the
        // other types.
        NavigationType.SLIDE_MENU_HOME -> PageNavigationModel.Frontpage()

        else -> {
            reportNonFatal(
                message = "Tv Legacy navigation model could not become a Compose navigation model",
                params = "navigationType: $navigationType",
                throwable = null,
                logger,
            )
            null
        }
    }

    open fun type(): NavigationType = navigationType

    /**
     * The tab menu entry this model's screen belongs to, or null when it has none.
     */
    open val tabItem: TabId?
        get() = when (navigationType) {
            NavigationType.FRONT_PAGE -> TabId.Frontpage
            NavigationType.CATEGORIES_PAGE -> TabId.Categories
            NavigationType.SLIDE_MENU_LIVE -> TabId.Live
            NavigationType.SEARCH_FRAGMENT -> TabId.Search
            // Both the login screen and user profiles light up the Profiles tab.
            NavigationType.LEGACY_LOGIN_SCREEN, NavigationType.USER_PROFILES -> TabId.Profiles
            else -> null
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, so parcels stay readable only while enum names stay the same
        // between write and read.
        parcel.writeString(navigationType.name)
    }

}
