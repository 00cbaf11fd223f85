/*
 * Settings screen that shows ConfigOverrideFragment under the tag CONFIG_OVERRIDE_FRAGMENT.
 */
package no.renrolor.tv.config

import settings.ConfigOverrideFragment
import settings.SettingsFragmentActivity

class FeatureFlagSettingActivity : SettingsFragmentActivity(fragment = ConfigOverrideFragment(), tag = "CONFIG_OVERRIDE_FRAGMENT")
