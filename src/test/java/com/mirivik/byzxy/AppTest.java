/*
 * Robolectric tests run the app against a MockWebServer whose replies per typeid come from the
 * replaceable answer function, and check the table through MirivikService and row counts. Helpers
 * seed rows, start the main screen and follow the last started intent into the quotes or edit
 * screen.
 */
package com.mirivik.byzxy;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.byzxy.entity.List;
import com.mirivik.byzxy.entity.Mirivik;
import com.mirivik.byzxy.httpUtil.Util;
import com.mirivik.db.*;

import java.util.function.Function;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    MockWebServer server = new MockWebServer();
    /**
     * A non-zero error_code by default, which the error test shows stores nothing, so most tests
     * begin with only the own-quote row.
     */
    Function<String, String> answer = typeid -> "{\"error_code\":10001}";
    ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Contant.API ends in typeid=, so this query parameter names the category
                // requested.
                String body = answer.apply(request.getRequestUrl().queryParameter("typeid"));
                // A null answer drops the connection after the request, so the app sees a failed
                // request instead of a body.
                return body == null ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                        : new MockResponse().setBody(body);
            }
        });
        // Set before any activity starts, so the fetch started by start() reaches this server.
        Contant.API = server.url("/q?key=k&typeid=").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    MainActivity start() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs tasks posted to the main looper so views are bound before assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    static MirivikService service() {
        return new MirivikService(getApplication());
    }

    static long rows() {
        return DatabaseUtils.queryNumEntries(DBHelper.get(getApplication()).getReadableDatabase(), "mirivik");
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Two uncollected quotes under typeid 3 and one collected under typeid 4; after the own-quote
     * row they get ids 2, 3 and 4, so c1 lists first.
     */
    static void store() {
        DBDao dao = new DBDao(getApplication());
        dao.add(new List(0, 3, "c1", "a1", 0, 0));
        dao.add(new List(0, 3, "c2", "a2", 0, 0));
        dao.add(new List(0, 4, "d", "b", 1, 0));
    }

    /** The quotes screen that the last tap on `from` started, as a laid-out list. */
    static RecyclerView open(Activity from) {
        Activity next = Robolectric.buildActivity(MirivikListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) ((ViewGroup) next.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Stores quotes, starts the app and taps 青春 (typeid 3). */
    RecyclerView openCategory() {
        store();
        ((GridView) start().findViewById(R.id.grid_view)).getChildAt(2).performClick();
        return open(main.get());
    }

    UpdateSelfActivity openEdit() {
        // Menu id 2 falls to the else branch of onOptionsItemSelected, which starts the editor.
        shadowOf(main.get()).clickMenuItem(2);
        return Robolectric.buildActivity(UpdateSelfActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    static void submit(UpdateSelfActivity edit, String text) {
        ((EditText) edit.findViewById(R.id.et_contents)).setText(text);
        edit.findViewById(R.id.bt_submit).performClick();
    }

    @Test
    public void startShowsCategoriesAndOwnQuote() {
        GridView grid = start().findViewById(R.id.grid_view);
        // 45 categories; the last one is bound directly through getView instead of relying on a
        // laid-out child.
        assertEquals(45, grid.getCount());
        assertEquals("爱情", ((TextView) grid.getChildAt(0)).getText());
        assertEquals("团结", ((TextView) grid.getAdapter().getView(44, null, grid)).getText());
        View view = main.get().getWindow().getDecorView();
        // The heading is the own quote indented by eight spaces, and the top and bottom views
        // together hold the two quote marks.
        assertEquals("        " + service().getMirivikBySelf().getContent(), text(view, R.id.text_title));
        assertEquals("“”", text(view, R.id.text_title_top) + text(view, R.id.text_title_bottom));
        // Detaching and reattaching rebuilds the fragment's view; the grid must still hold 45
        // cells, neither doubled nor empty.
        main.get().getSupportFragmentManager().beginTransaction().detach(main.get().fragment).commitNow();
        main.get().getSupportFragmentManager().beginTransaction().attach(main.get().fragment).commitNow();
        assertEquals(45, ((GridView) main.get().findViewById(R.id.grid_view)).getCount());
    }

    @Test
    public void firstStartStoresEachFetchedQuote() throws Exception {
        // Each typeid gets two quotes, the first claiming isCollection and isSelf 1; for typeid 5
        // both contents are q5.
        answer = t -> "{\"error_code\":0,\"result\":{\"list\":[{\"typeid\":" + t + ",\"content\":\"q" + t
                + "\",\"isCollection\":1,\"isSelf\":1},{\"typeid\":" + t + ",\"content\":\"q" + t + "\"}]}}";
        start();
        // Waits up to 10 s for 91 rows: the own-quote row plus 2 for each of the 45 categories.
        for (int i = 0; i < 100 && rows() < 91; i++) Thread.sleep(100);
        assertEquals(91, rows());
        for (int t = 1; t <= 45; t++) {
            assertEquals(2, service().getMirivikByType(t).size());
            for (List q : service().getMirivikByType(t)) {
                // Both stored flags must be 0 whatever the response said: for t 5 the expected
                // string is q500.
                assertEquals("q" + t + 0 + 0, q.getContent() + q.getIsCollection() + q.getIsSelf());
            }
        }
    }

    @Test
    public void errorCodeMalformedJsonAndFailedRequestStoreNothing() throws Exception {
        // Three failures in turn: a non-zero error_code with a list, truncated JSON, and a dropped
        // connection.
        for (String body : new String[]{"{\"error_code\":1,\"result\":{\"list\":[{\"typeid\":1}]}}", "{\"error_code\":0,", null}) {
            answer = t -> body;
            int sent = server.getRequestCount();
            start();
            // Waits until this pass has sent 45 more requests, then 500 ms for late writes, before
            // checking that only the own-quote row remains.
            for (int i = 0; i < 100 && server.getRequestCount() < sent + 45; i++) Thread.sleep(100);
            Thread.sleep(500);
            assertEquals(1, rows());
        }
    }

    @Test
    public void categoryListsItsQuotes() {
        RecyclerView list = openCategory();
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // Row 0 is c1 by id order, and its label 收藏 marks it as not collected.
        assertEquals("c1——a1收藏", text(row, R.id.content) + text(row, R.id.author) + text(row, R.id.text_coll_content));
    }

    @Test
    public void collectToggles() {
        RecyclerView list = openCategory();
        // The first tap collects (已收藏, isCollection 1), the second undoes it (收藏, 0).
        for (int coll : new int[]{1, 0}) {
            list.getChildAt(0).findViewById(R.id.coll).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(coll == 1 ? "已收藏" : "收藏", text(list.getChildAt(0), R.id.text_coll_content));
            assertEquals(coll, service().getMirivikByType(3).get(0).getIsCollection());
        }
    }

    @Test
    public void collectionDropsUncollectedQuote() {
        store();
        // Menu id 1 opens the quotes screen in collection mode.
        shadowOf(start()).clickMenuItem(1);
        RecyclerView list = open(main.get());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("d", text(list.getChildAt(0), R.id.content));
        // In collection mode, uncollecting removes the row from the adapter at once as well as
        // from the table.
        list.getChildAt(0).findViewById(R.id.coll).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, service().getMirivikByColl().size());
    }

    @Test
    public void shareStartsChooser() {
        RecyclerView list = openCategory();
        list.getChildAt(0).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals("分享", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + "text/plain", send.getAction() + send.getType());
        // Shared text is the category name, then the content and the author on indented lines.
        assertEquals("青春：\n        c1\n                    ——a1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsContentOnClipboard() {
        openCategory().getChildAt(1).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = getApplication().getSystemService(ClipboardManager.class);
        // The clipboard holds the second row's content alone, without its author, and a toast
        // confirms.
        assertEquals("c2", clipboard.getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制成功，可以发给朋友们了。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editOwnQuote() {
        start();
        String old = service().getMirivikBySelf().getContent();
        UpdateSelfActivity edit = openEdit();
        assertEquals(old, text(edit.getWindow().getDecorView(), R.id.et_contents));
        // Whitespace-only input is refused with a toast and leaves the table unchanged.
        submit(edit, "   ");
        assertEquals("请输入内容先", ShadowToast.getTextOfLatestToast());
        assertEquals(old, service().getMirivikBySelf().getContent());
        submit(edit, " 新名言 ");
        assertEquals("修改成功，感谢支持!", ShadowToast.getTextOfLatestToast());
        // Accepted text is stored exactly as typed, spaces kept, even though whitespace alone
        // counts as empty.
        assertEquals(" 新名言 ", service().getMirivikBySelf().getContent());
    }

    @Test
    public void headingShowsEditedQuote() {
        start();
        submit(openEdit(), "新名言");
        // Pausing and resuming runs MainActivity.onResume, which sees the ISUPDATESELF flag set by
        // the save and refreshes the heading.
        main.pause().resume();
        assertEquals("        新名言", text(main.get().getWindow().getDecorView(), R.id.text_title));
        assertFalse(Contant.ISUPDATESELF);
    }

    @Test
    public void parsesResponses() {
        Mirivik mirivik = Util.getMirivikListByJsonStr("{\"result\":{\"list\":[{\"typeid\":2,\"content\":\"c\",\"author\":\"a\"}]},\"error_code\":0}");
        List quote = mirivik.getResult().getList().get(0);
        assertEquals("0 2ca", mirivik.getError_code() + " " + quote.getTypeid() + quote.getContent() + quote.getAuthor());
        assertEquals(7, Util.getLifeByJsonStr("{\"error_code\":7}").getError_code());
        assertEquals(8, Util.getJokeByJsonStr("{\"error_code\":8}").getError_code());
        // Each parser returns null on truncated JSON or, as with [1], on a top-level array.
        assertNull(Util.getMirivikListByJsonStr("{bad"));
        assertNull(Util.getLifeByJsonStr("{\"error_code\":"));
        assertNull(Util.getJokeByJsonStr("[1]"));
    }
}
