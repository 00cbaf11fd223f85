package app.texts

/**
 * Body of the welcome screen that introduces user profiles, shown under the welcome title.
 */
val userProfileWelcomeText = "Nå kan alle i husstanden få sin egen profil, med egne anbefalinger og sin egen historikk."
