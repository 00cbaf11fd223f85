/*
 * Navigation model for the login profile picker promotion at launch, kept as one shared instance:
 * the constructor is private and unparcelling returns CREATOR.instance instead of a new object.
 */
package app.navigation.legacy

import android.os.Parcel
import android.os.Parcelable
import app.common.NavigationModel
import no.renrolor.tv.core.common.navigation.model.LoginProfilePickerPromotionAtLaunchNavigationModelTv
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

class LoginProfilePickerPromotionNavigation private constructor() : NavigationModel(
    navigationType = NavigationType.LOG_ON_PROFILE_PICKER_PROMOTION_LAUNCH
){
    /**
     * Maps to the TV model object for the same promotion.
     */
    override fun createTvNavigationModel(): NavigationModelTv = LoginProfilePickerPromotionAtLaunchNavigationModelTv

    /**
     * Every instance counts as equal, so hashCode returns a fixed value to stay consistent with
     * this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is LoginProfilePickerPromotionNavigation
    }

    override fun hashCode(): Int = -471995014

    override fun toString(): String = "LoginProfilePickerPromotionAtLaunchNavigationModelLegacy"

    companion object CREATOR : Parcelable.Creator<LoginProfilePickerPromotionNavigation> {
        val instance = LoginProfilePickerPromotionNavigation()

        /**
         * Reads back the single int written by writeToParcel so the parcel position stays aligned
         * for whatever is read next.
         */
        override fun createFromParcel(parcel: Parcel): LoginProfilePickerPromotionNavigation {
            parcel.readInt()
            return instance
        }

        override fun newArray(size: Int): Array<LoginProfilePickerPromotionNavigation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
