/*
 * Replaces layout tags named exactly "Button" with a ThemeButton during inflation. The result
 * reports the ThemeButton class name and reuses the request's own context and attributes.
 */
package app.theme

import app.widget.ThemeButton
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/**
 * Inflates [ThemeButton] in place of Button from layout xml.
 */
internal class ButtonViewFactory : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val viewInfo = chain.request()
        return if (viewInfo.name == "Button") {
            InflateResult.builder()
                .view(ThemeButton(viewInfo.context, viewInfo.attrs))
                .name(ThemeButton::class.java.name)
                .context(viewInfo.context)
                .attrs(viewInfo.attrs)
                .build()
        } else {
            // Any other tag name, including a fully qualified button class, passes unchanged to
            // the next interceptor.
            chain.proceed(viewInfo)
        }
    }
}
