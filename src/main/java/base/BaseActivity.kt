package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity the app's small redirecting activities (the cast notification's target, the
 * partner splash) extend; they add their own onCreate.
 */
open class BaseActivity : AppCompatActivity()
