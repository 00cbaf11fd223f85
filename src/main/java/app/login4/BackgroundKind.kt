package app.login4

/**
 * Which animated login background is shown: the adult waves, the child animation, or the still
 * variant.
 */
enum class BackgroundKind {
    AnimatedBackground,
    ChildAnimatedBackground,
    NonAnimateBackground,
}
