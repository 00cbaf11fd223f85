/*
 * Holds the fixed shapes that do not change with screen width, and gives them value equality,
 * hashing and printing over the five constructor shapes plus the constant RectangleShape. The
 * three overrides visit the fields in the same order, so two instances that compare equal also
 * produce equal hash codes.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape

/**
 * Non-responsive shapes. The plug overlay label is always [RectangleShape], so it only
 * takes part in equality, hashing and [toString].
 */
class StaticShapes(
    val ageRestrictionTag: RoundedCornerShape,
    val contextDialog: RoundedCornerShape,
    val horizontalContextDialog: RoundedCornerShape,
    val userProfilesMobileDialog: RoundedCornerShape,
    val roundedContextDialog: RoundedCornerShape,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticShapes) return false
        if (ageRestrictionTag != other.ageRestrictionTag) return false
        if (contextDialog != other.contextDialog) return false
        if (horizontalContextDialog != other.horizontalContextDialog) return false
        // Both sides are the shared RectangleShape constant, so this check always passes and
        // equality rests on the five constructor shapes alone.
        if (RectangleShape != RectangleShape) return false
        if (userProfilesMobileDialog != other.userProfilesMobileDialog) return false
        if (roundedContextDialog != other.roundedContextDialog) return false
        return true
    }

    override fun hashCode(): Int {
        var result = ageRestrictionTag.hashCode()
        result = 31 * result + contextDialog.hashCode()
        result = 31 * result + horizontalContextDialog.hashCode()
        // Every instance adds this same constant term, so it shifts all hashes alike without
        // telling any two apart; Int overflow in the multiply just wraps.
        result = 31 * result + RectangleShape.hashCode()
        result = 31 * result + userProfilesMobileDialog.hashCode()
        result = 31 * result + roundedContextDialog.hashCode()
        return result
    }

    override fun toString(): String {
        // plugOverlayLabel is printed in the slot that equals and hashCode give it, between
        // horizontalContextDialog and userProfilesMobileDialog.
        return "NrkStaticShapes(ageRestrictionTag=" + ageRestrictionTag + ", contextDialog=" + contextDialog + ", horizontalContextDialog=" + horizontalContextDialog + ", plugOverlayLabel=" + RectangleShape + ", userProfilesMobileDialog=" + userProfilesMobileDialog + ", roundedContextDialog=" + roundedContextDialog + ")"
    }
}
