// Stand-in for JcPlayer's JcPlayerView (not served here): plays asset audio through MediaPlayer,
// shows its title, and pauses or continues on a tap.
package com.example.jean.jcplayer.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;

import java.io.IOException;
import java.util.List;

/**
 * Here a TextView shows the title and takes a tap anywhere as pause or continue, whereas the
 * library's JcPlayerView is a layout with its own play, pause, skip and seek controls.
 */
public class JcPlayerView extends TextView implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    private static final String CHANNEL = "jcplayer";
    private static final int NOTIFICATION_ID = 1;

    private List<JcAudio> playlist;
    private JcPlayerManagerListener listener;
    private MediaPlayer mediaPlayer;
    private JcAudio current;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            listener.onTimeChanged(status());
            postDelayed(this, 1000);
        }
    };

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /** Keeps that very list as the playlist. */
    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        this.playlist = playlist;
        this.listener = listener;
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void playAudio(JcAudio jcAudio) {
        stop();
        try (AssetFileDescriptor fd = getContext().getAssets().openFd(jcAudio.getPath())) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.prepare();
        } catch (IOException e) {
            stop();
            if (listener instanceof OnInvalidPathListener) {
                ((OnInvalidPathListener) listener).onPathError(jcAudio);
            }
            return;
        }
        current = jcAudio;
        setText(jcAudio.getTitle());
        listener.onPreparedAudio(status());
        mediaPlayer.start();
        listener.onPlaying(status());
        postDelayed(tick, 1000);
    }

    public void removeAudio(JcAudio jcAudio) {
        if (jcAudio == current) {
            JcStatus status = status();
            kill();
            listener.onStopped(status);
        }
        playlist.remove(jcAudio);
    }

    @Override
    public void onClick(View v) {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            removeCallbacks(tick);
            listener.onPaused(status());
        } else {
            mediaPlayer.start();
            postDelayed(tick, 1000);
            listener.onContinueAudio(status());
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        removeCallbacks(tick);
        listener.onCompletedAudio();
    }

    /** Posts a notification naming what plays. */
    public void createNotification() {
        if (current == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(getContext(), CHANNEL)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(current.getTitle())
                .build());
    }

    /** Stops, releases the player and takes the notification away. */
    public void kill() {
        stop();
        setText(null);
        ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    private void stop() {
        removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        current = null;
    }

    private JcStatus status() {
        return new JcStatus(current, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
    }
}
