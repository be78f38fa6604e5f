/*
 * Runs the app's main screen, an ad-supported audio player that lists tracks bundled in the app's
 * assets in a RecyclerView and plays them through a JcPlayerView. onCreate sets up notifications,
 * a banner and two interstitial ads, and wires two buttons that show an interstitial before
 * opening another activity. It then builds the playlist and binds the adapter to the player's
 * playlist. Player callbacks feed playback progress back into the adapter, and row clicks go back
 * to the player, so both sides index the same playlist positions. Toolbar menu items and the
 * back-press dialog launch share and store intents.
 */
package com.BelmeTor.mltr2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * The activity is passed to initPlaylist, so the player's playback events and invalid-path reports
 * arrive at the callbacks below.
 */
public class MainActivity extends AppCompatActivity implements  OnInvalidPathListener, JcPlayerManagerListener {

    private RecyclerView recyclerView;
    private AudioAdapter audioAdapter;
    private AdView abdulbanner;
    /**
     * Built anew on every back press, so each press shows a fresh dialog.
     */
    AlertDialog.Builder builder;
    private JcPlayerView player;
    /**
     * Each interstitial gates one navigation button and is reloaded after it closes, so a later
     * click can show it again.
     */
    InterstitialAd albumvideointer,allvideointer;


    /**
     * Log tag used by updateProgress.
     */
    private static final String TAG = MainActivity.class.getSimpleName();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws; with the
        // fullscreen flag below it hides both the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        /**
         *This below method is used for getting notification
         */
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        /**
         * This below code imply Banner AD Load
         */
        abdulbanner=findViewById(R.id.adView);
        // The banner gets a single request at startup and is not reloaded anywhere in this
        // activity.
        abdulbanner.loadAd(new AdRequest.Builder().build());

        /**
         * This below Code load All videos InterStitial
         */

        allvideointer = new InterstitialAd(this);
        allvideointer.setAdUnitId(getString(R.string.anakuinter));
        // Loading starts here so the ad may be ready by the first click; the click handler checks
        // isLoaded rather than assuming it.
        allvideointer.loadAd(new AdRequest.Builder().build());

        /**
         *Album videos Interstitial points to this.
         */
        albumvideointer = new InterstitialAd(this);
        albumvideointer.setAdUnitId(getString(R.string.anakuinter));
        albumvideointer.loadAd(new AdRequest.Builder().build());




        /**
         *All videos Button is Clicked to launch InterStitial AD
         */

