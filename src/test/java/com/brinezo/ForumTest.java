/*
 * Drives the forum screens against the stub server's seeded boards, articles, comments, bindings
 * and reports, with a user and a bound company set directly before each test instead of logging
 * in. Rows in lists are found by their visible text, and a row's own views are then read through
 * the comment list's item view. Article opens the board and taps the seeded basketball article.
 * Send fills a comment or reply screen, confirms its success dialog and waits for it to finish, so
 * the detail screen behind it can be checked for the new row. The tall 1600dp screen lets more
 * list rows be laid out and shown.
 */
package com.brinezo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinezo.activity.Activity_Main;
import com.brinezo.activity.bbs.Activity_BBS_ArticleDetail;
import com.brinezo.activity.bbs.Activity_BBS_CommentArticle;
import com.brinezo.activity.bbs.Activity_BBS_CommentReplay;
import com.brinezo.activity.bbs.Activity_BBS_Page;
import com.brinezo.bean.CompanyInfo;
import com.brinezo.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.haifeng.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The forum: board, article, comment, reply and report, each from the screen that leads to it. */
@Config(qualifiers = "h1600dp")
public class ForumTest extends AppTest {

    /**
     * Gives every test the same logged-in user and one bound company without the login screen; its
     * phone number is the account a stored report is checked against.
     */
    @Before
    public void logIn() throws Exception {
        Gson gson = new Gson();
        Application_Mine.getInstance().setCurrentUser(gson.fromJson("{userId:'1',userName:'张三',mobilePhone:'13800000001'}", UserInfo.class));
        Application_Mine.getInstance().setList_boundCompany(Collections.singletonList(gson.fromJson("{companyId:'c1',companyName:'海风物业'}", CompanyInfo.class)));
    }

    /** The shown view whose text is the given one, or null. */
    static TextView text(View view, String text) {
        // Depth-first over the view tree: only a view that is shown and whose text equals the
        // given one matches, so hidden rows or collapsed blocks never count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when no shown view in the tree has that text, which lets tests assert that
        // something is absent.
        return null;
    }

    static TextView shown(Activity activity, String text) {
        // Waits until the text is shown, then searches once more to return the view itself.
        waitUntil(() -> text(activity.getWindow().getDecorView(), text) != null);
        return text(activity.getWindow().getDecorView(), text);
    }

    private Activity_BBS_Page board() throws Exception {
        // Opens the board with a plain intent, without passing through the main screen.
        return open(new android.content.Intent(Application_Mine.getInstance(), Activity_BBS_Page.class));
    }

    private Activity_BBS_ArticleDetail article() throws Exception {
        Activity_BBS_Page board = board();
        // Taps the view holding the article's title, then builds whatever detail screen that tap
        // starts.
        tap((View) shown(board, "周末篮球约起").getParent());
        return open(nextStarted(board));
    }

    /** The row of a comment, found by its text. */
    private static View row(Activity activity, String content) {
        View text = shown(activity, content);
        // Maps the matched text to the row containing it, so a row's floor, quote and icons come
        // from that comment and no other.
        return ((RecyclerView) activity.findViewById(R.id.recyclerView_bbsArticleDetail_commentList)).findContainingItemView(text);
    }

    /** Types the text, sends it and confirms the success dialog. */
    private void send(Activity screen, String content) {
        ((EditText) screen.findViewById(R.id.editText_bbs_comment_content)).setText(content);
        // The header's operation button submits the typed text.
        tap(screen.findViewById(R.id.textView_header_operation));
        confirmDialog();
        // The screen finishes after the dialog is confirmed; waiting for that ensures the detail
        // screen has been told about the new row.
        waitUntil(screen::isFinishing);
    }

    @Test
    public void managerTabOpensBoardOfBoundCommunityWithArticlesOfChosenCategory() throws Exception {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        tap(main.findViewById(R.id.linearLayout_mainPage_tab_manager));
        // Waits until the manager tab's forum entry exists and the screen is no longer busy with a
        // request.
        waitUntil(() -> main.findViewById(R.id.linearLayout_fragment_manager_bbs) != null && !main.isConnecting());
        tap(main.findViewById(R.id.linearLayout_fragment_manager_bbs));
        Activity_BBS_Page board = open(nextStarted(main));
        shown(board, "海风花园");
        // Only the bound company's community is listed, not the other seeded one.
        assertNull(text(board.getWindow().getDecorView(), "海风雅苑"));
        shown(board, "周末篮球约起");
        shown(board, "地下车库停车位讨论");
        // Choosing another category replaces the list, so an article of the first category
        // disappears.
        tap((View) shown(board, "二手闲置").getParent());
        shown(board, "出售儿童自行车");
        assertNull(text(board.getWindow().getDecorView(), "周末篮球约起"));
    }

    @Test
    public void searchShowsMatchingArticlesOrNone() throws Exception {
        Activity_BBS_Page board = board();
        shown(board, "地下车库停车位讨论");
        ((EditText) board.findViewById(R.id.editText_bbsPage_key)).setText("篮球");
        tap(board.findViewById(R.id.textView_bbsPage_search));
        // The search has narrowed the list once the non-matching article is gone.
        waitUntil(() -> text(board.getWindow().getDecorView(), "地下车库停车位讨论") == null);
        shown(board, "周末篮球约起");
        ((EditText) board.findViewById(R.id.editText_bbsPage_key)).setText("游泳");
        tap(board.findViewById(R.id.textView_bbsPage_search));
        // A key with no match shows the empty-list label instead of rows.
        shown(board, "暂无帖子");
        assertNull(text(board.getWindow().getDecorView(), "周末篮球约起"));
    }

