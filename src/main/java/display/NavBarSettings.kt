package display

/**
 * Override for whether the device has a navigation bar, read when a toast is placed: "1" means
 * no navigation bar, "0" means one is present, and null (the default) leaves it to the platform.
 */
object NavBarSettings {
    var navBarOverride: String? = null
}
