/*
 * Plays a bundled tutorial video on a loop, with a close button that asks the host activity to
 * close. The views are bound in setupViews. Playback is set up in onResume, so it runs again each
 * time the page returns to the foreground. A playback error stops the player and closes the page
 * by running the close button's own click path.
 */
package com.garnofen.ui.taboutside.tutorial;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.ixdevel.garnofen.android.store.R;

public class TutorialAddOutcomeFragment extends BaseTutorialFragment {

    VideoView videoView;
    ImageButton closeButton;

    /**
     * Called from onResume() after setupViews, so videoView and closeButton are already bound.
     */
    void startVideo() {
        if (isAdded() && !isDetached()) {
            String path = "android.resource://" + getContext().getPackageName() + "/" + R.raw.tutorial_add_outcome;
            videoView.setVideoURI(Uri.parse(path));
            // On a playback error the tutorial is closed.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    mediaPlayer.setLooping(false);
                    mediaPlayer.stop();
                    videoView.stopPlayback();
                    // A programmatic click reuses the button's listener, so an error ends the page
                    // exactly as a tap on close would.
                    closeButton.performClick();
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog of its own.
                    return true;
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Looping is set on the prepared player, so the clip repeats until the page
                    // closes.
                    mediaPlayer.setLooping(true);
                    videoView.start();
                }
            });
        }
    }

    @Override
    protected void setupViews(View view) {
        videoView = (VideoView) view.findViewById(R.id.vv_tutorial_add_outcome);
        closeButton = (ImageButton) view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.close();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        startVideo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_add_outcome;
    }
}
