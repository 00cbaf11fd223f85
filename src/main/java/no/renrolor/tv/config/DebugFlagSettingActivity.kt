/*
 * Settings screen that shows DebugFlagFragment under the tag DEBUG_FLAG_FRAGMENT.
 */
package no.renrolor.tv.config

import settings.DebugFlagFragment
import settings.SettingsFragmentActivity

class DebugFlagSettingActivity : SettingsFragmentActivity(fragment = DebugFlagFragment(), tag = "DEBUG_FLAG_FRAGMENT")
