/*
 * Registers with ActivityRegistry before super.onCreate, then renders the entire UI as the
 * MainScreenTv composable with no fragments or view layout.
 */
package no.renrolor.tv.androidtv

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import app.common.ActivityRegistry
import app.navigation.tv.MainScreenTv

class TvComposeMainActivity : FragmentActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityRegistry.bindActivity(this)

        super.onCreate(savedInstanceState)
        setContent { MainScreenTv() }
    }
}
