package no.renrolor.tv.library.player;

/**
 * The media a player error happened on: its URL split into host, path and query, its id and title.
 */
public record MediaInfo(String urlHost, String urlPath, String urlQuery, String id, String title) {
}
