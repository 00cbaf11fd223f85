/*
 * Vertical list built once in the constructor from two text-array attributes. It shows a header,
 * then a name row and a licence row for each library, with names and licences paired by index.
 */
package no.renrolor.coreui.commonviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import selrilix.SelrilixColorsState
import styleables.ThirdPartyLibsStyleable

/**
 * Custom view to show information about third party libraries
 * and their licences.
 */
class ThirdPartyLibsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val libraryNames: Array<CharSequence>?
    private val libraryLicenses: Array<CharSequence>?

    init {
        orientation = VERTICAL
        // Indexes 0 and 1 below are positions in ThirdPartyLibsStyleable.attributes.
        val a = context.obtainStyledAttributes(attrs, ThirdPartyLibsStyleable.attributes, 0, 0)
        libraryNames = a.getTextArray(0)
        libraryLicenses = a.getTextArray(1)
        // Throws if the names attribute is not set.
        val names = libraryNames!!

        // add name of section
        val nameSectionView = inflate(context, R.layout.third_party_license_header, null) as TextView
        nameSectionView.text = context.getString(R.string.subtitle_licenses)
        addView(nameSectionView)
        // The link colour is read once at construction and does not follow later Selrilix colour
        // changes.
        val color = SelrilixColorsState.current.light

        for (i in names.indices) {
            val title: CharSequence? = names.get(i)
            // There must be at least as many licences as names, and extra licences are ignored.
            // For example, 3 names and 2 licences throw at i = 2.
            val text: CharSequence? = libraryLicenses!!.get(i)

            // Inflating with a null root returns the layout's own root, and the cast fails unless
            // that root is a TextView.
            val nameTextView: TextView = inflate(context, R.layout.third_party_license_name, null) as TextView
            nameTextView.text = title
            addView(nameTextView)

            val licenseTextView: TextView = inflate(context, R.layout.third_party_license_description, null) as TextView
            licenseTextView.text = text
            licenseTextView.setLinkTextColor(color)
            addView(licenseTextView)
        }
    }
}
