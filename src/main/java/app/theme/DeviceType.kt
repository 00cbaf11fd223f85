package app.theme

/**
 * The kind of device the app runs on; see [deviceTypeOf].
 */
enum class DeviceType {
    MOBILE,
    TABLET,
    TV,
}
