// Stand-in for the Kantar measurement SDK (de.ixravan.mobile, not served by any registry here): what a player reports about the stream it plays.
package de.ixravan.mobile;

public interface StreamAdapter {
    Meta getMeta();

    int getPosition();

    int getDuration();

    int getWidth();

    int getHeight();

    boolean isCasting();

    /** The player and screen facts sent with every measurement. */
    interface Meta {
        String getPlayerName();

        String getPlayerVersion();

        int getScreenWidth();

        int getScreenHeight();
    }
}
