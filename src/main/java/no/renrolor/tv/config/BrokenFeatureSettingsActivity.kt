/*
 * Settings screen that shows TordaDexFragment under the tag BROKEN_FEATURES_FRAGMENT.
 */
package no.renrolor.tv.config

import tordadex.TordaDexFragment
import settings.SettingsFragmentActivity

class BrokenFeatureSettingsActivity : SettingsFragmentActivity(fragment = TordaDexFragment(), tag = "BROKEN_FEATURES_FRAGMENT")
