/*
 * Describes every kind of row the settings list can show, as a sealed interface so a when
 * expression over SettingsItem must cover each case. Each implementation is a plain class with
 * hand-written equals, hashCode and toString that compare and print all its constructor fields.
 * Two items built from the same values are therefore equal even though they are separate objects.
 * Four of the types carry a SettingsClick. EditChildProfileItem carries a profileId instead, and
 * the title, info and footer rows carry neither.
 */
package app.listpref

import navigation.compose.SettingsClick
import ui.icons.NrkIcon as AppIcon

sealed interface SettingsItem {

    /**
     * A heading row whose equality and hash depend on title alone; toString prints it as
     * SectionTitle(...).
     */
    class SectionTitleItem(val title: String) : SettingsItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SectionTitleItem) return false

            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            return title.hashCode()
        }

        override fun toString(): String {
            return "SectionTitle(title=$title)"
        }
    }

    /**
     * A text-only row; as with SectionTitleItem, text is its whole identity.
     */
    class ParentalControlInfoItem(val text: String) : SettingsItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParentalControlInfoItem) return false

            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            return text.hashCode()
        }

        override fun toString(): String {
            return "ParentalControlInfo(text=$text)"
        }
    }

    /**
     * isAdvancedIcon defaults to false, so an item built without it equals one built with an
     * explicit false.
     */
    class IconAndTitleItem(
        val icon: AppIcon?,
        val title: String,
        val settingsClick: SettingsClick,
        val isAdvancedIcon: Boolean = false,
    ) : SettingsItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IconAndTitleItem) return false

            if (icon != other.icon) return false
            if (title != other.title) return false
            if (settingsClick != other.settingsClick) return false
            if (isAdvancedIcon != other.isAdvancedIcon) return false

            return true
        }

        override fun hashCode(): Int {
            // A null icon seeds the hash with 0. Each later field multiplies the running value by
            // 31 and adds its own hash. With title hash t, click hash c and isAdvancedIcon false
            // (Boolean hash 1237), the result is (31*t + c)*31 + 1237, wrapping on Int overflow.
            var result = icon?.hashCode() ?: 0
            result = 31 * result + title.hashCode()
            result = 31 * result + settingsClick.hashCode()
            result = 31 * result + isAdvancedIcon.hashCode()
            return result
        }

        override fun toString(): String {
            return "IconAndTitle(icon=$icon, title=$title, settingsClick=$settingsClick, isAdvancedIcon=$isAdvancedIcon)"
        }
    }

    /**
     * Has the same fields as IconAndTitleItem plus a required subtitle and an isDeeplink flag;
     * both flags default to false.
     */
    class IconTitleAndSubtitleItem(
        val icon: AppIcon?,
        val title: String,
        val subtitle: String,
        val settingsClick: SettingsClick,
        val isDeeplink: Boolean = false,
        val isAdvancedIcon: Boolean = false
    ) : SettingsItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IconTitleAndSubtitleItem) return false

            if (icon != other.icon) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (settingsClick != other.settingsClick) return false
            // Both flags count for equality, so two items that differ only in isDeeplink or
            // isAdvancedIcon are unequal.
            if (isDeeplink != other.isDeeplink) return false
            if (isAdvancedIcon != other.isAdvancedIcon) return false

            return true
        }

        override fun hashCode(): Int {
            var result = icon?.hashCode() ?: 0
            result = 31 * result + title.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + settingsClick.hashCode()
            result = 31 * result + isDeeplink.hashCode()
            result = 31 * result + isAdvancedIcon.hashCode()
            return result
        }

        override fun toString(): String {
            return "IconTitleAndSubtitle(icon=$icon, title=$title, subtitle=$subtitle, settingsClick=$settingsClick, isDeeplink=$isDeeplink, isAdvancedIcon=$isAdvancedIcon)"
        }
    }

    /**
     * The switch state is a constructor value, so showing a toggled setting takes a new
     * SwitchItem; disabled defaults to false.
     */
    class SwitchItem(
        val icon: AppIcon?,
        val title: String,
        val subtitle: String,
        val isOn: Boolean,
        val settingsClick: SettingsClick,
        val isAdvancedIcon: Boolean = false,
        val disabled: Boolean = false
    ) : SettingsItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SwitchItem) return false

            if (icon != other.icon) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            // Because isOn is compared, the same switch before and after a toggle is never equal.
            if (isOn != other.isOn) return false
            if (settingsClick != other.settingsClick) return false
            if (isAdvancedIcon != other.isAdvancedIcon) return false
            if (disabled != other.disabled) return false

            return true
        }

        override fun hashCode(): Int {
            var result = icon?.hashCode() ?: 0
            result = 31 * result + title.hashCode()
            result = 31 * result + subtitle.hashCode()
            // true hashes to 1231 and false to 1237, so flipping isOn changes this step by 6. That
            // difference is then multiplied by 31 three more times, once for each later field.
            result = 31 * result + isOn.hashCode()
            result = 31 * result + settingsClick.hashCode()
            result = 31 * result + isAdvancedIcon.hashCode()
            result = 31 * result + disabled.hashCode()
            return result
        }

        override fun toString(): String {
            return "SwitchItem(icon=$icon, title=$title, subtitle=$subtitle, isOn=$isOn, settingsClick=$settingsClick, isAdvancedIcon=$isAdvancedIcon, disabled=$disabled)"
        }
    }

    /**
     * Identifies a child profile by profileId and shows it with an image URL rather than an
     * AppIcon.
     */
    class EditChildProfileItem(
        val iconUrl: String,
        val title: String,
        val subtitle: String,
        val profileId: String,
        val isAdvancedIcon: Boolean = false,
    ) : SettingsItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EditChildProfileItem) return false

            // String.equals and == agree here because iconUrl is a non-null String; all five
            // fields must match.
            return iconUrl.equals(other.iconUrl) &&
                    title == other.title &&
                    subtitle == other.subtitle &&
                    profileId == other.profileId &&
                    isAdvancedIcon == other.isAdvancedIcon
        }

        override fun hashCode(): Int {
            var result = iconUrl.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + subtitle.hashCode()
            result = 31 * result + profileId.hashCode()
            result = 31 * result + isAdvancedIcon.hashCode()
            return result
        }

        override fun toString(): String {
            return "EditChildProfile(iconUrl=$iconUrl, title=$title, subtitle=$subtitle, profileId=$profileId, isAdvancedIcon=$isAdvancedIcon)"
        }
    }

    /**
     * An adult profile row built from shortName, title and email, whose SettingsClick is fixed
     * rather than passed in.
     */
    class EditAdultProfileItem(
        val shortName: String,
        val title: String,
        val email: String,
    ) : SettingsItem {
        /**
         * Every instance gets EDIT_ADULT_PROFILE, so this field never tells two items apart.
         * Equality rests on the three constructor values.
         */
        val settingsClick = SettingsClick.EDIT_ADULT_PROFILE

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EditAdultProfileItem) return false

            if (shortName != other.shortName) return false
            if (title != other.title) return false
            if (email != other.email) return false
            if (settingsClick != other.settingsClick) return false

            return true
        }

        override fun hashCode(): Int {
            var result = shortName.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + email.hashCode()
            result = 31 * result + settingsClick.hashCode()
            return result
        }

        override fun toString(): String {
            return "EditAdultProfile(shortName=$shortName, title=$title, email=$email, settingsClick=$settingsClick)"
        }
    }

    /**
     * A row of version and device strings with a nullable secretSettingsPassword.
     */
    class FooterItem(
        val appVersion: String,
        val device: String,
        val androidVersion: String,
        val secretSettingsPassword: String?
    ) : SettingsItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FooterItem) return false

            if (appVersion != other.appVersion) return false
            if (device != other.device) return false
            if (androidVersion != other.androidVersion) return false
            if (secretSettingsPassword != other.secretSettingsPassword) return false

            return true
        }

        override fun hashCode(): Int {
            var result = appVersion.hashCode()
            result = 31 * result + device.hashCode()
            result = 31 * result + androidVersion.hashCode()
            // A null password adds 0, so a null password and one whose hash is 0 hash alike and
            // differ only through equals.
            result = 31 * result + (secretSettingsPassword?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Footer(appVersion=$appVersion, device=$device, androidVersion=$androidVersion, secretSettingsPassword=$secretSettingsPassword)"
        }
    }
}
