/*
 * Shows a looping preview of a video wallpaper in a layout built in code and lets the user apply
 * it. onCreate plays the local file when it exists, else the url extra. setWallpaper stores
 * localPath with AppUtils.setVideoPath. It then either broadcasts ACTION_VIDEO_CHANGED to a
 * running VideoWallpaperService or opens the live wallpaper chooser through VideoHelper, and
 * closes the screen.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import common.AppUtils;
import common.RatingState;
import launcher.launcher.note.R;

/**
 * Plays a video wallpaper (the local file, else its url) with a button that makes the local file
 * the video wallpaper: a running video wallpaper reloads it, otherwise the chooser opens.
 */
public class VideoPreviewActivity extends AppCompatActivity {
    public VideoView videoView;
    public Button setButton;
    public String localPath;

    /**
     * Only url and localPath go into the intent; videoSize and index are not passed on.
     */
    public static void start(Activity activity, String url, String videoSize, int index, String localPath) {
        Intent intent = new Intent(activity, VideoPreviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("local_path", localPath);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localPath = getIntent().getStringExtra("local_path");
        boolean local = localPath != null && new File(localPath).exists();
        String source = local ? localPath : getIntent().getStringExtra("url");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        videoView = new VideoView(this);
        layout.addView(videoView, new LinearLayout.LayoutParams(-1, 0, 1f));
        setButton = new Button(this);
        setButton.setText(R.string.wallpaper_set_button);
        // With the button disabled, setWallpaper is only reachable when localPath named an
        // existing file at creation.
        setButton.setEnabled(local);
        setButton.setOnClickListener(v -> setWallpaper());
        layout.addView(setButton, new LinearLayout.LayoutParams(-1, -2));
        setContentView(layout);

        if (source != null) {
            // Looping is set in the prepared callback because the MediaPlayer is only handed over
            // once it is ready.
            videoView.setOnPreparedListener(mp -> mp.setLooping(true));
            videoView.setVideoPath(source);
            videoView.start();
        }
    }

    public void setWallpaper() {
        AppUtils.setVideoPath(this, localPath);
        if (RatingState.isServiceRunning(this, VideoWallpaperService.class.getName())) {
            // setPackage keeps the broadcast inside the app, which matches the not-exported
            // receiver that VideoWallpaperService registers.
            sendBroadcast(new Intent(VideoWallpaperService.ACTION_VIDEO_CHANGED).setPackage(getPackageName()));
        } else {
            new VideoHelper().start(this);
        }
        finish();
    }
}
