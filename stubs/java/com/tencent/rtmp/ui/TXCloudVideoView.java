// Stand-in for Tencent LiteAV's com.tencent.rtmp.ui.TXCloudVideoView (a video player, not
// rebuilt): the FrameLayout a TXLivePlayer plays into (getPlayer()). It draws no video; onDestroy marks it
// released.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.rtmp.TXLivePlayer;

public class TXCloudVideoView extends FrameLayout {

    private boolean destroyed;
    private TXLivePlayer player;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
        destroyed = true;
    }

    /** The player that plays into this view (set by TXLivePlayer.setPlayerView), or null. */
    public TXLivePlayer getPlayer() {
        return player;
    }

    public void setPlayer(TXLivePlayer player) {
        this.player = player;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
