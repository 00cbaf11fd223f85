/*
 * Full-screen activity that shows a SettingsFragment whose preference XML comes from the launching
 * intent, falling back to R.xml.settings.
 */
package no.renrolor.tv.androidtv.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import no.renrolor.tv.androidtv.R
import app.listpref.SettingsFragment

class RightMenuActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.right_menu_settings_activity)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment and replacing it again would rebuild it.
        if (savedInstanceState == null) {
            val manager = supportFragmentManager
            val transaction = manager.beginTransaction()
            val preferenceResource = intent.getIntExtra("SETTING_KEY", R.xml.settings)
            val fragment = SettingsFragment().also {
                val bundle = Bundle()
                bundle.putString("root", "")
                bundle.putInt("preferenceResource", preferenceResource)
                it.arguments = bundle
            }
            transaction.replace(R.id.content, fragment).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume so the activity stays full screen after the user returns to
        // it.
        window?.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN)
    }
}
