package cg

import no.renrolor.tv.R

// title is a string resource id
data class ContributorsModel(val title: Int = R.string.program_page_extras_section_title, val contributors: ArrayList<Pair<String?, List<String>>>)
