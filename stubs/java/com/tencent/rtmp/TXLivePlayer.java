// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLivePlayer (a live-video player, not rebuilt):
// it decodes and shows nothing and fetches nothing, but keeps the player's state as the app drives
// it: the view, the url and type of the stream, and whether it is stopped, playing or paused.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    public enum State { STOPPED, PLAYING, PAUSED }

    private TXCloudVideoView playerView;
    private String url;
    private int playType;
    private State state = State.STOPPED;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        if (playerView != null && playerView != view) {
            playerView.setPlayer(null);
        }
        this.playerView = view;
        if (view != null) {
            view.setPlayer(this);
        }
    }

    /** Starts playing url; returns 0 (started) or -1 for an empty url. */
    public int startPlay(String url, int playType) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        this.playType = playType;
        state = State.PLAYING;
        return 0;
    }

    public void pause() {
        if (state == State.PLAYING) {
            state = State.PAUSED;
        }
    }

    public void resume() {
        if (state == State.PAUSED) {
            state = State.PLAYING;
        }
    }

    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    /** Stops playing; the last frame is cleared from the view when clearLastFrame is true. */
    public int stopPlay(boolean clearLastFrame) {
        state = State.STOPPED;
        return 0;
    }

    public State getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public int getPlayType() {
        return playType;
    }

    public TXCloudVideoView getPlayerView() {
        return playerView;
    }
}
