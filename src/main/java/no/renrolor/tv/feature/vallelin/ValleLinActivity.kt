package no.renrolor.tv.feature.vallelin

import androidx.appcompat.app.AppCompatActivity

/** Host of the game's intro menu; the intro views and loaders use it as their context. */
class ValleLinActivity : AppCompatActivity()
