package app.trailer

import kotlinx.coroutines.CoroutineScope

// The transition animations TrailerTransitionStatePortable launches; each runs the first commit's
// lowered body for its float state (the class's offset, visibility, progress and scale).

/** Completed: the prompt moves out to the peek height. */
internal suspend fun animateOffset(state: TrailerTransitionStatePortable) = HidePromptFirst(state).run()

/** Completed: the trailer fades out. */
internal suspend fun animateCoverRotation(state: TrailerTransitionStatePortable) = CrossFadeToMoodImageSecond(state).run()

/** Completed: the prompt's progress returns to zero. */
internal suspend fun animateContentOffset(state: TrailerTransitionStatePortable) = HidePromptSecond(state).run()

/** Completed: the mood image comes back. */
internal suspend fun animateOverlayAlpha(state: TrailerTransitionStatePortable) = CrossFadeToMoodImageFirst(state).run()

/** The prompt slides in, stays three seconds and slides out. */
internal suspend fun animatePromptOffset(state: TrailerTransitionStatePortable) = AnimatePromptInAndOutFirst(state).run()

/** The prompt's progress rises, stays three seconds and falls. */
internal suspend fun animatePromptAlpha(state: TrailerTransitionStatePortable) = AnimatePromptInAndOutSecond(state).run()

/** PlayingInline: cross-fades to the trailer and shows the prompt. */
internal suspend fun CoroutineScope.animateToInline(state: TrailerTransitionStatePortable) = PlayInline(state).run(this)
