/*
 * Runs MainActivity under Robolectric and checks what the user sees through its views, the player
 * view, and shadow records of toasts, dialogs, notifications and started intents. Before each
 * test, every media source is given a 10-second length and a fully started activity is built.
 * Helpers scroll a row into view and idle the main looper so the row is bound. Another helper
 * advances the looper clock so the player's one-second tick and the media completion fire. Each
 * test then taps views or menu items and reads back the result.
 */
package com.BelmeTor.mltr2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store page the app is expected to use in the share text, in the rate and update items,
     * and behind the back dialog's rating button.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.BelmeTor.mltr2020";

    /**
     * These are rebuilt by launch() before every test. The controller also drives the later
     * lifecycle steps, such as pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;
    private JcPlayerView player;

    @Before
    public void launch() {
        // Any data source reports 10000 ms with no prepare delay, so prepare() succeeds for real
        // assets and two seconds of play is 2000 of 10000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // setup() takes the activity through create, start and resume, so the list and playlist
        // exist before any test runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerView);
        player = activity.findViewById(R.id.jcplayer);
    }

    /**
     * Without the scroll and idle, an off-screen row has no bound holder,
     * findViewHolderForAdapterPosition gives null, and reading its itemView throws.
     */
    private View row(int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.title)).getText().toString();
    }

    private int progress(int position) {
        return ((ProgressBar) row(position).findViewById(R.id.progress)).getProgress();
    }

    /**
     * Advances the main looper's clock and runs every delayed post that falls due, such as the
     * one-second progress tick and the media completion.
     */
    private void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void launchListsThePlaylistInOrder() {
        List<JcAudio> playlist = player.getMyPlaylist();
        assertEquals(68, list.getAdapter().getItemCount());
        for (int i = 0; i < 68; i++) {
            // The playlist is expected as four runs of assets sized 32, 2, 32 and 2. Position 33
            // gives 33-32=1, so 2.mp3; position 40 gives 40-34=6, so 7.mp3; position 67 gives 1,
            // so 2.mp3.
            int file = i < 32 ? i : i < 34 ? i - 32 : i < 66 ? i - 34 : i - 66;
            assertEquals((file + 1) + ".mp3", playlist.get(i).getPath());
        }
        // Titles are compared exactly, trailing spaces included.
        assertEquals("Take Me To Your Heart  ", title(0));
        assertEquals("I Still Carry On  ", title(31));
        // Launch must also leave a single-space action bar title, a fullscreen window, the
        // anditex6 view selected and the player visible.
        assertEquals(" ", activity.getSupportActionBar().getTitle());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.findViewById(R.id.anditex6).isSelected());
        assertEquals(View.VISIBLE, player.getVisibility());
    }

    @Test
    public void videoButtonsOpenTheirScreens() {
        opens(R.id.allvideo, BestVideosCeline.class, "All Videos");
        opens(R.id.albumvideo, CelineAlbumVideos.class, "Album Videos");
    }

    /**
     * Clicks the button and checks that the started intent names the screen class. It then builds
     * that screen from the same intent and reads the content view's first child, the root of its
     * inflated layout, which must be a TextView with the given text.
     */
    private void opens(int button, Class<? extends Activity> screen, String name) {
        activity.findViewById(button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(screen, started).setup().get().findViewById(android.R.id.content);
        assertEquals(name, ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void tappedRowPlaysAndOnlyItShowsProgress() {
        // Two ticks after the tap, row 0 must read 20; under the adapter's progress*100 that is a
        // fraction of 0.2, i.e. 2000 of 10000 ms. Row 32 also points at 1.mp3 but is a different
        // JcAudio, and the adapter compares by identity, so it stays at 0.
        row(0).performClick();
        pass(2);
        assertEquals(20, progress(0));
        assertEquals(0, progress(1));
        assertEquals(0, progress(32));
    }

    @Test
    public void deleteRemovesTheRowsCurrentEntry() {
        // Rows move up after a delete, so the second tap on row 2 removes what was row 3. The
        // counts 67 and then 66, read from the adapter and then the player's playlist, show both
        // drop together.
        row(2).findViewById(R.id.delete).performClick();
        assertEquals("Delete song at position 2", ShadowToast.getTextOfLatestToast());
        assertEquals(67, list.getAdapter().getItemCount());
        assertEquals("Sleeping Child ", title(2));
        row(2).findViewById(R.id.delete).performClick();
        assertEquals(66, player.getMyPlaylist().size());
        assertEquals("Paint My Love  ", title(2));
    }

    @Test
    public void missingAssetIsReported() {
        // The missing asset makes openFd throw inside playAudio, which reports through
        // OnInvalidPathListener; the activity must then toast the path followed by the suffix.
        player.playAudio(JcAudio.createFromAssets("Missing", "99.mp3"));
        assertEquals("99.mp3 with problems", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseAndEndKeepTheListShown() {
        // The first tap on the player pauses and the second continues. After the pause, and after
        // completion 10 s later, the list must be visible again even though the test hid it.
        row(0).performClick();
        list.setVisibility(View.GONE);
        player.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        player.performClick();
        list.setVisibility(View.GONE);
        pass(10);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void leavingPostsTheNotificationAndClosingCancelsIt() {
        // Something must be playing, since createNotification posts nothing when no audio is
        // current. Pausing the activity must post the playing title, and stop plus destroy must
        // leave no notification.
        row(0).performClick();
        controller.pause();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Take Me To Your Heart  ",
                shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        controller.stop().destroy();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void shareOffersTheStoreLink() {
        // The share item must start a chooser wrapping a plain-text ACTION_SEND that carries the
        // store page in its text.
        shadowOf(activity).clickMenuItem(R.id.share_button);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Hey Friend Check This out app " + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Your Subject Here", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void storeItemsToastAndOpenTheirPages() {
        storeItem(R.id.rate, "Rate Us", STORE);
        storeItem(R.id.moreapp, "More Apps", "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
        storeItem(R.id.Update, "Latest version Installed", STORE);
    }

    /**
     * Each item must both toast and start an ACTION_VIEW for its page; rate and update open the
     * same store page.
     */
    private void storeItem(int item, String toast, String page) {
        shadowOf(activity).clickMenuItem(item);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(page, view.getDataString());
    }

    @Test
    public void backAsksToRateOrQuit() {
        // The looper is idled after each button click because dialog click handlers run from a
        // posted message. The negative button must open the store page and toast but leave the
        // activity running; after a second back, the positive button must finish it.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank You", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Thank you for your Rating", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
