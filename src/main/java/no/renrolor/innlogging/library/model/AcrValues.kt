/*
 * Keeps an ordered list of AcrValue entries and turns it into one space-separated string of
 * key=value pairs. Requirements entries are handled apart: acrValuesWithEea makes sure portability
 * is required, and merge folds both sides' requirements into one entry placed last. merge and
 * copyAndAdd build new instances and leave the receiver unchanged.
 */
package no.renrolor.innlogging.library.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data wrapper encapsulates setting values(AcrValue) added at start of the login process
 */
data class AcrValues(val values: List<AcrValue> = emptyList()) : Parcelable {

    /**
     * For [EnglishLanguage, ShowLoginConfirmation] this gives "language=enGB
     * showLoginConfirmation=true".
     */
    val valuesString
        get() = values.joinToString(" ") { it.get() }

    constructor(value: AcrValue) : this(listOf(value))

    val acrValuesWithEea: String
        get() {
            // Only the first Requirements entry is checked; with none, an entry holding just
            // PORTABILITY is appended to a copy of the list.
            return when (val eeaRequirement = values.firstOrNull { it is AcrValue.Requirements }) {
                null -> {
                    // No requirements yet, so add the portability requirement
                    val mutable = values.toMutableList()
                    mutable += AcrValue.Requirements(listOf(Requirement.PORTABILITY))
                    mutable.joinToString(" ") { it.get() }
                }

                is AcrValue.Requirements -> {
                    if (eeaRequirement.values.contains(Requirement.PORTABILITY)) {
                        values
                            .joinToString(" ") { it.get() }
                    } else {
                        // Replace the requirements with ones that include portability
                        val requirements = eeaRequirement
                            .values
                            .toMutableList()
                            .apply {
                                this += Requirement.PORTABILITY
                            }
                        // Every Requirements entry is dropped and one entry with the old
                        // requirements plus PORTABILITY is appended, so the requirements move to
                        // the end of the string.
                        values
                            .filterNot { it is AcrValue.Requirements }
                            .toMutableList()
                            .apply {
                                this += AcrValue.Requirements(requirements)
                            }
                            .joinToString(" ") { it.get() }
                    }
                }
                else -> {
                    values
                        .joinToString(" ") { it.get() }
                }
            }
        }

    fun copyAndAdd(acrValue: AcrValue): AcrValues {
        return merge(listOf(acrValue))
    }

    /**
     * Overrules with inner values, inner values are always default
     */
    fun merge(values: List<AcrValue>): AcrValues {
        // Requirements from this instance come first, then the argument's; distinct keeps the
        // first occurrence of each.
        val requirements = run {
            var requirements = mutableListOf<Requirement>()
            this.values.firstOrNull { it is AcrValue.Requirements }?.let {
                if (it is AcrValue.Requirements) {
                    requirements.addAll(it.values)
                }
            }
            values.firstOrNull { it is AcrValue.Requirements }?.let {
                if (it is AcrValue.Requirements) {
                    requirements.addAll(it.values)
                }
            }
            requirements.distinct()
        }
        val values = run {
            val mergedValues = mutableListOf<AcrValue>()
            mergedValues.addAll(values)
            // Argument entries lead, and an entry of this instance stays only if no argument entry
            // equals it. NrkSession compares by key, so [EnglishLanguage, NrkSession("a")] merged
            // with [NrkSession("b")] gives [NrkSession("b"), EnglishLanguage]; other AcrValue
            // types count as equal only when they are the same instance.
            this.values.forEach { acrValue ->
                if (!values.contains(acrValue)) {
                    mergedValues += acrValue
                }
            }
            // Requirements are removed and re-added as one combined entry, or left out when
            // neither side had any.
            mergedValues.removeAll { it is AcrValue.Requirements }
            if (requirements.isNotEmpty()) {
                mergedValues += AcrValue.Requirements(requirements)
            }
            mergedValues.toList()
        }
        return copy(values = values)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many entries to read back.
        val size = values.size
        dest.writeInt(size)
        values.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AcrValues> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AcrValues {
            val size = parcel.readInt()
            val values = ArrayList<AcrValue?>(size)
            var i = 0
            while (i != size) {
                val acrValue = parcel.readParcelable<AcrValue>(AcrValues::class.java.classLoader)
                values += acrValue
                i++
            }
            return AcrValues(values as List<AcrValue>)
        }

        override fun newArray(size: Int): Array<AcrValues?> = arrayOfNulls(size)
    }
}
