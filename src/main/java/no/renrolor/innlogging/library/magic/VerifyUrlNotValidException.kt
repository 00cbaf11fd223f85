package no.renrolor.innlogging.library.magic

/** The verification url received from a magic login host is not one we accept. */
class VerifyUrlNotValidException : Exception("Verification url is not valid")