        findViewById(R.id.allvideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the ad is not loaded yet, the next activity opens at once; if it is loaded,
                // navigation waits for onAdClosed, so the activity opens after the ad rather than
                // underneath it.
                if (allvideointer.isLoaded()) {
                    allvideointer.show();
                }
                else
                {

                    startActivity(new Intent(MainActivity.this, BestVideosCeline.class));
                }
            }
        });

        /**
         * Moves to another activity when ad is closed
         */
        allvideointer.setAdListener(new AdListener()
        {
            // An interstitial can be shown only once per load, so a new request is sent before
            // moving on; without it isLoaded would stay false and later clicks would always skip
            // the ad.
            public void onAdClosed(){
                allvideointer.loadAd(new AdRequest.Builder().build());
                startActivity(new Intent(MainActivity.this,BestVideosCeline.class));

            }

        });





        /**
         * Album Button is Clicked to open Album Videos
         */

        findViewById(R.id.albumvideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gating as the all-videos button: show the loaded ad and let its close
                // handler navigate, otherwise open the activity directly.
                if (albumvideointer.isLoaded()) {
                    albumvideointer.show();
                }
                else
                {

                    startActivity(new Intent(MainActivity.this, CelineAlbumVideos.class));
                }
            }
        });

        /**
         * Moves to another activity when ad is closed
         */
        albumvideointer.setAdListener(new AdListener(){

            // Reloads for the next click, then performs the navigation the click deferred.
            public void onAdClosed(){
                albumvideointer.loadAd(new AdRequest.Builder().build());
                startActivity(new Intent(MainActivity.this,CelineAlbumVideos.class));
            }
        });





        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A one-space title keeps the toolbar from showing the activity label.
        getSupportActionBar().setTitle(" ");

        recyclerView = findViewById(R.id.recyclerView);
        player = findViewById(R.id.jcplayer);
        player.setVisibility(View.VISIBLE);



        // Each entry pairs a display title with a file name in the assets folder; the order of
        // adds becomes the playlist order and therefore the row positions used by the adapter and
        // the click listener.
        ArrayList<JcAudio> jcAudios = new ArrayList<>();
        jcAudios.add(JcAudio.createFromAssets("Take Me To Your Heart  ","1.mp3"));
        jcAudios.add(JcAudio.createFromAssets("25 Minutes  ","2.mp3"));
        jcAudios.add(JcAudio.createFromAssets("That s Why You Go Away  ","3.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sleeping Child ","4.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Paint My Love  ","5.mp3"));
        jcAudios.add(JcAudio.createFromAssets("The Actor  ","6.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Breaking My Heart  ","7.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Love Will Never Lie ","8.mp3"));
        jcAudios.add(JcAudio.createFromAssets("You Took My Heart Away  ","9.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Out Of The Blue  ","10.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Complicated Heart  ","11.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I m Gonna Be Around  ","12.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Someday  ","13.mp3"));
        jcAudios.add(JcAudio.createFromAssets("How Many Hours  ","14.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Blue Night ","15.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Wild Women  ","16.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Nothing To Lose  ","17.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sweetest Surprise ","18.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Something You Should Know ","19.mp3"));
        jcAudios.add(JcAudio.createFromAssets("The Ghost Of You  ","20.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Eternal Love  ","21.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Any Way You Want It  ","22.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Call On Love  ","23.mp3"));
        jcAudios.add(JcAudio.createFromAssets("It s Gonna Make Sense  ","24.mp3"));
        jcAudios.add(JcAudio.createFromAssets("If you leave my world ","25.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Silent Times  ","26.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Forever and a Day  ","27.mp3"));
        jcAudios.add(JcAudio.createFromAssets("More Than a Friend  ","28.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Romantic Balcony ","29.mp3"));
        jcAudios.add(JcAudio.createFromAssets("HOME TO YOU  ","30.mp3"));
        jcAudios.add(JcAudio.createFromAssets("We Shared The Night  ","31.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I Still Carry On  ","32.mp3"));


        jcAudios.add(JcAudio.createFromAssets("Take Me To Your Heart  ","1.mp3"));
        jcAudios.add(JcAudio.createFromAssets("25 Minutes  ","2.mp3"));



      jcAudios.add(JcAudio.createFromAssets("Take Me To Your Heart  ","1.mp3"));
        jcAudios.add(JcAudio.createFromAssets("25 Minutes  ","2.mp3"));
        jcAudios.add(JcAudio.createFromAssets("That s Why You Go Away  ","3.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sleeping Child ","4.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Paint My Love  ","5.mp3"));
        jcAudios.add(JcAudio.createFromAssets("The Actor  ","6.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Breaking My Heart  ","7.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Love Will Never Lie ","8.mp3"));
        jcAudios.add(JcAudio.createFromAssets("You Took My Heart Away  ","9.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Out Of The Blue  ","10.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Complicated Heart  ","11.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I m Gonna Be Around  ","12.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Someday  ","13.mp3"));
        jcAudios.add(JcAudio.createFromAssets("How Many Hours  ","14.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Blue Night ","15.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Wild Women  ","16.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Nothing To Lose  ","17.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Sweetest Surprise ","18.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Something You Should Know ","19.mp3"));
        jcAudios.add(JcAudio.createFromAssets("The Ghost Of You  ","20.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Eternal Love  ","21.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Any Way You Want It  ","22.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Call On Love  ","23.mp3"));
        jcAudios.add(JcAudio.createFromAssets("It s Gonna Make Sense  ","24.mp3"));
        jcAudios.add(JcAudio.createFromAssets("If you leave my world ","25.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Silent Times  ","26.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Forever and a Day  ","27.mp3"));
        jcAudios.add(JcAudio.createFromAssets("More Than a Friend  ","28.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Romantic Balcony ","29.mp3"));
        jcAudios.add(JcAudio.createFromAssets("HOME TO YOU  ","30.mp3"));
        jcAudios.add(JcAudio.createFromAssets("We Shared The Night  ","31.mp3"));
        jcAudios.add(JcAudio.createFromAssets("I Still Carry On  ","32.mp3"));


        jcAudios.add(JcAudio.createFromAssets("Take Me To Your Heart  ","1.mp3"));
        jcAudios.add(JcAudio.createFromAssets("25 Minutes  ","2.mp3"));

        // This must come before adapterSetup, because the adapter is built from
        // player.getMyPlaylist().
        player.initPlaylist(jcAudios, this);

        adapterSetup();

        TextView marquee=findViewById(R.id.anditex6);
        // A TextView scrolls its marquee only while it is selected, so this starts the scrolling
        // text when the layout gives it marquee ellipsizing.
        marquee.setSelected(true);



    }

    /**
     * Binds the list to the player's playlist in a vertical layout. Change animations are turned
     * off so the frequent progress updates do not run a crossfade on every tick; removeItem relies
     * on this being the resting state.
     */
    protected void adapterSetup() {
        audioAdapter = new AudioAdapter(player.getMyPlaylist());
        audioAdapter.setOnItemClickListener(new AudioItemClickListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(audioAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }



    @Override
    public void onPause() {
        super.onPause();
        // Posting the player notification when the activity leaves the foreground keeps playback
        // controls reachable while the app is in the background.
        player.createNotification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player together with the activity; the player must not be used after this.
        player.kill();
    }



    @Override public void onPathError(JcAudio jcAudio) {
        // Called for an entry whose asset path cannot be played; the path is reported in a toast
        // and the entry stays in the playlist.
        Toast.makeText(this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }

    /**
     * Change animations are switched on only for this removal so it animates, then switched off
     * again for progress ticks. The entry is looked up by index in the player's playlist before it
     * is removed, and the adapter is told afterwards so its positions match the shortened list.
     */
    private void removeItem(int index) {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        player.removeAudio(player.getMyPlaylist().get(index));
        audioAdapter.notifyItemRemoved(index);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onCompletedAudio() {
        // Makes the list visible when a track finishes, as onPaused does.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onContinueAudio(@NotNull JcStatus jcStatus) {
    }

    @Override
    public void onPaused(@NotNull JcStatus jcStatus) {
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlaying(@NotNull JcStatus jcStatus) {

    }

    @Override
    public void onTimeChanged(JcStatus jcStatus) {
        // Fires repeatedly during playback; each tick refreshes the row of the track that is
        // playing.
        updateProgress(jcStatus);
    }

    @Override
    public void onStopped(@NotNull JcStatus jcStatus) {

    }
    /**
     * The fraction equals position over duration: with duration 200000 and position 50000, 1 -
     * 150000 / 200000 gives 0.25. The float cast makes the division fractional; with integer
     * division the quotient would be 0 for any position past zero, and every row would show full
     * progress.
     */
    private void updateProgress(final JcStatus jcStatus) {
        Log.d(TAG, "Song Quinlan = " + ", song duration = " + jcStatus.getDuration() + "\n"
                + " song position = " + jcStatus.getCurrentPosition());

        // runOnUiThread runs the adapter update on the main thread, where view changes must
        // happen, whichever thread delivers onTimeChanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                audioAdapter.updateProgress(jcStatus.getJcAudio(),
                        1.0f - (float) (jcStatus.getDuration() - jcStatus.getCurrentPosition()) /
                                jcStatus.getDuration());
            }
        });
    }

    @Override
    public void onPreparedAudio(@NotNull JcStatus jcStatus) {
    }





    /**
     * Turns row positions reported by the adapter into player actions; each position indexes
     * player.getMyPlaylist(), the list the adapter was built from.
     */
    class AudioItemClickListener implements AudioAdapter.OnItemClickListener {

        @Override
        public void onItemClick(int position) {
            // Plays the clicked entry, then makes sure both the list and the player view are
            // shown.
            player.playAudio(player.getMyPlaylist().get(position));
            recyclerView.setVisibility(View.VISIBLE);
            player.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSongItemDeleteClicked(int position) {
            Toast.makeText(MainActivity.this, "Delete song at position " + position, Toast.LENGTH_LONG).show();
            // The toast appears before removal, and the position goes straight to removeItem
            // without a range check.
            removeItem(position);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Activity's default returns true, so returning the super result lets the inflated menu be
        // displayed.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item starts its intent and then breaks out to the super call, whose result
        // is returned; ids not listed here only reach super.
        switch (item.getItemId()) {
            case R.id.share_button:
                // ACTION_SEND with a text/plain body, wrapped in a chooser so the user picks the
                // receiving app each time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String body = "Hey Friend Check This out app https://play.google.com/store/apps/details?id=com.BelmeTor.mltr2020";
                String sub = "Your Subject Here";
                intent.putExtra(Intent.EXTRA_TEXT,body);
                intent.putExtra(Intent.EXTRA_SUBJECT,sub);
                startActivity(Intent.createChooser(intent, "Share Using"));
                break;

            case R.id.rate:
                Toast.makeText(getApplicationContext(),"Rate Us",Toast.LENGTH_LONG).show();
                // ACTION_VIEW on the store listing lets the system pick a store app or browser to
                // open it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.BelmeTor.mltr2020")));
                break;

            case R.id.moreapp:
                Toast.makeText(getApplicationContext(),"More Apps",Toast.LENGTH_LONG).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
                break;

            case R.id.Update:
                Toast.makeText(getApplicationContext(),"Latest version Installed",Toast.LENGTH_LONG).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.BelmeTor.mltr2020")));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super.onBackPressed is never called, so back only opens this dialog; the activity closes
     * only through the QUIT button, and dismissing the dialog leaves the user on this screen.
     */
    @Override
    public void onBackPressed() {
        // The AlertDialog.Builder constructor that takes a theme exists only from Honeycomb on, so
        // older versions fall back to the plain constructor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(this);
        } else {
            builder = new AlertDialog.Builder(this, -3);
        }

        builder.setTitle("Thank You");
        builder.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        // The negative button opens the store page and leaves this activity running underneath.
        builder.setNegativeButton("RATE US", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.BelmeTor.mltr2020"));
                startActivity(i);
                Toast.makeText(MainActivity.this, "Thank you for your Rating", Toast.LENGTH_SHORT).show();

            }
        });
        builder.setPositiveButton("QUIT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // finish closes only this activity; other activities still in the back stack stay
                // there.
                finish();
            }
        });
        builder.show();

    }
}
