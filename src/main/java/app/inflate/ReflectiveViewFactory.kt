/*
 * Creates a view by reflection from a fully qualified class name. It prefers a public (Context,
 * AttributeSet) constructor and falls back to (Context); the reflection failures it catches are
 * logged and turn into null.
 */
package app.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class ReflectiveViewFactory : io.github.inflationx.viewpump.FallbackViewCreator {

    override fun onCreateView(view: View?, name: String, context: Context, attrs: AttributeSet?): View? {
        return try {
            val clazz = Class.forName(name).asSubclass(View::class.java)
            var constructor: Constructor<out View>
            var params: Array<out Any?>
            try {
                constructor = clazz.getConstructor(*CONTEXT_ATTRS_SIGNATURE)
                params = arrayOf(context, attrs)
            } catch (e: NoSuchMethodException) {
                constructor = clazz.getConstructor(*CONTEXT_SIGNATURE)
                params = arrayOf(context)
            }

            constructor.isAccessible = true
            // Anything thrown inside the view's own constructor arrives wrapped as
            // InvocationTargetException.
            constructor.newInstance(*params)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        } catch (e: InstantiationException) {
            e.printStackTrace()
            null
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            null
        }
    }

    companion object {

        /**
         * These parameter types are matched by getConstructor, which finds only public
         * constructors.
         */
        val CONTEXT_SIGNATURE = arrayOf<Class<*>>(Context::class.java)
        val CONTEXT_ATTRS_SIGNATURE = arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java)
    }
}
