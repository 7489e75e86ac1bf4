// Part of the backend stand-in: the forum endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.Endpoints.first;
import static server.Endpoints.page;
import static server.Endpoints.str;
import static server.Endpoints.where;
import static server.Endpoints.without;
import static server.StubServer.fail;
import static server.StubServer.ok;

class Endpoints_Forum {

    static void register(final StubServer s) {
        // The boards (one category of one community) of the communities where the account has a house.
        s.on("bbs/getCatagoryByComId.action", p -> {
            List<String> communities = new ArrayList<>();
            for (JsonElement binding : where(s.table("bindings"), "phone", p.get("account"))) {
                JsonObject room = first(s.table("rooms"), "roomId", str(binding, "roomId"));
                if (room != null && str(room, "companyId").equals(p.get("companyId"))) communities.add(str(room, "communityId"));
            }
            JsonArray boards = new JsonArray();
            for (JsonElement board : where(s.table("bbs_categories"), "companyId", p.get("companyId"))) {
                if (communities.contains(str(board, "commId"))) boards.add(without(board.getAsJsonObject(), "companyId"));
            }
            return ok(boards);
        });
        // A board's articles, newest first; the POST form also gives a key the title or text must hold.
        s.on("bbs/queryTopicList.action", p -> {
            List<JsonObject> topics = new ArrayList<>();
            String key = p.get("key");
            for (JsonElement topic : where(s.table("bbs_topics"), "categroyId", p.get("categroyId"))) {
                if (!str(topic, "commId").equals(p.get("commId")) || !str(topic, "companyId").equals(p.get("companyId"))) continue;
                if (key != null && !(str(topic, "topicTitle") + str(topic, "content")).contains(key)) continue;
                topics.add(shown(s, topic));
            }
            topics.sort((a, b) -> str(b, "tTime").compareTo(str(a, "tTime")));
            return ok(page(topics, p));
        });
        s.on("bbs/getTopic.action", p -> {
            JsonObject topic = topic(s, p);
            return topic == null ? fail(500, "帖子不存在") : ok(shown(s, topic));
        });
        // An article's comments, oldest first (their floors).
        s.on("bbs/queryReplayList.action", p -> {
            List<JsonObject> replays = new ArrayList<>();
            for (JsonElement replay : where(s.table("bbs_replays"), "topicId", p.get("topicId"))) {
                replays.add(without(replay.getAsJsonObject(), "topicId", "account"));
            }
            return ok(page(replays, p));
        });
        // A comment; a reply carries the comment it quotes in replayConcent. The app sends the text URL-encoded.
        s.on("bbs/saveReplay.action", p -> {
            if (topic(s, p) == null) return fail(500, "帖子已删除");
            String content = URLDecoder.decode(p.get("content"), "UTF-8");
            if (content.trim().isEmpty()) return fail(500, "内容不能为空");
            JsonObject user = first(s.table("users"), "mobilePhone", p.get("account"));
            JsonObject replay = new JsonObject();
            String id = "p" + (s.table("bbs_replays").size() + 1);
            replay.addProperty("id", id);
            replay.addProperty("topicId", p.get("topicId"));
            replay.addProperty("account", p.get("account"));
            replay.addProperty("tUser", p.get("userName"));
            replay.addProperty("tUserAvator", user == null ? "" : str(user, "member_avatar"));
            replay.addProperty("content", content);
            replay.addProperty("tTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            replay.addProperty("replayConcent", p.get("replayConcent") == null ? "" : p.get("replayConcent"));
            s.table("bbs_replays").add(replay);
            return ok(id);
        });
        // A report of an article or a comment (topicId names either), once an account.
        s.on("bbs/informTopic.action", p -> {
            String id = p.get("topicId");
            if (topic(s, p) == null && first(s.table("bbs_replays"), "id", id) == null) return fail(500, "内容不存在");
            for (JsonElement report : where(s.table("bbs_reports"), "topicId", id)) {
                if (p.get("account").equals(str(report, "account"))) return fail(500, "您已举报过该内容");
            }
            JsonObject report = new JsonObject();
            for (String key : new String[]{"companyId", "topicId", "account", "userName"}) report.addProperty(key, p.get(key));
            s.table("bbs_reports").add(report);
            return ok(null);
        });
    }

    private static JsonObject topic(StubServer s, Map<String, String> p) {
        JsonObject topic = first(s.table("bbs_topics"), "id", p.get("topicId"));
        return topic != null && str(topic, "companyId").equals(p.get("companyId")) ? topic : null;
    }

    /** An article as the app sees it, with its comments counted. */
    private static JsonObject shown(StubServer s, JsonElement topic) {
        JsonObject shown = without(topic.getAsJsonObject(), "companyId", "commId", "categroyId");
        shown.addProperty("replayNum", where(s.table("bbs_replays"), "topicId", str(topic, "id")).size());
        return shown;
    }
}
