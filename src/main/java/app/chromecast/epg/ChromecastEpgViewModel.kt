package app.chromecast.epg

/** The cast controller's live guide, the view model that the chromecast module builds (app.cast.ChromecastPlayerImpl). */
typealias ChromecastEpgViewModel = app.cast.ChromecastPlayerImpl
