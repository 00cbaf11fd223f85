package app.navigation.callbacks

// First variant whose id is in the given set, or null when there is none or the set is null
internal fun DeviceCodeLoginFrom.VariantList.findVariant(ids: Set<String>?): DeviceCodeLoginFrom? =
    DeviceCodeLoginFrom.entries.firstOrNull { e ->
        ids != null && ids.contains(e.id)
    }
