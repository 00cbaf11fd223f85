package no.renrolor.innlogging.library.logincolor

import Nj.f_2
import Nj.t_2

interface LoginColorApi {
    /**
     * Query parameter new-look defaults to false when callers omit it.
     */
    @f_2("/api/colorpalettes/default")
    suspend fun getDefaultLoginColors(@t_2("new-look") newLook: Boolean = false): DefaultColors
}
