package no.renrolor.tv.globalsearch

import android.content.Context
import app.common.AppHelper

/** What the system search's answers are written with: the app's context (its strings) and the device facts. */
class GlobalSearchState(val context: Context, val appHelper: AppHelper)
