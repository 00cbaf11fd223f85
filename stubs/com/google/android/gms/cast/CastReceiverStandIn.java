// Stand-in for a cast receiver on the network (these machines have none): one device, "Stue-TV", as Play services'
// discovery finds it, which runs the receiver application that a session launches and plays the receiver's side of
// its messages: the media channel (GET_STATUS, LOAD, PLAY, PAUSE, answered with the media status that they produce;
// a loaded id's titles and image come, as the receiver application fetches them, from the backend's playback metadata)
// and the receiver application's command channel (a code challenge asked for is made from a new verifier and sent
// back as a LOGIN command). It keeps the loads that it was given. The host connects a session's cast client to it.
package com.google.android.gms.cast;

import android.util.Base64;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CastReceiverStandIn {
    public static final String MEDIA_NAMESPACE = "urn:x-cast:com.google.cast.media";
    public static final String COMMAND_NAMESPACE = "urn:x-cast:nrktv.chromecast.command";

    /** Where the receiver's messages go: the connected sender. */
    public interface Sender {
        void onMessage(String namespace, String message);
    }

    private static CastReceiverStandIn instance;

    public static synchronized CastReceiverStandIn get() {
        if (instance == null) instance = new CastReceiverStandIn();
        return instance;
    }

    public final CastDevice device = new CastDevice("stand-in-receiver", "127.0.0.1", "Stue-TV", "Stand-in receiver",
            "1", 8009, new ArrayList<>(), CastDevice.CAPABILITY_VIDEO_OUT | CastDevice.CAPABILITY_AUDIO_OUT, 0, null,
            null, 0, null, null, null, false, null, null, null);
    /** Each LOAD request received, in order. */
    public final List<JSONObject> loads = new ArrayList<>();
    /** The verifiers of the code challenges sent, the newest last. */
    public final List<String> verifiers = new ArrayList<>();

    private String application;
    private Sender sender;
    private JSONObject media;
    private String playerState = "IDLE";
    private int mediaSessionId;

    /** Starts [applicationId] (or joins it when it runs); true when it was started. */
    public synchronized boolean launch(String applicationId, Sender sender) {
        this.sender = sender;
        boolean launched = !applicationId.equals(application);
        if (launched) {
            application = applicationId;
            media = null;
            playerState = "IDLE";
        }
        return launched;
    }

    public ApplicationMetadata metadata() {
        return new ApplicationMetadata(application, "Stand-in receiver", new ArrayList<>(),
                new ArrayList<>(List.of(MEDIA_NAMESPACE, COMMAND_NAMESPACE)), null, null, null, null, null, null, 0);
    }

    public synchronized void disconnect() {
        sender = null;
    }

    /** A message from the sender; the answer, if any, goes back to it. */
    public synchronized void receive(String namespace, String message) throws JSONException {
        System.out.println("Stand-in receiver: " + namespace + " " + message);
        JSONObject request = new JSONObject(message);
        if (MEDIA_NAMESPACE.equals(namespace)) media(request);
        else if (COMMAND_NAMESPACE.equals(namespace) && "REQUEST_CODE_CHALLENGE".equals(request.optString("command"))) {
            String challenge = newChallenge();
            // A request that names itself gets the challenge with its id, to be matched; else the challenge alone.
            String payload = request.has("requestId")
                    ? new JSONObject().put("challenge", challenge).put("requestId", request.getString("requestId")).toString()
                    : challenge;
            send(COMMAND_NAMESPACE, new JSONObject().put("type", "LOGIN").put("payload", payload));
        }
    }

    private void media(JSONObject request) throws JSONException {
        switch (request.optString("type")) {
            case "LOAD":
                loads.add(request);
                media = request.getJSONObject("media");
                if (!media.has("metadata")) media.put("metadata", metadataOf(media.getString("contentId")));
                mediaSessionId++;
                playerState = request.optBoolean("autoplay", true) ? "PLAYING" : "PAUSED";
                break;
            case "PLAY":
                if (media != null) playerState = "PLAYING";
                break;
            case "PAUSE":
                if (media != null) playerState = "PAUSED";
                break;
            case "GET_STATUS":
                break;
            default:
                return;
        }
        JSONArray status = new JSONArray();
        if (media != null) {
            status.put(new JSONObject().put("mediaSessionId", mediaSessionId).put("playbackRate", 1)
                    .put("playerState", playerState).put("currentTime", 0).put("supportedMediaCommands", 15)
                    .put("volume", new JSONObject().put("level", 1).put("muted", false)).put("media", media));
        }
        send(MEDIA_NAMESPACE, new JSONObject().put("type", "MEDIA_STATUS")
                .put("requestId", request.optLong("requestId")).put("status", status));
    }

    /** The media metadata of [contentId] (a programme, episode or channel) from the backend's playback metadata; empty if none. */
    private static JSONObject metadataOf(String contentId) throws JSONException {
        JSONObject metadata = new JSONObject().put("metadataType", 0);
        for (String kind : new String[] {"program", "channel"}) {
            try {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                        "http://localhost:8000/playback/metadata/" + kind + "/" + java.net.URLEncoder.encode(contentId, "UTF-8")).openConnection();
                if (connection.getResponseCode() != 200) continue;
                JSONObject preplay;
                try (java.io.InputStream in = connection.getInputStream()) {
                    preplay = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("preplay");
                }
                JSONObject titles = preplay.getJSONObject("titles");
                metadata.put("title", titles.getString("title"));
                if (!titles.isNull("subtitle")) metadata.put("subtitle", titles.getString("subtitle"));
                JSONArray images = preplay.getJSONObject("poster").getJSONArray("images");
                if (images.length() > 0) metadata.put("images", new JSONArray().put(new JSONObject().put("url", images.getJSONObject(0).getString("url"))));
                return metadata;
            } catch (java.io.IOException e) {
                return metadata;
            }
        }
        return metadata;
    }

    public synchronized String playerState() {
        return media == null ? "IDLE" : playerState;
    }

    /** A PKCE challenge: the SHA-256 of a new random verifier, base64url without padding. */
    private String newChallenge() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        String verifier = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        verifiers.add(verifier);
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes("US-ASCII"));
            return Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(String namespace, JSONObject message) {
        System.out.println("Stand-in receiver sends: " + namespace + " " + message);
        if (sender != null) sender.onMessage(namespace, message.toString());
    }
}