    @Test
    public void accountWithoutHouseSeesNoBoard() throws Exception {
        // Removing index 0 twice drops the first two bindings, since each removal shifts the rest
        // down, leaving the user with no house.
        server.table("bindings").remove(0);
        server.table("bindings").remove(0);
        shown(board(), "您的小区暂未开通论坛");
    }

    @Test
    public void articleShowsContentAndCommentsWithQuotes() throws Exception {
        Activity_BBS_ArticleDetail detail = article();
        shown(detail, "周六下午三点小区球场打篮球，欢迎邻居参加。");
        shown(detail, "2026-12-10 18:00:00");
        // The count label reflects the two seeded comments.
        shown(detail, "2评论");
        View reply = row(detail, "好的，球场见");
        // The reply is the second floor and quotes the earlier comment's author and text.
        assertEquals("2楼", ((TextView) reply.findViewById(R.id.textView_item_bbs_comment_floorNum)).getText().toString());
        assertEquals("张三：", ((TextView) reply.findViewById(R.id.textView_item_bbs_comment_comment_name)).getText().toString());
        assertEquals("算我一个", ((TextView) reply.findViewById(R.id.textView_item_bbs_comment_comment_content)).getText().toString());
        // A comment that quotes nothing keeps its quote block hidden.
        assertFalse(row(detail, "算我一个").findViewById(R.id.linearLayout_item_bbs_comment_comment).isShown());
    }

    @Test
    public void commentAppearsUnderArticle() throws Exception {
        Activity_BBS_ArticleDetail detail = article();
        shown(detail, "2评论");
        tap(detail.findViewById(R.id.textView_header_operation));
        Activity_BBS_CommentArticle screen = open(nextStarted(detail));
        send(screen, "我也去 带球");
        shown(detail, "我也去 带球");
        shown(detail, "3评论");
        // Index 2 is the third reply, after the two seeded ones, stored under the logged-in user's
        // name.
        assertEquals("张三", server.table("bbs_replays").get(2).getAsJsonObject().get("tUser").getAsString());
    }

    @Test
    public void emptyCommentIsToldAndNotSent() throws Exception {
        android.content.Intent intent = new android.content.Intent(Application_Mine.getInstance(), Activity_BBS_CommentArticle.class);
        Activity screen = open(intent.putExtra("articleId", "t1"));
        tap(screen.findViewById(R.id.textView_header_operation));
        waitUntil(() -> "请输入内容".equals(snackbarText(screen)));
        // The server records each action it is called with; no save request may have been made.
        assertFalse(server.calls.contains("bbs/saveReplay.action"));
    }

    @Test
    public void commentOnRemovedArticleIsRefused() throws Exception {
        android.content.Intent intent = new android.content.Intent(Application_Mine.getInstance(), Activity_BBS_CommentArticle.class);
        // Article t9 is one the server treats as deleted.
        Activity screen = open(intent.putExtra("articleId", "t9"));
        ((EditText) screen.findViewById(R.id.editText_bbs_comment_content)).setText("好");
        tap(screen.findViewById(R.id.textView_header_operation));
        waitUntil(() -> "评论失败：帖子已删除".equals(snackbarText(screen)));
        // The refused comment leaves the two seeded replies alone.
        assertEquals(2, server.table("bbs_replays").size());
    }

    @Test
    public void replyShowsUnderQuotedComment() throws Exception {
        Activity_BBS_ArticleDetail detail = article();
        // The reply icon on a comment's row opens the reply screen for that comment.
        tap(row(detail, "算我一个").findViewById(R.id.imageView_item_bbs_comment_comment));
        Activity_BBS_CommentReplay screen = open(nextStarted(detail));
        send(screen, "几点结束？");
        View reply = row(detail, "几点结束？");
        // The reply takes the next floor, 3, and quotes the comment it answers.
        assertEquals("3楼", ((TextView) reply.findViewById(R.id.textView_item_bbs_comment_floorNum)).getText().toString());
        assertEquals("算我一个", ((TextView) reply.findViewById(R.id.textView_item_bbs_comment_comment_content)).getText().toString());
        // The quote is stamped on a 24-hour clock.
        JsonObject quote = new Gson().fromJson(server.table("bbs_replays").get(2).getAsJsonObject().get("replayConcent").getAsString(), JsonObject.class);
        // Parsing with HH fails the check below for a 12-hour stamp: an afternoon time written
        // with hh would parse twelve hours early, far outside the 60-second window.
        long stamped = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(quote.get("tTime").getAsString()).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - stamped) < 60000);
    }

    @Test
    public void reportedCommentIsStored() throws Exception {
        Activity_BBS_ArticleDetail detail = article();
        // The report icon on a comment's row sends the report at once, with no further screen.
        tap(row(detail, "算我一个").findViewById(R.id.imageView_item_bbs_comment_report));
        waitUntil(() -> "举报成功，我们会尽快处理".equals(snackbarText(detail)));
        JsonObject report = server.table("bbs_reports").get(0).getAsJsonObject();
        // The report is stored with topicId p1 and the logged-in user's phone as the account.
        assertEquals("p1", report.get("topicId").getAsString());
        assertEquals("13800000001", report.get("account").getAsString());
    }

    @Test
    public void secondReportOfArticleIsRefused() throws Exception {
        Activity_BBS_ArticleDetail detail = article();
        shown(detail, "2评论");
        tap(detail.findViewById(R.id.textView_bbsArticleDetail_report));
        waitUntil(() -> "举报成功，我们会尽快处理".equals(snackbarText(detail)));
        // Reporting the same article a second time is refused, so the reports table keeps one row.
        tap(detail.findViewById(R.id.textView_bbsArticleDetail_report));
        waitUntil(() -> "举报失败：您已举报过该内容".equals(snackbarText(detail)));
        assertEquals(1, server.table("bbs_reports").size());
    }
}
