package app.sharing

import Nj.f_2
import Nj.t_2

import app.deeplink.model.ShareLinkDto

internal interface ShareLinkApi {

    /**
     * Every query parameter is nullable, so a caller can leave any of them out of the request.
     */
    @f_2("/tv/sharelinks/se")
    suspend fun getShareLink(
        @t_2(value = "s") sharingVipsId: String?,
        @t_2(value = "ss") startTime: String?,
        @t_2(value = "v") type: String?,
        @t_2(value = "autoplay") autoplay: String?,
        @t_2(value = "t") timestamp: String?
    ): ShareLinkDto
}
