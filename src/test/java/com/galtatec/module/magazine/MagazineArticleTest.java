/*
 * Drives the article details screen against the backend with user 31 signed in. Each test reloads
 * the magazine data, saves the token and user, and builds the screen for article 801. It waits for
 * the page to load, taps favourite or like, and checks the record the backend stored. It then
 * builds a second instance from the same intent and checks that this instance shows the new state
 * and count. The class setup points the app at the shared backend, and the teardown clears the
 * signed-in user after every test.
 */
package com.galtatec.module.magazine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galtatec.module.magazine.activity.MagazineArticleDetailsActivity;
import com.torsarex.app.CustomApplicationLike;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Reading a magazine article (J37): the page shows the article of the server with its journal, issue
 * and column; favouriting it keeps a favourite of category 6, which the page opened again shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MagazineArticleTest {

    /**
     * A relative path, resolved against the working directory, so the tests must run from the
     * module's root folder.
     */
    private static final File DATA = new File("src/test/resources/magazine-data");
    private static BackendServer backend;

    @After
    public void signOut() {
        // Without this, the token and user saved by one test would still be set when the next test
        // starts.
        com.torsarex.app.userlib.UserPreferences.removeUserInfo();
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.shared(DATA);
        System.setProperty(CustomApplicationLike.SERVER_SETTING, backend.url());
    }

    /**
     * Runs up to 100 rounds. Each round idles the main looper, so posted callbacks run, then
     * sleeps 50 ms so other threads can progress. The total is at most about 5 seconds. It never
     * fails by itself; a timeout shows up as the failing assertion that follows.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void anArticleIsShownAndFavourited() throws Exception {
        backend.load(DATA);
        // The token is saved on its own and again inside the user model. Id 31 is the user that
        // the stored favourite must name at the userId check below.
        UserPreferences.saveToken("token-mag");
        UserInfoModel user = new UserInfoModel();
        user.setId("31");
        user.setToken("token-mag");
        UserPreferences.setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineArticleDetailsActivity.class);
        // The screen reads the article to load from this extra; the same id must come back as the
        // favourite's businessId.
        intent.putExtra("articleId", "801");
        MagazineArticleDetailsActivity page = Robolectric.buildActivity(MagazineArticleDetailsActivity.class, intent).setup().get();
        final TextView title = page.findViewById(R.id.tv_article_detail_title);
        // A non-empty title is the sign that the article response has been applied to the views.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("《监护仪的日常维护》", title.getText().toString());
        assertEquals("2026年3期", ((TextView) page.findViewById(R.id.tv_article_detail_periodical_num)).getText().toString());
        assertEquals("维修技术", ((TextView) page.findViewById(R.id.tv_article_detail_column)).getText().toString());

        final TextView state = page.findViewById(R.id.article_detail_collection_state);
        final TextView count = page.findViewById(R.id.article_detail_collection_num);
        // A disabled state view with count "0" is the not-favourited starting point; the later
        // checks expect enabled and "1".
        assertEquals(false, state.isEnabled());
        assertEquals("0", count.getText().toString());
        page.findViewById(R.id.article_detail_collection_ll).performClick();
        // the page reloads the article once the favourite is kept
        waitFor(() -> state.isEnabled());
        List<Map<String, Object>> favourites = backend.records("favorite");
        // Takes the last record because the data may already hold favourites; the newest one is
        // the one this click added.
        Map<String, Object> kept = favourites.get(favourites.size() - 1);
        assertEquals("801", String.valueOf(kept.get("businessId")));
        assertEquals("6", String.valueOf(kept.get("type")));
        assertEquals("31", String.valueOf(kept.get("userId")));
        assertEquals("1", count.getText().toString());
        // Finishing this page makes the second instance below get its state only from what it
        // loads, not from views the first page already changed.
        page.finish();

        // opened again: favourited, and counted
        MagazineArticleDetailsActivity again = Robolectric.buildActivity(MagazineArticleDetailsActivity.class, intent).setup().get();
        final TextView shown = again.findViewById(R.id.article_detail_collection_state);
        final TextView num = again.findViewById(R.id.article_detail_collection_num);
        // Waits for both values because the state and the count could be updated at different
        // times.
        waitFor(() -> shown.isEnabled() && "1".equals(num.getText().toString()));
        assertEquals(true, shown.isEnabled());
        assertEquals("1", num.getText().toString());
        again.finish();
    }

    /** A like of the page (the common REST like, type 6) is the article's like: opened again, liked and counted. */
    @Test
    public void anArticleLikedIsLikedAndCountedWhenOpenedAgain() throws Exception {
        backend.load(DATA);
        UserPreferences.saveToken("token-mag");
        UserInfoModel user = new UserInfoModel();
        user.setId("31");
        user.setToken("token-mag");
        UserPreferences.setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineArticleDetailsActivity.class);
        intent.putExtra("articleId", "801");
        MagazineArticleDetailsActivity page = Robolectric.buildActivity(MagazineArticleDetailsActivity.class, intent).setup().get();
        final TextView count = page.findViewById(R.id.article_detail_zan_num);
        // Waiting for the count to read "0" confirms that the article has loaded before the click.
        waitFor(() -> "0".equals(count.getText().toString()));
        assertEquals(false, page.findViewById(R.id.article_detail_zan_state).isEnabled());
        page.findViewById(R.id.article_detail_zan_ll).performClick();
        // Exactly one like record means this click added the only one, so get(0) below is that
        // like.
        waitFor(() -> backend.records("like").size() == 1);
        assertEquals("801", String.valueOf(backend.records("like").get(0).get("businessId")));
        page.finish();

        // A new instance from the same intent, built after the first one has finished.
        MagazineArticleDetailsActivity again = Robolectric.buildActivity(MagazineArticleDetailsActivity.class, intent).setup().get();
        final TextView shown = again.findViewById(R.id.article_detail_zan_state);
        final TextView num = again.findViewById(R.id.article_detail_zan_num);
        waitFor(() -> shown.isEnabled() && "1".equals(num.getText().toString()));
        assertEquals(true, shown.isEnabled());
        assertEquals("1", num.getText().toString());
        again.finish();
    }
}
