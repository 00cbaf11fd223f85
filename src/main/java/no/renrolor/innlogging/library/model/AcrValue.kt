package no.renrolor.innlogging.library.model

import android.os.Parcel
import android.os.Parcelable

open class AcrValue(val key: String, private val value: String) : Parcelable {

    /**
     * Renders as "key=value"; for example, EnglishLanguage gives "language=enGB".
     */
    fun get(): String = "$key=$value"

    /**
     * Session value, compared by key only
     */
    class NrkSession(val session: String?) : AcrValue("nrksession", session.toString()) {

        /**
         * Two NrkSession values count as equal whatever their session string, so list contains()
         * treats any two sessions as the same entry.
         */
        override fun equals(other: Any?): Boolean {
            val nrkSession = other as? NrkSession ?: return false
            return key == nrkSession.key
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }
    }

    /**
     * Context of when user starts to log in
     */
    class NrkLogOnContext(private val nrkCtxValue: String): AcrValue("nrkctx", nrkCtxValue)

    /**
     * FrontPage prompt for context when user starts to log in
     */
    object FrontPagePromptAcrValue: AcrValue("nrkctx", "nrktvFrontpagePrompt")

    /**
     * Requirements sent as one comma separated value
     */
    class Requirements(val values: List<Requirement>) : AcrValue("requirements", values.joinToString(",") { it.value }) {

        constructor(requirement: Requirement) : this(listOf(requirement))
    }

    object EnglishLanguage : AcrValue("language", "enGB")

    object ShowLoginConfirmation : AcrValue("showLoginConfirmation", "true")
    object DontShowLoginConfirmation : AcrValue("showLoginConfirmation", "false")

    /**
     * Start directly to login user landing page
     */
    object LandingPageLoginUser : AcrValue("loginLandingPage", "LoginUser")

    /**
     * Start directly to registration landing page
     */
    object LandingPageRegisterUser : AcrValue("loginLandingPage", "RegisterUser")

    object IntroChildProfiles : AcrValue("intro", "child-profiles")

    /**
     * Session value for adding a profile
     */
    object AddProfile : AcrValue("session", "add")

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    /**
     * Restores only a plain AcrValue, so subclass type and the key-only equality of NrkSession are
     * not kept after unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AcrValue> {
        override fun createFromParcel(parcel: Parcel): AcrValue {
            val key = parcel.readString().orEmpty()
            val value = parcel.readString().orEmpty()
            return AcrValue(key, value)
        }

        override fun newArray(size: Int): Array<AcrValue?> = arrayOfNulls(size)
    }
}
