/*
 * An age source for previews whose age is only ever null: getAge returns null, and the flow's type
 * lets it hold nothing but null.
 */
package app.theme

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class NullableIntHolder : ThemeAgeProvider {
    val nullFlow = MutableStateFlow(null)
    override fun getAge(): Int? = null

    @Suppress("UNCHECKED_CAST")
    override val ageFlow: Flow<Int?>
        get() = nullFlow as Flow<Int?>
}
