// Stand-in for androidx.tv.material3 (not served here): the opt-in marker that callers name in
// @OptIn. Nothing in these stand-ins requires it; it exists so those annotations resolve.
package androidx.tv.material3

@RequiresOptIn(
    message = "This tv-material API is experimental and is likely to change or to be removed in the future.",
    level = RequiresOptIn.Level.WARNING,
)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTvMaterial3Api
