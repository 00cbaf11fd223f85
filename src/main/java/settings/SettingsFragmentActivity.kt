package settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A settings screen of its own: shows [fragment] full screen under [tag]; after recreation the
 * fragment manager restores the one it has.
 */
open class SettingsFragmentActivity(private val fragment: Fragment, private val tag: String) : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag).commit()
        }
    }
}
