/*
 * A link whose href may end in a template such as "{&page,size}". It expands into a SimpleLinkDto
 * by appending only the allowed, non-empty query parameters, or by replacing "{userId}".
 */
package no.renrolor.tv.core.common

import android.net.Uri
import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
@Keep
data class TemplatedLinkDto(val href: String, val templated: Boolean) {

    companion object {
        val EMPTY = TemplatedLinkDto("", true)
    }

    /**
     * If "{&" is absent, the whole href is kept.
     */
    private fun removeTemplatesFromTemplatedLink() =
        SimpleLinkDto(href.substringBefore("{&"))

    fun asSimpleLink()= SimpleLinkDto(href)

    val isEmpty: Boolean
        get() = href.isBlank()

    fun setParametersToTemplatedLink(vararg parameters: Pair<String, String>): SimpleLinkDto {
        return try {
            val baseLink = removeTemplatesFromTemplatedLink()
            val templatedParams = href.substring(baseLink.href.length)
            val availableParameters = templatedParams
                .replace("{&", "")
                .replace("}", "")
                .split(",")
            val builder = Uri.parse(baseLink.href).buildUpon()
            for (parameter in parameters) {
                val paramName = parameter.first
                val paramValue = parameter.second
                if(paramName in availableParameters && paramValue.isNotEmpty())
                     builder.appendQueryParameter(paramName, paramValue)
                else{
                    Timber.w("Parameter $paramName not supported for $this")
                }
            }
            SimpleLinkDto(builder.toString())
        } catch (e: Exception) {
            Timber.e(e, "Was not able to substitute all parameters for $this - $${parameters}")
            removeTemplatesFromTemplatedLink()
        }
    }

    /**
     * A blank userId throws before any substitution, and every "{userId}" occurrence is replaced.
     */
    fun toLinkWithUserId(userId: String): SimpleLinkDto {
        if(userId.isBlank()) {
            throw IllegalStateException("Expecting the userId to be set at login")
        }
        return SimpleLinkDto(href.replace("{userId}", userId))
    }
}
