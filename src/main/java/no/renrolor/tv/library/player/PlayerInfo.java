package no.renrolor.tv.library.player;

/**
 * The error a player reported, with the underlying error it wraps.
 */
public record PlayerInfo(
        ErrorInfo error,
        String errorType,
        Integer errorCode,
        String errorDescription,
        String underlyingErrorType,
        Integer underlyingErrorCode,
        String underlyingErrorDescription) {

    /**
     * The category the error belongs to.
     */
    public record ErrorInfo(String category) {
    }
}
