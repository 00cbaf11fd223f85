// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). App analytics entry
// point; the stand-in only exposes the AppParams that AppParamsProvider lists and sends nothing.
package com.npaw.analytics.app

import com.npaw.analytics.app.params.AppParams

class AppAnalytics(val appParams: AppParams)
