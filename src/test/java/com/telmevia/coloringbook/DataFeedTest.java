/*
 * Serves feed files from a temporary folder through a local HTTP server at the app's feed base
 * address, and records every DataResponseEvent posted during a test. The tests cover bundled data
 * being replaced by served feeds, and a non-JSON body being retried until it succeeds.
 */
package com.telmevia.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.color.config.FeedServer;
import com.sun.net.httpserver.HttpServer;
import com.telmevia.coloringbook.item.AllFactory;
import com.telmevia.coloringbook.item.BannerFactory;
import com.telmevia.coloringbook.item.DataResponseEvent;
import com.telmevia.coloringbook.item.ThemesFactory;

import app.imageload.DataManager;
import base.utils.AppUtils;
import coloring.game.app.BackgroundTasks;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import paint.by.number.tap.coloring.pocket.monster.R;

public class DataFeedTest extends AppTest {
    @Rule
    public TemporaryFolder served = new TemporaryFolder();
    private HttpServer server;
    public final List<DataResponseEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(DataResponseEvent event) {
        events.add(event);
    }

    @Before
    public void startServer() throws Exception {
        server = FeedServer.start(app.getString(R.string.feed_base_url), served.getRoot());
        // Registering after app startup means events posted during startup, before this point, are
        // not recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    private void serve(String api, String body) throws Exception {
        // Each api name is a file in the served folder, so writing it again changes what the next
        // request gets.
        Files.write(new File(served.getRoot(), api).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void bundledDataFirstThenServedFeedsReplaceIt() throws Exception {
        launch();
        // Before any feed is served, the factories hold the bundled data: one banner, an All
        // category of three pictures and three themes.
        assertEquals(1, BannerFactory.getInstance().getDatas().size());
        assertEquals("All", AllFactory.getInstance().categories.get(0).name);
        assertEquals(3, AllFactory.getInstance().categories.get(0).datas.size());
        assertEquals(3, ThemesFactory.getInstance().themes.size());

        serve("catList", "{\"categories\":[{\"name\":\"Animals\",\"datas\":[{\"id\":9,\"name\":\"Owl\"}]}]}");
        serve("themesList", "[{\"id\":7,\"name\":\"Winter\"}]");
        // The launch flow requests every feed after the config.
        advance(14_000);
        // Expects two events, one per served feed (catList and themesList). The banner feed has no
        // file, so it posts none.
        assertTrue(await(() -> events.size() == 2));
        assertEquals(1, AllFactory.getInstance().categories.size());
        assertEquals("Owl", AllFactory.getInstance().categories.get(0).datas.get(0).name);
        assertEquals("Winter", ThemesFactory.getInstance().themes.get(0).name);
        // The fetched body is also saved to a data file named after the api plus .dat.
        assertTrue(AppUtils.readData(app, "catList.dat").contains("Owl"));
        // The banner feed is not served: it waits to be requested again.
        assertTrue(await(() -> !DataManager.getInstance().pendingQueue.isEmpty()));
        // peek reads the head without removing it, so the banner entry stays queued for the retry.
        assertEquals("banner", DataManager.getInstance().pendingQueue.peek().name);
    }

    @Test
    public void answerThatIsNotJsonKeepsSavedFileAndIsRetried() throws Exception {
        String saved = "[{\"id\":1,\"name\":\"Saved\"}]";
        AppUtils.saveData(app, "themesList.dat", saved);
        serve("themesList", "<html>busy</html>");
        DataManager manager = DataManager.getInstance();
        // Queues only the themes feed and runs the delayed background task on a new thread,
        // without launching Launcher.
        manager.enqueue(DataManager.themesKey);
        new Thread(BackgroundTasks.delayedTask).start();
        // The body cannot be parsed, so an event starting with unexpected is logged. The entry
        // stays queued, the saved file is untouched and no event is posted.
        assertTrue(await(() -> logged("unexpected")));
        assertEquals(1, manager.pendingQueue.size());
        assertEquals(saved, AppUtils.readData(app, "themesList.dat"));
        assertTrue(events.isEmpty());

        serve("themesList", "[{\"id\":2,\"name\":\"Fresh\"}]");
        new Thread(BackgroundTasks.delayedTask).start();
        // The second run fetches the same queued entry. Success posts one event, replaces the
        // themes and empties the queue.
        assertTrue(await(() -> events.size() == 1));
        assertEquals(2, events.get(0).getCmd());
        assertEquals("Fresh", ThemesFactory.getInstance().themes.get(0).name);
        assertTrue(manager.pendingQueue.isEmpty());
    }
}
