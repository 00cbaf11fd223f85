package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import no.renrolor.tv.chromecast.ChromecastLoginHandler

/** Only the code challenges that answer the given request id. */
fun MatchingRequestFlow(
    codeChallenges: Flow<ChromecastLoginHandler.CodeChallenge>,
    requestId: String
): Flow<ChromecastLoginHandler.CodeChallenge> = codeChallenges.filter { it.requestId == requestId }
