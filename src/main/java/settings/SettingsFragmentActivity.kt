package settings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * A settings screen of its own: shows [fragment] full screen under [tag]; after recreation the
 * fragment manager restores the one it has. The fragment's own back (it removes itself) closes the screen.
 */
open class SettingsFragmentActivity(private val fragment: Fragment, private val tag: String) : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) { if (f.isRemoving && !isFinishing) finish() }
        }, false)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag).commit()
        }
    }
}
