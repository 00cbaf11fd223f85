/*
 * Picks avatar image URLs by a number: 0 to 8 gives hands and figure, 9 to 12 gives the head.
 */
package app.syteto

import android.content.res.Resources
import no.renrolor.tv.core.profiles.Avatar
import app.section.Section

class AvatarImageMapper(val resources: Resources) {
    /**
     * Both ranges are inclusive and don't overlap, so at most one create method returns non-null
     * for a number; a null avatar, a null number or one outside 0..12 gives null from both.
     */
    val handRange = IntRange(0, 8)
    val headRange = IntRange(9, 12)

    fun createHandsAndFigure(avatar: Avatar?, integer: Int?): Section.FullAvatar? {
        if (avatar != null && integer != null && handRange.contains(integer)) {
            return Section.FullAvatar(handsUrl = avatar.images.hands, figureUrl = avatar.images.figure)
        }
        return null
    }

    fun createHead(avatar: Avatar?, integer: Int?): Section.HeadAvatar? {
        if (avatar != null && integer != null && headRange.contains(integer)) {
            return Section.HeadAvatar(url = avatar.images.head)
        }
        return null
    }
}
