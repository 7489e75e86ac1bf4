/*
 * Robolectric tests of the shop screens: the shop tab of Activity_Main, the goods lists, the
 * service catalogue and its services, and the goods page. The tests are driven against the
 * `server` inherited from AppTest, whose tables they read or edit and whose `calls` list they
 * count. The static helpers build on one another: `shopTab` waits for the tab's data,
 * `openCategory` taps a category row and opens the screen that row starts, and `firstServices`
 * goes one level further into the first catalogue's service list. Answers arrive asynchronously,
 * so every check of loaded data waits through `waitUntil` first.
 */
package com.brinezo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinezo.activity.Activity_Base;
import com.brinezo.activity.Activity_Main;
import com.brinezo.activity.shop.Activity_Classify;
import com.brinezo.activity.shop.Activity_Classify_Detail;
import com.brinezo.activity.shop.Activity_GoodsInfo;
import com.brinezo.activity.shop.Activity_GoodsList;
import com.brinezo.activity.shop.Activity_ServiceList;
import com.brinezo.adapter.Adapter_Shop_Classify;
import com.brinezo.adapter.Adapter_Shop_Service;
import com.brinezo.bean.Classify;
import com.brinezo.bean.ShopCategory;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.haifeng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /** Taps a row of a list once it is laid out. */
    static void tapRow(Activity a, int listId, final int position) {
        // The row's view holder exists only after the list has laid that position out, so the tap
        // waits for it; a position that never becomes visible keeps the wait from ending.
        final RecyclerView list = list(a, listId);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The shop tab, as a visitor sees it once the company, community and categories have come. */
    static Activity_Main shopTab() {
        final Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // Both conditions are needed so that a test starts with a community chosen and all three
        // categories bound. Later tests rely on the positions: rows 0 and 1 open an
        // Activity_GoodsList, and row 2 opens an Activity_Classify.
        waitUntil(() -> !text(main, R.id.textView_fragment_shop_community).isEmpty()
                && list(main, R.id.recyclerView_fragment_shop_category).getAdapter().getItemCount() == 3);
        return main;
    }

    /** Taps a category of the shop tab and opens the screen it starts. */
    static <T extends Activity> T openCategory(int position) throws Exception {
        Activity_Main main = shopTab();
        tapRow(main, R.id.recyclerView_fragment_shop_category, position);
        // The caller's variable type chooses T, and nothing here checks that the started screen
        // matches it.
        return open(nextStarted(main));
    }

    static int rows(Activity a, int id) {
        // Returns 0 while the screen has not set an adapter yet, so wait conditions can be polled
        // before the list is bound without dereferencing null.
        return list(a, id).getAdapter() == null ? 0 : list(a, id).getAdapter().getItemCount();
    }

    @Test
    public void shopTabChoosesCompanyAndCommunityAndShowsCategories() {
        final Activity_Main main = shopTab();
        assertEquals("海风物业", text(main, R.id.textView_fragment_shop_company));
        assertEquals("海风花园", text(main, R.id.textView_fragment_shop_community));
        assertEquals("m1", Application_Mine.getInstance().getChosenCommunityForShop().getId());
        // The third row has to be laid out before its name view can be read.
        waitUntil(() -> list(main, R.id.recyclerView_fragment_shop_category).findViewHolderForAdapterPosition(2) != null);
        assertEquals("便民服务", ((TextView) list(main, R.id.recyclerView_fragment_shop_category).findViewHolderForAdapterPosition(2)
                .itemView.findViewById(R.id.textView_item_shopCategory_name)).getText().toString());

        // Tapping the company name opens a chooser dialog, and `clickOnItem(1)` picks its second
        // entry. The expected names and ids (c2 with m3) come from the test server's data, and the
        // wait is on the community text because that text changes last.
        tap(main.findViewById(R.id.textView_fragment_shop_company));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> "绿城家园".equals(text(main, R.id.textView_fragment_shop_community)));
        assertEquals("绿城物业", text(main, R.id.textView_fragment_shop_company));
        assertEquals("c2", Application_Mine.getInstance().getChosenCompanyForShop().getId());
        assertEquals("m3", Application_Mine.getInstance().getChosenCommunityForShop().getId());
    }

    @Test
    public void goodsCategoryListsItsGoodsAndARowOpensTheGoodsPage() throws Exception {
        final Activity_GoodsList goods = openCategory(0);
        // Six rows is the first page of goods that category 0 returns.
        waitUntil(() -> rows(goods, R.id.goodslist_recycler) == 6);
        tapRow(goods, R.id.goodslist_recycler, 0);
        Intent next = nextStarted(goods);
        assertEquals(Activity_GoodsInfo.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("goods_id"));
    }

    @Test
    public void goodsListLoadsMoreAndRefreshes() throws Exception {
        final Activity_GoodsList goods = openCategory(0);
        waitUntil(() -> rows(goods, R.id.goodslist_recycler) == 6);
        final XRecyclerView list = (XRecyclerView) goods.findViewById(R.id.goodslist_recycler);
        // Scrolling to the last row (position 5) makes the list report a load-more once it comes
        // to rest. That load appends the one remaining goods item, so the list grows from 6 to 7
        // rows, and position 6 is that item.
        list.smoothScrollToPosition(5);
        waitUntil(() -> rows(goods, R.id.goodslist_recycler) == 7);
        list.scrollToPosition(6);
        waitUntil(() -> list.findViewHolderForAdapterPosition(6) != null);
        assertEquals("青苹果", ((TextView) list.findViewHolderForAdapterPosition(6).itemView
                .findViewById(R.id.textView_adapter_goodslist_goodtitle)).getText().toString());
        // A refresh reloads only the first page, so the count falls back from 7 to 6.
        list.refresh();
        waitUntil(() -> rows(goods, R.id.goodslist_recycler) == 6);
    }

    @Test
    public void emptyCategoryShowsNoDataAndASearchThenShowsItsResults() throws Exception {
        final Activity_GoodsList goods = openCategory(1);
        // Category 1 has no goods, so the screen shows its no-data image. A search for "苹果" then
        // fills the list with 2 rows and hides the image again.
        waitUntil(() -> goods.findViewById(R.id.imageView_goodsList_noData).getVisibility() == View.VISIBLE);
        ((TextView) goods.findViewById(R.id.editText_goodsList_search)).setText("苹果");
        tap(goods.findViewById(R.id.imageView_goods_list_search));
        waitUntil(() -> rows(goods, R.id.goodslist_recycler) == 2);
        assertEquals(View.GONE, goods.findViewById(R.id.imageView_goodsList_noData).getVisibility());
    }

    @Test
    public void serviceCatalogueLeadsToAServiceThatCountsTheViewAndDials() throws Exception {
        final Activity_Classify catalogue = openCategory(2);
        waitUntil(() -> rows(catalogue, R.id.recyclerView_classify_list) == 2);
        tapRow(catalogue, R.id.recyclerView_classify_list, 0);
        Intent next = nextStarted(catalogue);
        assertEquals(Activity_ServiceList.class.getName(), next.getComponent().getClassName());
        assertEquals("家政保洁", next.getStringExtra("catelogName"));
        final Activity_ServiceList services = open(next);
        waitUntil(() -> rows(services, R.id.recyclerView_classify_list_details) == 2);
        tapRow(services, R.id.recyclerView_classify_list_details, 0);
        next = nextStarted(services);
        // The service reaches the detail screen as a JSON string extra, so the test reads it back
        // with Gson into a Classify.
        assertEquals("日常保洁", new Gson().fromJson(next.getStringExtra("service"), Classify.class).getTitle());
        final Activity_Classify_Detail detail = open(next);
        assertEquals("13900000001", text(detail, R.id.textView_classifyDetail_tel));
        assertEquals("保洁,家政", text(detail, R.id.textView_classifyDetail_keywords));
        assertEquals(2, rows(detail, R.id.RecycleView_Image));
        // The first service record in the server table is polled until its viewTime reads 1, which
        // is the single view that opening the detail screen reports.
        final JsonObject service = server.table("serviceInfos").get(0).getAsJsonObject();
        waitUntil(() -> service.get("viewTime").getAsInt() == 1);
        tap(detail.findViewById(R.id.imageView_classifyDetail_callShop));
        next = nextStarted(detail);
        // Calling the shop starts a dial intent whose data is the shown phone number with the tel:
        // scheme.
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:13900000001", next.getDataString());
    }

    /** Services 3 to last in the first catalogue, each a copy of the first; the last one is returned. */
    static JsonObject addServices(int last) {
        // Returns null when last is below 3, because the loop then adds nothing.
        JsonObject s = null;
        for (int i = 3; i <= last; i++) {
            // Each new service is a deep copy of service 1, made by parsing its JSON text again,
            // so setting the id and title leaves the original record untouched. The copies keep
            // service 1's other fields, so they land in the same catalogue. Numbering starts at 3
            // because services 1 and 2 are already there; for example, addServices(14) adds ids 3
            // to 14, giving 14 services.
            s = new com.google.gson.JsonParser().parse(server.table("serviceInfos").get(0).toString()).getAsJsonObject();
            s.addProperty("id", i);
            s.addProperty("title", "服务" + i);
            server.table("serviceInfos").add(s);
        }
        return s;
    }

    static Activity_ServiceList firstServices() throws Exception {
        Activity_Classify catalogue = openCategory(2);
        tapRow(catalogue, R.id.recyclerView_classify_list, 0);
        final Activity_ServiceList services = open(nextStarted(catalogue));
        // A page of services holds 10 rows, so the caller must have made at least 10 services
        // exist, for example through addServices.
        waitUntil(() -> rows(services, R.id.recyclerView_classify_list_details) == 10);
        return services;
    }

    @Test
    public void serviceListPagesByOffset() throws Exception {
        // Adding ids 3 to 14 gives 14 services, which is one page of 10 and a second page of 4.
        addServices(14);
        final Activity_ServiceList services = firstServices();
        final XRecyclerView list = (XRecyclerView) services.findViewById(R.id.recyclerView_classify_list_details);
        list.smoothScrollToPosition(9);
        waitUntil(() -> rows(services, R.id.recyclerView_classify_list_details) == 14);
        list.scrollToPosition(10);
        waitUntil(() -> list.findViewHolderForAdapterPosition(10) != null);
        // Position 10 is the 11th service. Ids run 1, 2, 3 and so on, and the copies are titled by
        // id, so position 10 holds id 11, titled "服务11".
        assertEquals("服务11", ((TextView) list.findViewHolderForAdapterPosition(10).itemView
                .findViewById(R.id.textView_classify_service_title)).getText().toString());
    }

    /**
     * A load-more whose answer cannot be read stops its indicator, so a refresh runs, and its
     * retry asks for the same page again.
     */
    static void failedLoadMoreRetriesItsPage(Activity_Base screen, int listId, JsonObject nextRow, String field, int firstPage) {
        XRecyclerView list = (XRecyclerView) screen.findViewById(listId);
        JsonElement value = nextRow.get(field);
        // Replacing the field of the next page's first row with an object makes the load-more
        // answer unreadable, while the first page, which lacks that row, still loads.
        nextRow.add(field, new JsonObject());
        for (int failure = 1; failure <= 2; failure++) {
            int asked = server.calls.size();
            // Load-more fires only when a scroll comes to rest on the last row. Jumping to the top
            // and idling the main looper first makes the following smooth scroll to position
            // firstPage - 1 a real move that ends on that row.
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            list.smoothScrollToPosition(firstPage - 1);
            waitUntil(() -> server.calls.size() > asked && !screen.isConnecting());
            // A refresh is possible only if the failed load-more released the list's loading
            // state, so the wait for a new request checks that the indicator stopped.
            if (failure == 1) {
                int before = server.calls.size();
                list.refresh();
                waitUntil(() -> server.calls.size() > before && !screen.isConnecting());
            }
        }
        // The field gets its value back before the retry, so the retried request can be read.
        // Reaching firstPage + 1 rows shows that the retry asked for the page right after the
        // first one, even after the refresh and the second failure.
        nextRow.add(field, value);
        tap(screen.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action));
        waitUntil(() -> rows(screen, listId) == firstPage + 1);
    }

    @Test
    public void failedLoadMoreOfGoodsAndServicesStopsItsIndicatorAndItsRetryGetsThatPage() throws Exception {
        Activity_GoodsList goods = openCategory(0);
        waitUntil(() -> rows(goods, R.id.goodslist_recycler) == 6);
        // Goods row 6 is the first row of page 2, since page 1 holds 6 goods. A successful retry
        // therefore gives 7 rows.
        failedLoadMoreRetriesItsPage(goods, R.id.goodslist_recycler, server.table("goods").get(6).getAsJsonObject(), "name", 6);
        // Services 3 to 11 make 11 services, so the 11th is the only row of page 2, and a
        // successful retry gives 11 rows.
        JsonObject eleventh = addServices(11);
        failedLoadMoreRetriesItsPage(firstServices(), R.id.recyclerView_classify_list_details, eleventh, "title", 10);
    }

    @Test
    public void appendedCategoriesAndServicesAreAnnouncedAsInserted() {
        final List<Integer> inserted = new ArrayList<>();
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.addAll(Arrays.asList(start, count));
            }
        };
        Adapter_Shop_Classify categories = new Adapter_Shop_Classify(Application_Mine.getInstance(), new ArrayList<>(Arrays.asList(new ShopCategory())));
        categories.registerAdapterDataObserver(observer);
        // Each adapter starts with 1 item and is given more. Categories get 2 more, so the insert
        // is announced as start 1 with count 2. Services get 3 more, announced as start 1 with
        // count 3. The observer records the pairs in order: 1, 2, 1, 3.
        categories.addDataAndNotifyItemChanged(Arrays.asList(new ShopCategory(), new ShopCategory()));
        Adapter_Shop_Service services = new Adapter_Shop_Service(Application_Mine.getInstance(), new ArrayList<>(Arrays.asList(new Classify())));
        services.registerAdapterDataObserver(observer);
        services.addDataAndNotifyItemChanged(Arrays.asList(new Classify(), new Classify(), new Classify()));
        assertEquals(Arrays.asList(1, 2, 1, 3), inserted);
    }

    @Test
    public void catalogueServerErrorShowsOnTheCatalogueScreen() throws Exception {
        Activity_Main main = shopTab();
        tapRow(main, R.id.recyclerView_fragment_shop_category, 2);
        Intent next = nextStarted(main);
        // The unreadable entry is added after the category tap but before the catalogue screen
        // opens, so that screen's load of the catalogue gets an answer it cannot read. The check
        // then expects the connection-failure snackbar rather than the no-data image.
        server.table("catalogs").add(new JsonPrimitive("broken"));
        final Activity_Classify catalogue = open(next);
        waitUntil(() -> "连接服务器失败".equals(snackbarText(catalogue)));
        assertEquals(View.GONE, catalogue.findViewById(R.id.imageView_classify_noData).getVisibility());
    }

    static Activity_GoodsInfo goodsPage() throws Exception {
        // Opens goods 1 directly and waits for its name, the sign that the goods answer has been
        // applied.
        final Activity_GoodsInfo page = open(new Intent(Application_Mine.getInstance(), Activity_GoodsInfo.class).putExtra("goods_id", "1"));
        waitUntil(() -> "红富士苹果".equals(text(page, R.id.textView_goodsInfo_name)));
        return page;
    }

    @Test
    public void goodsPageShowsTheGoodsItsProductPageAndComments() throws Exception {
        final Activity_GoodsInfo page = goodsPage();
        assertEquals("￥12.80", text(page, R.id.textView_goodsInfo_price));
        assertEquals("海风果园", text(page, R.id.textView_goodsInfo_shopName));
        String url = shadowOf((WebView) page.findViewById(R.id.webView_fragment_goodinfo_info)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The web view's last URL is fetched over a real stream, and the "\\A" delimiter reads
            // the whole body as one token, so the product text can be searched in it.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("产地山东烟台"));
        }
        tap(page.findViewById(R.id.textView_goodsInfo_tabEvaluate));
        waitUntil(() -> rows(page, R.id.recyclerView_fragment_goodinfo_evaluate) == 2
                && list(page, R.id.recyclerView_fragment_goodinfo_evaluate).findViewHolderForAdapterPosition(0) != null);
        assertEquals("谢谢惠顾", text(page, R.id.textView_evaluate_shopManager_content));
        // The comments tab built again shows its comments once.
        Fragment comments = page.getSupportFragmentManager().getFragments().get(1);
        // Detaching and then attaching with commitNow tears down the comments fragment's view and
        // builds it again at once, so the fragment loads its comments a second time.
        page.getSupportFragmentManager().beginTransaction().detach(comments).commitNow();
        page.getSupportFragmentManager().beginTransaction().attach(comments).commitNow();
        waitUntil(() -> !page.isConnecting());
        // Still 2 rows, not 4, so the second load replaces the list instead of adding to it.
        assertEquals(2, rows(page, R.id.recyclerView_fragment_goodinfo_evaluate));
    }

    @Test
    public void goodsPageShowsTheStockOfTheChosenSpec() throws Exception {
        final Activity_GoodsInfo page = goodsPage();
        waitUntil(() -> rows(page, R.id.recyclerView_goodsInfo_color) == 2 && rows(page, R.id.recyclerView_goodsInfo_size) == 2);
        tapRow(page, R.id.recyclerView_goodsInfo_color, 0);
        // The stock shown depends on the pair of chosen rows. Color 0 with size 1 has a stock of 8
        // and a price of ￥24.00, while color 1 with size 1 has no stock, so the "no goods for this
        // spec" text appears.
        tapRow(page, R.id.recyclerView_goodsInfo_size, 1);
        waitUntil(() -> "库存：8".equals(text(page, R.id.textView_goodsInfo_stock)));
        assertEquals("￥24.00", text(page, R.id.textView_goodsInfo_price));
        tapRow(page, R.id.recyclerView_goodsInfo_color, 1);
        waitUntil(() -> "该规格暂无货".equals(text(page, R.id.textView_goodsInfo_stock)));
    }
}
