/*
 * A lookup key that is compared by settings id, name and item kind.
 */
package app.lookup

import settings.ItemKind
import settings.SettingsItem

data class ProviderKey(
    val key: SettingsItem.Id<*>,
    val name: String?,
    val kind: ItemKind,
) : LookupKey()
