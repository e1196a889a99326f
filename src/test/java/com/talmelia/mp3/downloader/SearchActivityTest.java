/*
 * Robolectric tests that drive the real activities through their views against MusicServer. Each
 * test starts the server on a free port and makes it the JVM's HTTP proxy, so plain-HTTP requests
 * to any host reach it. The helpers build on each other: search opens SearchActivity from
 * MainActivity, rows waits for a tab's list to be filled and laid out, download taps a control and
 * catches the started service intent, and save runs DownloadService on that intent. Answers arrive
 * on other threads, so waitFor alternates real sleeps with advancing the main looper.
 */
package com.talmelia.mp3.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.MusicServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        server = MusicServer.start(0);
        // The properties stay set after the test; the next @Before overwrites them with the new
        // port.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Types the query in MainActivity, presses search and starts the activity that it asks for. */
    static SearchActivity search(String query) {
        // setupActivity takes the activity through create, start and resume, so its views and
        // listeners exist.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((EditText) main.findViewById(R.id.query)).setText(query);
        main.findViewById(R.id.search).performClick();
        // The intent that MainActivity asked to start carries the QUERY extra, and setup() creates
        // and resumes SearchActivity with it.
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Polls up to 500 times. Each round is a 20 ms real sleep for the HTTP threads plus 20 ms of
     * main-looper time for posted callbacks, so it gives up after about 10 s. It returns false
     * instead of failing, and the caller's next assertion then fails.
     */
    static boolean waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return false;
    }

    /** Selects the tab and returns its rows once the source has answered. */
    static List<View> rows(SearchActivity activity, int tab) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        ViewPager pager = activity.findViewById(R.id.container);
        // Selecting the tab must move the pager to the same index.
        assertEquals(tab, pager.getCurrentItem());
        RecyclerView[] list = new RecyclerView[1];
        // Waits until the tab's fragment view exists, has the adapter set when the answer came,
        // and has finished layout, so that its children are the bound rows.
        waitFor(() -> (list[0] = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView()) != null
                && list[0].getAdapter() != null && !list[0].isLayoutRequested());
        List<View> rows = new ArrayList<>();
        // Only laid-out children are collected, so rows outside the visible area are not counted.
        for (int i = 0; i < list[0].getChildCount(); i++) {
            rows.add(list[0].getChildAt(i));
        }
        return rows;
    }

    static List<String> labels(SearchActivity activity, int tab) throws Exception {
        List<String> labels = new ArrayList<>();
        for (View row : rows(activity, tab)) {
            labels.add(text(row, R.id.content));
        }
        return labels;
    }

    /**
     * getNextStartedService takes the next intent off the queue. The helper returns null when none
     * is started before the wait runs out.
     */
    static Intent service(SearchActivity activity) throws Exception {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(activity).getNextStartedService()) != null);
        return intent[0];
    }

    /** Taps the first row's download control in the tab, then the dialog's control. */
    static Intent download(SearchActivity activity, int tab, int control) throws Exception {
        // Always the first row: with the query black, each source lists only Back in Black.
        rows(activity, tab).get(0).findViewById(R.id.download).performClick();
        // control picks one choice in the dialog that the download tap opened.
        ShadowDialog.getLatestDialog().findViewById(control).performClick();
        return service(activity);
    }

    /** Runs DownloadService for the intent and returns what it saved. */
    static String save(Intent intent) throws Exception {
        // handleIntent runs onHandleIntent on this thread, so the file is complete when it
        // returns.
        Robolectric.buildIntentService(DownloadService.class, intent).create().handleIntent();
        return new String(Files.readAllBytes(new File(intent.getStringExtra("path")).toPath()), "UTF-8");
    }

    static String text(View view, int id) throws Exception {
        // Waits for the view to appear, for example a snackbar shown after an answer arrives.
        waitFor(() -> view.findViewById(id) != null);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String title(Dialog dialog) throws Exception {
        return text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle);
    }

    static String snackbar(SearchActivity activity) throws Exception {
        return text(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void eachTabListsWhatItsSourceFindsForTheQuery() throws Exception {
        // adele matches the singer of the server's songs 001 and 002.
        SearchActivity activity = search("adele");
        assertEquals("adele", activity.getSupportActionBar().getTitle());
        // Every source must give the same two labels, in the server's order.
        for (int tab = 2; tab >= 0; tab--) {
            assertEquals(Arrays.asList("Hello - Adele", "Skyfall - Adele"), labels(activity, tab));
        }
        rows(activity, 0).get(1).performClick();
        // A row tap in tab 1 is expected to log the song name under SearchActivity's tag.
        assertEquals("Skyfall", ShadowLog.getLogsForTag("SearchActivity").get(0).msg);
        // nothing matches no song, so each source answers an empty list and no rows show.
        SearchActivity none = search("nothing");
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(new ArrayList<>(), labels(none, tab));
        }
    }

    @Test
    public void tab1DownloadsEachChoiceIntoTheMusicFolder() throws Exception {
        SearchActivity activity = search("black");
        int[] controls = {R.id.dialog_t1, R.id.dialog_t2, R.id.layout_hq};
        // Each name puts a prefix that the server accepts before the id 003, so save gets back the
        // name followed by the song.
        String[] files = {"C100003.m4a", "M500003.mp3", "M800003.mp3"};
        for (int i = 0; i < 3; i++) {
            Intent intent = download(activity, 0, controls[i]);
            assertEquals("Back in Black - AC/DC", title(ShadowDialog.getLatestDialog()));
            // The first choice's link has no query; the other two carry Key1 and GUID from
            // AppConfig.
            assertEquals("http://dl.stream.qqmusic.qq.com/" + files[i] + (i > 0 ? "?vkey=key1&guid=guid1&fromtag=1" : ""),
                    intent.getStringExtra("url"));
            // The slash in AC/DC becomes an underscore in the saved path, while name keeps it.
            assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                    "AC_DC - Back in Black.mp3").getPath(), intent.getStringExtra("path"));
            assertEquals("AC/DC - Back in Black.mp3", intent.getStringExtra("name"));
            // The server answers a file path with the file name and the song, which shows which
            // link was fetched.
            assertEquals(files[i] + ": AC/DC - Back in Black", save(intent));
        }
        assertEquals("Start Download: AC/DC - Back in Black.mp3", snackbar(activity));
    }

    @Test
    public void tabs2And3DownloadTheListenFileAndTheLinkThatTrack3Gives() throws Exception {
        SearchActivity activity = search("black");
        Intent intent = download(activity, 1, R.id.dialog_t2);
        // These sources offer no dialog_t1 choice, so the dialog hides that control.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_t1).getVisibility());
        assertEquals("http://m128.xiami.net/003.mp3", intent.getStringExtra("url"));
        assertEquals("003.mp3: AC/DC - Back in Black", save(intent));

        intent = download(activity, 2, R.id.dialog_t2);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_t1).getVisibility());
        // Tab 3's link comes from a second request, track3, made with the row's song_id.
        assertEquals("http://yinyueshiting.baidu.com/data2/music/003.mp3", intent.getStringExtra("url"));
        assertEquals("003.mp3: AC/DC - Back in Black", save(intent));

        // The server does not know this song_id and answers with an error that has no bitrate, so
        // no download starts and the activity logs instead.
        activity.track3(new Gson().fromJson("{song_id:'999'}", Music3.ResultBean.SongInfoBean.SongListBean.class));
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("SearchActivity").toString().contains("track3: empty response")));
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void longPressReports() throws Exception {
        SearchActivity activity = search("adele");
        // Long-pressing the second row reports its position, 1.
        rows(activity, 1).get(1).performLongClick();
        assertEquals("Report success.", snackbar(activity));
        assertEquals("Report: 1", ShadowLog.getLogsForTag("SearchActivity").get(0).msg);
    }

    @Test
    public void fabShowsItsSnackbar() throws Exception {
        SearchActivity activity = search("adele");
        activity.findViewById(R.id.fab).performClick();
        assertEquals("Replace with your own action", snackbar(activity));
    }

    @Test
    public void rewardedAdRepeatsTheLastHqDownload() throws Exception {
        SearchActivity activity = search("black");
        String url = download(activity, 1, R.id.layout_hq).getStringExtra("url");
        // On reward, the service is expected to start again with the URL of the last layout_hq
        // download.
        activity.showVideoAd(); // onCreate's ad plays at once
        assertEquals(url, service(activity).getStringExtra("url"));

        activity.showVideoAd(); // the next ad is loading: a cancelled wait leaves it loaded, unplayed
        assertEquals("Loading...", title(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedService());
        activity.showVideoAd();
        assertEquals(url, service(activity).getStringExtra("url"));

        activity.showVideoAd(); // an open wait closes and plays the ad once it loads
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(url, service(activity).getStringExtra("url"));
    }

    @Test
    public void playerServicePlaysTheUrl() throws Exception {
        SearchActivity activity = search("adele");
        String url = "http://m128.xiami.net/001.mp3";
        // Robolectric's player needs media info for a URL before it can prepare it: 1000 ms of
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The service helper catches the intent that this starts, and the intent is then run by
        // hand below.
        activity.startPlayerService(2, url);
        ServiceController<PlayerService> controller =
                Robolectric.buildService(PlayerService.class, service(activity)).create().startCommand(0, 1);
        MediaPlayer player = controller.get().player;
        // Runs the posted completion of prepareAsync, which calls onPrepared and so start.
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // destroy runs onDestroy, whose release moves the player to END.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
