/*
 * Maps request paths to handlers that read and change one shared Store. routes() builds the
 * path-to-handler table. A Call holds one request's params, files and base URL, and finds the
 * member named by its accessToken. Each handler reads params through str, need and num, requires a
 * login through login() where needed, and returns a JSONObject, a JSONArray or null as the data,
 * setting Call.msg along the way. Errors leave as Fail with a code. The static helpers below
 * filter, sort and page the catalogue ten items at a time and build the JSON shapes the app reads.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

import server.Store.Member;

import static server.Store.obj;
import static server.Store.set;

/**
 * Stands in for the app's own server: one handler per path TomHttpUtils calls, each doing
 * its work on the Store. A handler returns the envelope's data (null for the calls that only need code and msg)
 * and sets msg; a Fail gives the failure code and message.
 */
final class Endpoints {
    /**
     * Page size used by page(); page 2 covers items 10 to 19. The special-column detail also
     * derives lastPage from it, as the item count divided by 10, rounded up and at least 1.
     */
    static final int PAGE = 10;

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    /**
     * The codes used here follow HTTP meanings: 400 for bad or missing input, 401 for no valid
     * login, 402 for too few coins or a non-VIP account, and 404 for an unknown id.
     */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its params and files, the caller's base URL and the member its accessToken names. */
    static final class Call {
        final Store s;
        final Map<String, String> p;
        final Map<String, byte[]> files;
        final String base;
        /**
         * Null when accessToken is absent or not in Store.tokens; login() turns that into a 401,
         * while memberOf() and account() fall back to other lookups.
         */
        final Member member;
        /**
         * Default success text; handlers replace it through ok() or by assigning msg directly.
         */
        String msg = "成功";

        Call(Store s, Map<String, String> p, Map<String, byte[]> files, String base) {
            this.s = s;
            this.p = p;
            this.files = files;
            this.base = base;
            this.member = s.tokens.get(p.get("accessToken"));
        }

        String str(String key) {
            String v = p.get(key);
            // A missing key reads as an empty value, and values are trimmed, so a param made only
            // of spaces fails need().
            return v == null ? "" : v.trim();
        }

        String need(String key, String error) throws Fail {
            String v = str(key);
            if (v.isEmpty()) throw new Fail(400, error);
            return v;
        }

        /**
         * A missing, blank or non-integer value such as "2.5" gives otherwise. For example, setSex
         * calls num("sex", -1), so a missing sex becomes -1 and is then rejected by the range
         * check.
         */
        int num(String key, int otherwise) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        int page() {
            // Pages start at 1; a value of 0, a negative number or a non-number all become page 1.
            return Math.max(1, num("page", 1));
        }

        Member login() throws Fail {
            if (member != null) return member;
            // A token that was sent but maps to no member (for example, after logout removed it)
            // gets a different 401 message from a request that has no token at all.
            throw new Fail(401, p.containsKey("accessToken") ? "登录已失效，请重新登录" : "请先登录");
        }

        /** The member by token, else by the memberId param, else null. */
        Member memberOf() {
            // Unlike login(), this never throws, so callers must allow a null member, as
            // unlocked() and the myfavorite checks do.
            return member != null ? member : s.members.get(num("memberId", -1));
        }

        /** The member, or the guest of this device. */
        Member account() {
            Member m = memberOf();
            return m != null ? m : s.guest(p.get("device"));
        }

        String url(String path) {
            return base + path;
        }

        /**
         * Image URLs are built from a name alone, for example base + "/img/movie7.png" for film 7;
         * nothing here checks that the image exists.
         */
        String img(String name) {
            return base + "/img/" + name + ".png";
        }

        Object ok(String message) {
            // Returning null lets a handler end with return c.ok(...) when the envelope needs only
            // code and msg.
            msg = message;
            return null;
        }
    }

    interface Fn {
        Object apply(JSONObject o) throws Exception;
    }

    static Map<String, Handler> routes() {
        // Builds a new map on each call. The handlers keep no state of their own; everything they
        // change lives in the Store reached through Call.s.
        Map<String, Handler> r = new HashMap<>();

        // Account, profile, verification
        r.put("/getVerifyCodeForReg", c -> {
            String phone = c.need("phone", "请输入手机号码");
            if (c.s.findPhone(phone) != null) throw new Fail(400, "手机号已注册");
            return issueCode(c, phone);
        });
        r.put("/getVerifyCodeForPwdReset", c -> {
            String phone = c.need("phone", "请输入手机号码");
            if (c.s.findPhone(phone) == null) throw new Fail(404, "手机号未注册");
            return issueCode(c, phone);
        });
        r.put("/register", c -> {
            String phone = c.need("phone", "请输入手机号码");
            String password = c.need("password", "密码不能为空");
            if (c.s.findPhone(phone) != null) throw new Fail(400, "手机号已注册");
            // The code is checked only after the phone and password are present and the phone is
            // unused, so a request rejected earlier leaves the issued code usable; checkCode
            // removes it once it matches.
            checkCode(c, phone);
            // nextId is one counter shared with avatar, screenshot and video paths and with
            // comment ids, so member ids are unique but not consecutive.
            Member m = new Member(c.s.nextId++, false);
            m.username = phone;
            m.phone = phone;
            m.passwordHash = Store.hash(password);
            // The default nickname uses the last four digits: phone 12345678 gives the prefix plus
            // 5678. A phone shorter than four characters is used whole.
            m.uname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            m.registertime = Store.now();
            m.code = c.s.newCode();
            String invite = c.str("popularizeCode");
            // inviter points at the member whose promotion code was given; invited() counts these
            // links to decide that member's level.
            if (!invite.isEmpty()) m.inviter = c.s.byCode(invite);
            c.s.members.put(m.userid, m);
            return c.ok("注册成功");
        });
        r.put("/login", c -> logIn(c, c.s.findPhone(c.need("phone", "手机号不能为空"))));
        r.put("/regularLogin", c -> {
            String username = c.need("username", "用户名不能为空");
            Member found = null;
            // There is no break, so if two members share a username, the one iterated last is the
            // one that logs in.
            for (Member m : c.s.members.values()) if (username.equals(m.username)) found = m;
            return logIn(c, found);
        });
        r.put("/logout", c -> {
            // an unknown or stale token is already logged out: the app still clears its own login
            c.s.tokens.remove(c.p.get("accessToken"));
            return c.ok("退出成功");
        });
        r.put("/member/getMemberInfo", c -> user(c, c.login()));
        r.put("/member/setAvatar", c -> {
            Member m = c.login();
            byte[] file = c.files.get("avatar");
            if (file == null || file.length == 0) throw new Fail(400, "请选择头像");
            // Each upload gets a new path built from a fresh nextId, such as /upload/avatar5-42.
            // The URL therefore changes, and the earlier image stays in uploads.
            m.avatar = "/upload/avatar" + m.userid + "-" + c.s.nextId++;
            c.s.uploads.put(m.avatar, file);
            return c.ok("头像修改成功");
        });
        r.put("/member/setPhone", c -> {
            Member m = c.login();
            String phone = c.need("phone", "手机号码不能为空");
            Member other = c.s.findPhone(phone);
            // Re-binding the member's own number is allowed; only a different member holding the
            // number is refused.
            if (other != null && other != m) throw new Fail(400, "手机号已注册");
            checkCode(c, phone);
            m.phone = phone;
            return c.ok("绑定手机号码成功");
        });
        r.put("/member/setNickname", c -> {
            c.login().uname = c.need("nickname", "请输入要修改的昵称");
            return c.ok("修改昵称成功");
        });
        r.put("/member/setSex", c -> {
            Member m = c.login();
            int sex = c.num("sex", -1);
            if (sex < 0 || sex > 3) throw new Fail(400, "性别参数错误");
            m.sex = sex;
            return c.ok("性别设置成功");
        });
        r.put("/pwdReset", c -> {
            Member m = c.s.findPhone(c.need("phone", "手机号码不能为空"));
            if (m == null) throw new Fail(404, "用户不存在");
            String password = c.need("password", "密码不能为空");
            checkCode(c, m.phone);
            m.passwordHash = Store.hash(password);
            return c.ok("修改密码成功");
        });
        r.put("/address/save", c -> {
            Member m = c.login();
            // Replaces the whole address object; a blank name falls back to the nickname, or to
            // the username through name().
            m.address = obj("user_id", m.userid, "name", c.str("name").isEmpty() ? name(m) : c.str("name"),
                    "province", c.need("province", "请输入省份"), "city", c.need("city", "请输入城市"),
                    "area", c.need("area", "请输入区县"), "address", c.need("address", "请输入详细地址"), "created_at", Store.now());
            return c.ok("设置地址成功");
        });
        r.put("/dailyTask/setLoginInfo", c -> {
            c.login();
            return c.ok("记录成功");
        });
        r.put("/member/setCheck", c -> {
            Member m = c.login();
            String today = Store.today();
            if (today.equals(m.lastCheck)) throw new Fail(400, "今日已签到");
            // The streak grows only when lastCheck equals yesterday's LocalDate text, so
            // Store.today() must use that same format. A missed day, or no earlier check-in,
            // restarts the streak at 1.
            m.continuous = LocalDate.now().minusDays(1).toString().equals(m.lastCheck) ? m.continuous + 1 : 1;
            m.lastCheck = today;
            // One reward point per check-in; reward is what orders the leaderboard.
            m.reward += 1;
            return c.ok("签到成功");
        });

        // Member lists, history, favourites, counters
        r.put("/member/getMyFavorite", c -> {
            JSONArray out = new JSONArray();
            // movie() throws a 404 Fail for an id that is no longer in the catalogue, so such a
            // favourite makes the whole list request fail.
            for (int id : c.login().favorites) out.put(brief(c, movie(c.s, id)));
            return out;
        });
        r.put("/movie/increaseToMyFavorite", c -> {
            Member m = c.login();
            // id is boxed so that remove(Object) removes the value rather than the element at that
            // index. The call toggles: a favourite is removed, otherwise it is added at the front.
            Integer id = movie(c).optInt("id");
            if (m.favorites.remove(id)) {
                c.msg = "已取消收藏";
            } else {
                m.favorites.add(0, id);
                c.msg = "收藏成功";
            }
            // Returns an empty object rather than null, so there is data in the envelope; msg
            // tells which way the toggle went.
            return new JSONObject();
        });
        r.put("/member/getMyHistory", c -> {
            JSONArray out = new JSONArray();
            for (int id : c.login().history) {
                JSONObject mv = movie(c.s, id);
                out.put(obj("id", id, "title", mv.optString("title"), "titlepic", c.img("movie" + id),
                        "playtime", mv.optString("len"), "online_path", media(c, mv)));
            }
            return out;
        });
        r.put("/member/setMovieToMyHistory", c -> {
            Member m = c.login();
            Integer id = movie(c).optInt("id");
            // Removing before inserting at index 0 keeps each film once and moves a rewatched one
            // to the front; the Integer type again selects remove(Object).
            m.history.remove(id);
            m.history.add(0, id);
            return c.ok("已加入观看历史");
        });
        r.put("/member/myHistoryDestroy", c -> {
            Member m = c.login();
            // movieId is a comma list. For example, "3, 7,x" removes 3 and 7 and skips x.
            for (String id : c.str("movieId").split(",")) {
                try {
                    m.history.remove(Integer.valueOf(id.trim()));
                } catch (NumberFormatException ignored) {
                    // "" or a stray separator: nothing to delete
                }
            }
            return c.ok("删除成功");
        });
        r.put("/member/changUseforCount", c -> {
            // Called only to reject an unknown movieId with a 404. The play is then counted on
            // account(), so visitors without a login are counted by device.
            movie(c);
            return count(c, c.account(), c.num("action", 0), 1);
        });
        // A negative counts is clamped to 0, so this call cannot lower the plays used; with 0 it
        // just reports the current counts.
        r.put("/member/increaseUserDailyPlayCounts", c -> count(c, c.account(), c.num("action", 0), Math.max(0, c.num("counts", 1))));
        r.put("/getVipDays", c -> {
            Member m = c.login();
            // A vipEnd of 0 means the account never had VIP and gives null data. status compares
            // against the current time through isVip().
            return m.vipEnd == 0 ? null : obj("start_time", (int) m.vipStart, "end_time", (int) m.vipEnd, "status", m.isVip() ? 1 : 0);
        });
        r.put("/popularize/getMemberPopularizeLevel", c -> {
            Member a = c.account();
            int invited = invited(c.s, a);
            JSONObject current = level(c.s, a), next = null;
            // Levels are scanned in list order, and the first one needing more invites than the
            // account has is next. With thresholds 0, 5 and 20 and 3 invited, next is the 5 level
            // and next_level_count is 2. At the top level next stays null, so the count is 0 and
            // the current level is repeated.
            for (JSONObject l : c.s.levels) if (next == null && l.optInt("invite") > invited) next = l;
            int total = current.optInt("plays");
            String link = c.url("/share/" + code(c.s, a));
            return obj("memberInfo", obj("available_play_count", available(c.s, a), "total_play_count", total,
                            "next_level_count", next == null ? 0 : next.optInt("invite") - invited, "popularize_code", code(c.s, a),
                            "is_vip", a.isVip() ? 1 : 0, "current_level_info", levelInfo(c, current),
                            "next_level_info", levelInfo(c, next == null ? current : next)),
                    "popularizeLink", obj("link", link, "content", c.s.seed.optString("shareText") + link),
                    "chatgroupLink", c.s.seed.optJSONObject("chatgroupLink"));
        });
        r.put("/popularize/generatePopularizeCode", c -> {
            // code() creates a code only when the account has none, so repeated calls keep the
            // same code.
            code(c.s, c.account());
            return c.ok("推广码已生成");
        });
        r.put("/popularize/getPopularizeTasks", c -> {
            JSONArray tasks = new JSONArray();
            for (JSONObject l : c.s.levels) {
                // Levels needing no invites, such as a base level at 0, are not listed as tasks.
                if (l.optInt("invite") > 0) tasks.put(obj("icon_url", c.img("level" + l.optInt("level")), "title", l.optString("title"),
                        "play_count", l.optInt("plays"), "member_count", l.optInt("invite"), "download_count", l.optInt("downloads")));
            }
            return obj("dailyTasks", c.s.seed.optJSONArray("dailyTasks"), "popularizeTasks", tasks, "welfareTasks", c.s.seed.optJSONArray("welfareTasks"));
        });
        r.put("/member/getMyPopularizeMember", c -> {
            Member me = c.login();
            JSONArray out = new JSONArray();
            for (Member m : c.s.members.values()) {
                // Compares object references: inviter holds the Member itself, so only members in
                // this Store's map are found.
                if (m.inviter == me) out.put(obj("username", m.username, "registertime", m.registertime, "phone", m.phone));
            }
            return out;
        });
        r.put("/popularize/getAgreement", c -> obj("agreement", c.s.seed.optString("agreement")));
        r.put("/popularize/activatingConvertCode", c -> {
            Member m = c.login();
            JSONObject code = c.s.convertCodes.get(c.need("convertCode", "请输入兑换码"));
            // An unknown code and a used code get the same refusal. used is set to 1 before the
            // days are added, so a code works once.
            if (code == null || code.optInt("used") != 0) throw new Fail(400, "兑换码无效");
            set(code, "used", 1);
            m.addVipDays(code.optInt("days"));
            return c.ok("兑换码兑换成功");
        });
        r.put("/member/getLeaderboard", c -> {
            List<Member> list = new ArrayList<>(c.s.members.values());
            // Sorted by reward, highest first; only the first 20 are sent, ranked from 1.
            list.sort((a, b) -> Float.compare(b.reward, a.reward));
            JSONArray out = new JSONArray();
            for (int i = 0; i < list.size() && i < 20; i++) {
                Member m = list.get(i);
                out.put(obj("index", i + 1, "username", name(m), "member_avatar", avatar(c, m), "reward_money", String.valueOf(m.reward)));
            }
            return obj("data", out);
        });

        // Coins, VIP, purchases, recharge
        r.put("/ordersList", c -> {
            String start = c.str("start_time"), end = c.str("end_time");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject e : c.login().ledger) {
                String at = e.optString("created_at");
                // Each bound is compared with the prefix of created_at that has the bound's
                // length, so a bound holding only the year and month matches that whole month. A
                // missing bound cuts the prefix to nothing and so filters nothing.
                if (at.substring(0, Math.min(at.length(), start.length())).compareTo(start) >= 0
                        && at.substring(0, Math.min(at.length(), end.length())).compareTo(end) <= 0) list.add(e);
            }
            return obj("data", new JSONArray(page(list, c.page())));
        });
        r.put("/giftsList", c -> obj("data", each(page(c.s.gifts, c.page()),
                g -> obj("id", g.optInt("id"), "name", g.optString("name"), "img_url", c.img("gift" + g.optInt("id")), "amount", g.optString("amount")))));
        r.put("/giftsExchange", c -> {
            Member m = c.login();
            JSONObject gift = find(c.s.gifts, c.num("gifts_id", -1), "礼品不存在");
            // The cost is amount times numb, with a numb below 1 or missing counted as 1; amount
            // 50 and numb 3 spend 150 coins. spend() throws a 402 before anything changes if the
            // balance is short.
            spend(c.s, m, gift.optInt("amount") * Math.max(1, c.num("numb", 1)), "兑换礼品：" + gift.optString("name"));
            return c.ok("兑换成功");
        });
        r.put("/getPurchases", c -> each(c.s.plans,
                p -> obj("id", p.optInt("id"), "amount", p.optString("amount"), "numb_day", p.optInt("days"), "created_at", p.optString("created_at"))));
        r.put("/vipPurchases", c -> {
            Member m = c.login();
            JSONObject plan = find(c.s.plans, c.num("p_id", -1), "套餐不存在");
            spend(c.s, m, plan.optInt("amount"), "购买VIP" + plan.optInt("days") + "天");
            m.addVipDays(plan.optInt("days"));
            return c.ok("兑换成功");
        });
        r.put("/userBoxsList", c -> new JSONArray(c.login().coupons));
        r.put("/boxsExchange", c -> {
            Member m = c.login();
            // Looks only in this member's own coupons, so another member's box id gives a 404.
            // Removing the coupon before adding the days makes it single-use.
            JSONObject coupon = find(m.coupons, c.num("box_id", -1), "卡券不存在");
            m.coupons.remove(coupon);
            m.addVipDays(coupon.optInt("numb_day"));
            return c.ok("使用成功");
        });
        r.put("/movie/buy", c -> {
            Member m = c.login();
            JSONObject mv = movie(c);
            // A film that is already unlocked (free, bought, or any film for a VIP) succeeds
            // without charging.
            if (unlocked(m, mv)) return c.ok("影片已解锁");
            spend(c.s, m, mv.optInt("price"), "购买影片：" + mv.optString("title"));
            m.bought.add(mv.optInt("id"));
            return c.ok("购买成功");
        });
        r.put("/movie/downBuy", c -> {
            Member m = c.login();
            JSONObject mv = movie(c);
            if (downloadable(m, mv)) return c.ok("已可下载");
            spend(c.s, m, mv.optInt("down"), "购买下载：" + mv.optString("title"));
            m.downBought.add(mv.optInt("id"));
            return c.ok("购买成功");
        });
        r.put("/movie/checkDown", c -> {
            Member m = c.login();
            JSONObject mv = movie(c);
            // The result code sits inside the data. A VIP film not unlocked for this member gives
            // 50001; otherwise an unpaid download gives 50005; otherwise 200. A non-VIP who bought
            // a VIP film but not its download gets 50005.
            return obj("code", mv.optInt("vip") == 1 && !unlocked(m, mv) ? 50001 : !downloadable(m, mv) ? 50005 : 200);
        });
        r.put("/cdkey/channellist", c -> each(c.s.channels, ch -> obj("id", ch.optInt("id"), "logo", c.img("channel" + ch.optInt("id")),
                "url", c.url(ch.optString("url")), "rid", ch.optInt("rid"))));
        r.put("/cdkey/getRid", c -> obj("channel", obj("rid", find(c.s.channels, c.num("channel_id", -1), "渠道不存在").optInt("rid"))));
        r.put("/cdkey/check", c -> {
            Member m = c.login();
            JSONObject channel = find(c.s.channels, c.num("channel_id", -1), "渠道不存在");
            String cdkey = c.need("cdkey", "请输入充值订单号");
            String screenshot = null;
            // Channels with a positive rid need only the phone. Other channels need an account, an
            // order price and a screenshot, and the screenshot is stored before the key is
            // checked.
            if (channel.optInt("rid") > 0) {
                c.need("phone", "输入充值平台手机号");
            } else {
                c.need("account", "请输入渠道账号");
                c.need("order_price", "请输入充值订单金额");
                if (c.files.get("screenshot") == null) throw new Fail(400, "请选择图片");
                screenshot = "/upload/screenshot" + c.s.nextId++;
                c.s.uploads.put(screenshot, c.files.get("screenshot"));
            }
            if (!contains(channel.optJSONArray("keys"), cdkey)) throw new Fail(400, "卡密无效");
            // The key must be in the channel's keys and not seen before. add() returns false on a
            // repeat, so each key is accepted once across all channels.
            if (!c.s.usedCardKeys.add(cdkey)) throw new Fail(400, "该订单已提交");
            // The request is only queued as pending; no coins are credited here.
            c.s.rechargeRequests.add(obj("userid", m.userid, "channel_id", channel.optInt("id"), "cdkey", cdkey, "account", c.p.get("account"),
                    "order_price", c.p.get("order_price"), "phone", c.p.get("phone"), "screenshot", screenshot, "status", "pending", "created_at", Store.now()));
            return c.ok("提交成功，等待审核");
        });

        // Catalogue, home, channel, discovery, search, details, comments
        r.put("/getCarouselAds", c -> each(c.s.list("banners"), b -> banner(c, b)));
        r.put("/owner/getOwnerColumnAds", c -> each(c.s.list("ownerAds"), b -> banner(c, b)));
        r.put("/getStartAd", c -> obj("ad_url", c.img("start"), "ad_content_url", c.s.seed.optString("startAdUrl")));
        r.put("/getBannerCategories", c -> each(c.s.categories,
                k -> obj("id", k.optInt("id"), "title", k.optString("title"), "icon_url", c.img("category" + k.optInt("id")))));
        r.put("/getAllCategoriyIdAndTitle", c -> each(c.s.categories, k -> obj("id", k.optInt("id"), "title", k.optString("title"))));
        r.put("/getPopularCategories", c -> {
            // Only the first ad is attached to every row; an empty ads list makes subList throw
            // IndexOutOfBoundsException.
            JSONArray ads = each(c.s.list("ads").subList(0, 1), a -> ad(c, a));
            JSONArray out = new JSONArray();
            // Two fixed rows with id 0 come first: the newest films and the most played films, six
            // each. They are followed by one row per category, ordered by plays.
            out.put(obj("id", 0, "icon_id", 0, "title", "最新片源", "ad_info", ads, "movies", briefs(c, top(sorted(c.s.movies, 2), 6))));
            out.put(obj("id", 0, "icon_id", 0, "title", "重磅热播", "ad_info", ads, "movies", briefs(c, top(sorted(c.s.movies, 1), 6))));
            for (JSONObject k : c.s.categories) {
                List<JSONObject> list = sorted(filter(c.s.movies, mv -> mv.optInt("cat") == k.optInt("id")), 1);
                out.put(obj("id", k.optInt("id"), "icon_id", k.optInt("id"), "title", k.optString("title"), "ad_info", ads, "movies", briefs(c, top(list, 6))));
            }
            return out;
        });
        r.put("/getHomeSpecialColumns", c -> obj("ads", each(c.s.list("ads"), a -> ad(c, a)), "movies", each(c.s.columns,
                col -> obj("id", col.optInt("id"), "title", col.optString("title"), "movies", briefs(c, top(inColumn(c.s, col), 6))))));
        r.put("/getChangeAnotherMovie", c -> {
            List<JSONObject> list = new ArrayList<>(c.s.movies);
            // Shuffles a copy using the Store's Random, so the catalogue order itself is left
            // unchanged.
            Collections.shuffle(list, c.s.random);
            return briefs(c, top(list, 6));
        });
        r.put("/getSinglePopularCategoryMovies", c -> {
            int cat = c.num("categoryId", 0);
            // A categoryId of 0, or a missing one, means all categories.
            return currentMovies(c, sorted(filter(c.s.movies, mv -> cat == 0 || mv.optInt("cat") == cat), 1));
        });
        r.put("/getSingleBannerCategoryMovies", c -> {
            int cat = c.num("categoryId", 0);
            // The sort comes from condition; the default 0 keeps catalogue order, as sorted()
            // describes.
            return currentMovies(c, sorted(filter(c.s.movies, mv -> cat == 0 || mv.optInt("cat") == cat), c.num("condition", 0)));
        });
        r.put("/vip/getVipMovieList", c -> {
            int cat = c.num("categoryId", 0);
            return currentMovies(c, sorted(filter(c.s.movies, mv -> mv.optInt("vip") == 1 && (cat == 0 || mv.optInt("cat") == cat)), 2));
        });
        r.put("/tag/getTagsInfo", c -> each(c.s.tags, t -> obj("id", t.optInt("id"), "title", t.optString("title"))));
        r.put("/tag/getTagMoviesDetail", c -> {
            List<Integer> ids = new ArrayList<>();
            // Only all-digit ids are kept. A film matches if it carries any of the tags, so the
            // selection is an OR, and no valid ids means no films.
            for (String id : c.str("tagIds").split(",")) if (id.trim().matches("\\d+")) ids.add(Integer.valueOf(id.trim()));
            return currentMovies(c, sorted(filter(c.s.movies, mv -> {
                for (int id : ids) if (contains(mv.optJSONArray("tags"), id)) return true;
                return false;
            }), c.num("condition", 1)));
        });
        r.put("/movie/movieSearch", c -> {
            String keyword = c.str("keyword").toLowerCase();
            // The keyword is searched case-insensitively in the title and in the joined tag
            // titles. An empty keyword returns nothing rather than the whole catalogue.
            List<JSONObject> found = keyword.isEmpty() ? new ArrayList<>() : sorted(filter(c.s.movies,
                    mv -> (mv.optString("title") + "," + tagTitles(c.s, mv)).toLowerCase().contains(keyword)), 1);
            return obj("currentMovies", each(page(found, c.page()),
                    mv -> obj("id", mv.optInt("id"), "title", mv.optString("title"), "titlepic", c.img("movie" + mv.optInt("id")), "onclick", mv.optInt("onclick"))));
        });
        r.put("/specialColumn/getReCommendSpecialColumns", c -> each(c.s.columns, col -> obj("id", col.optInt("id"), "title", col.optString("title"),
                "description", col.optString("description"), "icon_url", c.img("column" + col.optInt("id")), "updated_at", col.optString("updated_at"))));
        r.put("/specialColumn/getCarouselSpecialColumns", c -> each(top(c.s.columns, 3), col -> obj("id", col.optInt("id"), "title", col.optString("title"),
                "type", 3, "ad_content_url", "", "ad_url", c.img("columnBanner" + col.optInt("id")))));
        r.put("/specialColumn/getPopularSpecialColumns", c -> {
            List<JSONObject> list = new ArrayList<>(c.s.columns);
            // Columns are ranked by the summed onclick of their films, most viewed first; only the
            // top four are sent.
            list.sort((a, b) -> Long.compare(views(inColumn(c.s, b)), views(inColumn(c.s, a))));
            return each(top(list, 4), col -> hotSubject(c, col));
        });
        r.put("/specialColumn/getAllSpecialColumns", c -> each(c.s.columns, col -> hotSubject(c, col)));
        r.put("/getSingleSpecialColumnDetails", c -> {
            JSONObject col = find(c.s.columns, c.num("specialColumnId", -1), "专题不存在");
            List<JSONObject> list = sorted(inColumn(c.s, col), 2);
            // For example, 23 films give a lastPage of 3, and 0 films still give 1.
            return obj("currentCategoryId", String.valueOf(col.optInt("id")), "currentPage", c.page(),
                    "lastPage", Math.max(1, (list.size() + PAGE - 1) / PAGE), "totalMovies", list.size(),
                    "specialColumnInfo", new JSONArray().put(obj("id", col.optInt("id"), "cover_picture", c.img("columnCover" + col.optInt("id")),
                            "title", col.optString("title"), "description", col.optString("description"))),
                    "currentMovies", briefs(c, page(list, c.page())));
        });
        r.put("/specialColumn/getPopularActressSpecialColumns", c -> {
            List<JSONObject> list = new ArrayList<>(c.s.actresses);
            list.sort((a, b) -> Long.compare(views(byActress(c.s, b)), views(byActress(c.s, a))));
            return each(top(list, 4), a -> obj("id", a.optInt("id"), "title", a.optString("title"), "description", a.optString("description"),
                    "icon_url", c.img("actress" + a.optInt("id")), "total_movie", byActress(c.s, a).size(),
                    "movies", each(top(sorted(byActress(c.s, a), 1), 6), mv -> obj("id", mv.optInt("id"), "title", mv.optString("title"),
                            "titlepic", c.img("movie" + mv.optInt("id")), "score", score(mv)))));
        });
        r.put("/specialColumn/getMoreActressDetail", c -> {
            int cup = c.num("cup", 0);
            List<JSONObject> list = filter(c.s.actresses, a -> cup == 0 || a.optInt("cup") == cup);
            // condition 2 ranks actresses by film count; any other value ranks them by total views
            // of their films.
            if (c.num("condition", 1) == 2) list.sort((a, b) -> byActress(c.s, b).size() - byActress(c.s, a).size());
            else list.sort((a, b) -> Long.compare(views(byActress(c.s, b)), views(byActress(c.s, a))));
            return obj("currentActress", each(page(list, c.page()),
                    a -> obj("id", a.optInt("id"), "icon_url", c.img("actress" + a.optInt("id")), "title", a.optString("title"))));
        });
        r.put("/specialColumn/getSingleActressDetails", c -> {
            JSONObject a = find(c.s.actresses, c.num("actressId", -1), "演员不存在");
            List<JSONObject> list = sorted(byActress(c.s, a), c.num("condition", 1));
            return obj("actressInfo", new JSONArray().put(obj("icon_url", c.img("actress" + a.optInt("id")), "title", a.optString("title"),
                            "total_movie", list.size(), "height", a.optString("height"), "measurements", a.optString("measurements"),
                            "cup", a.optInt("cup"), "description", a.optString("description"))),
                    "movies", obj("currentMovies", each(page(list, c.page()), mv -> obj("id", mv.optInt("id"), "title", mv.optString("title"),
                            "titlepic", c.img("movie" + mv.optInt("id")), "onclick", mv.optInt("onclick")))));
        });
        r.put("/discovery/getMoviesDetail", c -> {
            Member m = c.memberOf();
            // Films are listed newest first. myfavorite is 0 when neither the token nor memberId
            // names a member.
            return obj("currentMovies", each(page(sorted(c.s.movies, 2), c.page()), mv -> {
                JSONObject o = links(c, mv, obj("id", mv.optInt("id"), "title", mv.optString("title"), "titlepic", c.img("movie" + mv.optInt("id")),
                        "onclick", mv.optInt("onclick")));
                set(o, "myfavorite", m != null && m.favorites.contains(mv.optInt("id")) ? 1 : 0);
                return o;
            }), "ads", each(c.s.list("ads"), a -> ad(c, a)));
        });
        r.put("/movie/getMovieDetail", c -> {
            JSONObject mv = movie(c);
            Member m = c.memberOf();
            int id = mv.optInt("id");
            set(mv, "onclick", mv.optInt("onclick") + 1);
            JSONObject detail = links(c, mv, obj("id", id, "title", mv.optString("title"), "titlepic", c.img("movie" + id),
                    "description", mv.optString("desc"), "created_time", mv.optLong("time"), "onclick", mv.optInt("onclick"),
                    "myfavorite", m != null && m.favorites.contains(id) ? 1 : 0, "zan", mv.optInt("zan"), "cha", mv.optInt("cha"),
                    "playtime", mv.optString("len"), "is_vip", mv.optInt("vip"), "is_unlock", unlocked(m, mv) ? 1 : 0));
            // Related films share the category, exclude the film itself, and are ordered by plays;
            // at most six are sent.
            List<JSONObject> related = sorted(filter(c.s.movies, o -> o.optInt("cat") == mv.optInt("cat") && o.optInt("id") != id), 1);
            return obj("movieDetail", new JSONArray().put(detail), "adInfo", each(c.s.list("ads"), a -> ad(c, a)),
                    "recommendMovies", each(top(related, 6), o -> withTags(c, o)));
        });
        r.put("/movie/changeMovieLikeOrHate", c -> {
            c.login();
            JSONObject mv = movie(c);
            int action = c.num("action", 0);
            // Only 1 (like, kept in zan) and 2 (dislike, kept in cha) are accepted; the counters
            // are on the film, not the member.
            if (action != 1 && action != 2) throw new Fail(400, "参数错误");
            String key = action == 1 ? "zan" : "cha";
            set(mv, key, mv.optInt(key) + 1);
            return c.ok(action == 1 ? "点赞成功" : "踩成功");
        });
        r.put("/discuss/getMovieDiscussesAndReviews", c -> {
            int id = movie(c).optInt("id");
            JSONArray out = new JSONArray();
            // Walks the comments from the end, so the newest come first.
            for (int i = c.s.comments.size() - 1; i >= 0; i--) {
                JSONObject k = c.s.comments.get(i);
                if (k.optInt("movie") != id) continue;
                JSONArray replies = k.optJSONArray("replies");
                // Uses the commenter's uploaded avatar when the comment recorded one, otherwise an
                // image named after the comment id.
                out.put(obj("id", k.optLong("id"), "icon", k.has("avatar") ? c.url(k.optString("avatar")) : c.img("head" + k.optLong("id")),
                        "uname", k.optString("uname"), "discussTime", k.optString("time"), "discussContent", k.optString("content"),
                        "reviews", replies == null ? new JSONArray() : replies));
            }
            return out;
        });
        r.put("/discuss/setDiscussToMovie", c -> {
            Member m = c.login();
            JSONObject mv = movie(c);
            // & is replaced first so that the entities written for < and > are not escaped a
            // second time.
            String content = c.need("content", "评论内容不能为空").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            // The id comes from the shared nextId counter. time keeps the first 16 characters of
            // Store.now().
            JSONObject k = obj("id", c.s.nextId++, "movie", mv.optInt("id"), "uname", name(m), "time", Store.now().substring(0, 16),
                    "content", content, "replies", new JSONArray());
            if (m.avatar != null) set(k, "avatar", m.avatar);
            c.s.comments.add(k);
            return c.ok("评论成功");
        });
        r.put("/discuss/setReviewToDiscuss", c -> {
            Member m = c.login();
            // A non-numeric discussId becomes -1 and finds no comment, giving a 404. A digit
            // string too long for a long still makes parseLong throw.
            long id = Long.parseLong(c.str("discussId").matches("\\d+") ? c.str("discussId") : "-1");
            JSONObject comment = null;
            for (JSONObject k : c.s.comments) if (k.optLong("id") == id) comment = k;
            if (comment == null) throw new Fail(404, "评论不存在");
            // A reply stores only the member's display name and the text; replies are not escaped
            // as comments are.
            comment.optJSONArray("replies").put(obj("uname", name(m), "content", c.need("content", "回复内容不能为空")));
            return c.ok("回复成功");
        });

        // Live, notices, feedback, misc
        r.put("/live/roomlist", c -> obj("data", each(page(c.s.rooms, c.page()), room -> obj("id", room.optInt("id"),
                "cover", c.img("room" + room.optInt("id")), "title", room.optString("title"), "watch_num", room.optInt("watch_num"), "is_vip", room.optInt("vip")))));
        r.put("/live/adlist", c -> obj("ad_impressions_set", 1, "ad_page_set", 2, "list", each(c.s.list("liveAds"), a -> liveAd(c, a))));
        r.put("/live/room_adlist", c -> each(c.s.list("liveAds"), a -> liveAd(c, a)));
        r.put("/live/roominfo", c -> {
            JSONObject room = find(c.s.rooms, c.num("roomId", -1), "直播间不存在");
            // The VIP check runs before the watch count rises, so a refused visit is not counted.
            // Visitors are checked through account(), by device.
            if (room.optInt("vip") == 1 && !c.account().isVip()) throw new Fail(402, "您还不是vip用户");
            int id = room.optInt("id");
            set(room, "watch_num", room.optInt("watch_num") + 1);
            return obj("id", id, "img", c.img("anchor" + id), "cover", c.img("room" + id), "title", room.optString("title"),
                    "watch_num", room.optInt("watch_num"), "playurl", c.url("/media/room" + id + ".mp4"), "status", room.optInt("status"), "is_deny", room.optInt("is_deny"));
        });
        r.put("/notify/index", c -> {
            // type defaults to 1 here but to 3 in getPublicNotification below.
            int type = c.num("type", 1);
            return obj("data", each(page(filter(c.s.list("notices"), n -> n.optInt("type") == type), c.page()),
                    n -> obj("info", n.optString("title"), "remark", n.optString("content"), "updated_at", n.optString("updated_at"))));
        });
        r.put("/owner/getPublicNotification", c -> {
            int type = c.num("type", 3);
            return each(filter(c.s.list("notices"), n -> n.optInt("type") == type),
                    n -> obj("title", n.optString("title"), "content", n.optString("content"), "updated_at", n.optString("updated_at")));
        });
        r.put("/owner/getFeedbackInfo", c -> c.s.seed.optJSONArray("feedbackTypes"));
        r.put("/owner/feedback", c -> {
            Member m = c.login();
            JSONObject type = null;
            // type is matched against the id of a feedbackTypes entry. An unknown type is rejected
            // before the content is checked.
            for (JSONObject t : c.s.list("feedbackTypes")) if (t.optInt("id") == c.num("type", -1)) type = t;
            if (type == null) throw new Fail(400, "请选择反馈类型");
            m.feedback.add(0, obj("created_at", Store.now(), "type", type.optString("title"), "content", c.need("content", "请输入反馈内容"),
                    "model", c.str("model"), "app_version", c.str("app_version"), "system", c.str("system")));
            return c.ok("提交成功");
        });
        r.put("/owner/getMyFeedback", c -> new JSONArray(c.login().feedback));
        r.put("/owner/getHelpQuerytion", c -> c.s.seed.optJSONArray("faqs"));
        r.put("/version/detectVersion", c -> {
            // Copies the version through its JSON text, so adding the base URL to the download
            // paths leaves the stored version unchanged.
            JSONObject v = new JSONObject(c.s.version.toString());
            set(v, "download_page", c.url(v.optString("download_page")));
            set(v, "download_url", c.url(v.optString("download_url")));
            return v;
        });

        // VIP-zone contribution: slices of 512 KiB under one uploadId, then a final call with isFinish=1
        r.put("/vip/uploadVideo", c -> {
            Member m = c.login();
            // uploadId also serves as the contribution's title when the upload finishes.
            String uploadId = c.need("uploadId", "请输入标题");
            int total = c.num("totalSlices", 0);
            if (total <= 0) throw new Fail(400, "分片数错误");
            // Slices are kept per member and uploadId in a TreeMap, so they are joined in index
            // order whatever order they arrive in; resending an index replaces that slice.
            TreeMap<Integer, byte[]> slices = m.slices.computeIfAbsent(uploadId, k -> new TreeMap<>());
            if (c.num("isFinish", 0) != 1) {
                int index = c.num("sliceIndex", -1);
                if (index < 0 || index >= total) throw new Fail(400, "分片序号错误");
                if (c.files.get("file") == null) throw new Fail(400, "请选择要上传的视频");
                slices.put(index, c.files.get("file"));
                return c.ok("分片上传成功");
            }
            // Indices are limited to 0 through total-1, so a size equal to total means every index
            // is present; total 3 needs keys 0, 1 and 2. An empty map with total at least 1 fails
            // on size, so lastKey is not reached.
            if (slices.size() != total || slices.lastKey() != total - 1) throw new Fail(400, "视频分片不完整，请重新上传");
            if (c.num("price", 0) > 500) throw new Fail(400, "定价不能高于500");
            ByteArrayOutputStream video = new ByteArrayOutputStream();
            for (byte[] slice : slices.values()) video.write(slice);
            String path = "/upload/video" + c.s.nextId++ + ".mp4";
            c.s.uploads.put(path, video.toByteArray());
            // The slices are dropped after joining, so the same uploadId can start a new upload.
            m.slices.remove(uploadId);
            c.s.contributions.add(obj("userid", m.userid, "title", uploadId, "tags", c.str("tag"), "description", c.str("description"),
                    "price", c.num("price", 0), "video", path, "status", "pending", "created_at", Store.now()));
            return c.ok("视频投稿成功");
        });
        return r;
    }

    // ---- helpers ----

    static JSONObject issueCode(Call c, String phone) {
        // Six digits with leading zeros, so 42 gives 000042. A new code replaces any earlier one
        // for the phone, and the code is returned to the caller in the data.
        String code = String.format("%06d", c.s.random.nextInt(1000000));
        c.s.codes.put(phone, code);
        c.msg = "验证码已发送";
        return obj("verifyCode", code, "phone", phone, "salt", "");
    }

    /** The verifyCode sent must be the last one issued for this phone; it is used up. */
    static void checkCode(Call c, String phone) throws Fail {
        // A wrong code leaves the stored one in place, so the user can try again.
        if (!c.need("verifyCode", "验证码不能为空").equals(c.s.codes.get(phone))) throw new Fail(400, "验证码错误");
        c.s.codes.remove(phone);
    }

    static JSONObject logIn(Call c, Member m) throws Fail {
        String password = c.need("password", "密码不能为空");
        if (m == null) throw new Fail(404, "用户不存在");
        if (!Store.hash(password).equals(m.passwordHash)) throw new Fail(400, "密码错误");
        // A random 32-character hex token. Earlier tokens are not removed, so several logins of
        // one member stay valid at once.
        String token = UUID.randomUUID().toString().replace("-", "");
        c.s.tokens.put(token, m);
        c.msg = "登录成功";
        JSONObject user = user(c, m);
        set(user, "accessToken", token);
        return user;
    }

    static JSONObject user(Call c, Member m) {
        // An unset address is sent as the same fields left blank, so the app can read it the same
        // way either way.
        JSONObject address = m.address != null ? m.address
                : obj("user_id", m.userid, "name", "", "province", "", "city", "", "area", "", "address", "", "created_at", "");
        return obj("userid", m.userid, "username", m.username, "uname", m.uname, "phone", m.phone, "member_avatar", avatar(c, m),
                "sex", m.sex, "registertime", m.registertime, "money", m.money, "reward_money", m.reward, "continuous", m.continuous,
                "is_check", Store.today().equals(m.lastCheck) ? 1 : 0, "userdate", (int) m.vipEnd, "address", address);
    }

    static String name(Member m) {
        return m.uname != null ? m.uname : m.username;
    }

    static String avatar(Call c, Member m) {
        return m.avatar != null ? c.url(m.avatar) : c.img("avatar" + m.userid);
    }

    static void spend(Store s, Member m, int coins, String what) throws Fail {
        // Throws a 402 before anything changes when the balance is short. The deduction goes
        // through Store.credit as a negative amount, together with the description.
        if (m.money < coins) throw new Fail(402, "金币不足");
        s.credit(m, -coins, what);
    }

    /** Free films, films the member bought, and every film for a VIP member. */
    static boolean unlocked(Member m, JSONObject mv) {
        // && binds tighter than ||, so a free film is unlocked even when m is null.
        return mv.optInt("price") <= 0 || m != null && (m.bought.contains(mv.optInt("id")) || m.isVip());
    }

    static boolean downloadable(Member m, JSONObject mv) {
        // m is dereferenced whenever down is above 0, so both callers pass a logged-in member.
        return mv.optInt("down") <= 0 || m.downBought.contains(mv.optInt("id")) || m.isVip();
    }

    static int invited(Store s, Member a) {
        int n = 0;
        for (Member m : s.members.values()) if (m.inviter == a) n++;
        return n;
    }

    /** The highest level whose invite count the account reached; its plays are the daily allowance. */
    static JSONObject level(Store s, Member a) {
        int invited = invited(s, a);
        JSONObject current = s.levels.get(0);
        // Keeps the last level whose invite is at or below the count. With thresholds 0, 5 and 20
        // and 7 invited, it picks the 5 level. levels must not be empty, because get(0) is the
        // fallback.
        for (JSONObject l : s.levels) if (l.optInt("invite") <= invited) current = l;
        return current;
    }

    /** Plays left today; 999 or more means unlimited. */
    static int available(Store s, Member a) {
        int total = level(s, a).optInt("plays");
        // With 10 plays and 4 used today, 6 remain; usage above the allowance gives 0 rather than
        // a negative number.
        return total >= 999 ? total : Math.max(0, total - a.usedToday());
    }

    static JSONObject levelInfo(Call c, JSONObject l) {
        return obj("icon_url", c.img("level" + l.optInt("level")), "level", l.optInt("level"), "title", l.optString("title"));
    }

    static String code(Store s, Member a) {
        if (a.code == null) a.code = s.newCode();
        return a.code;
    }

    /** action 1 uses plays, 11 counts downloads. */
    static JSONObject count(Call c, Member a, int action, int n) throws Fail {
        // Plays are written back as usedToday() + n. downloads is a running total with no daily
        // reset in this method.
        if (action == 1) a.used = a.usedToday() + n;
        else if (action == 11) a.downloads += n;
        else throw new Fail(400, "参数错误");
        JSONObject l = level(c.s, a);
        // The level's allowances are sent as strings, while the amounts used are sent as numbers.
        return obj("totalPlayCount", String.valueOf(l.optInt("plays")), "totalDownloadCount", String.valueOf(l.optInt("downloads")),
                "playCount", a.usedToday(), "downloadCount", a.downloads);
    }

    static JSONObject movie(Call c) throws Fail {
        return movie(c.s, c.num("movieId", -1));
    }

    static JSONObject movie(Store s, int id) throws Fail {
        return find(s.movies, id, "影片不存在");
    }

    static JSONObject find(List<JSONObject> list, int id, String unknown) throws Fail {
        // A linear search on the id field returns the first match; a miss throws a 404 with the
        // caller's message.
        for (JSONObject o : list) if (o.optInt("id") == id) return o;
        throw new Fail(404, unknown);
    }

    static String media(Call c, JSONObject mv) {
        return c.url("/media/" + mv.optInt("id") + ".mp4");
    }

    /** Play and download URLs; the *VideoLink keys carry the same URLs for the app's VideoLink fields. */
    static JSONObject links(Call c, JSONObject mv, JSONObject into) {
        String url = media(c, mv);
        set(into, "onlinepath", url);
        set(into, "downpath", url);
        set(into, "onlinepathVideoLink", url);
        set(into, "downpathVideoLink", url);
        return into;
    }

    static JSONObject brief(Call c, JSONObject mv) {
        return obj("id", mv.optInt("id"), "title", mv.optString("title"), "titlepic", c.img("movie" + mv.optInt("id")));
    }

    static JSONObject withTags(Call c, JSONObject mv) {
        JSONObject o = brief(c, mv);
        set(o, "onclick", mv.optInt("onclick"));
        set(o, "tags", tagTitles(c.s, mv));
        return o;
    }

    static JSONArray briefs(Call c, List<JSONObject> list) throws Exception {
        return each(list, mv -> brief(c, mv));
    }

    static JSONObject currentMovies(Call c, List<JSONObject> list) throws Exception {
        return obj("currentMovies", each(page(list, c.page()), mv -> withTags(c, mv)));
    }

    static String tagTitles(Store s, JSONObject mv) {
        StringBuilder out = new StringBuilder();
        for (JSONObject t : s.tags) {
            if (contains(mv.optJSONArray("tags"), t.optInt("id"))) out.append(out.length() > 0 ? "," : "").append(t.optString("title"));
        }
        return out.toString();
    }

    static String score(JSONObject mv) {
        int votes = mv.optInt("zan") + mv.optInt("cha");
        // The score is the share of likes out of 10, to one decimal: 3 likes and 1 dislike give
        // 7.5, and no votes give 0.0.
        return String.format("%.1f", votes == 0 ? 0.0 : 10.0 * mv.optInt("zan") / votes);
    }

    static JSONObject banner(Call c, JSONObject b) {
        return obj("id", b.optInt("id"), "title", b.optString("title"), "type", b.optInt("type"), "ad_content_url", b.optString("url"),
                "ad_url", c.img("banner" + b.optInt("id")));
    }

    static JSONObject ad(Call c, JSONObject a) {
        return obj("title", a.optString("title"), "ad_content_url", a.optString("url"), "ad_url", c.img("ad" + a.optInt("id")));
    }

    static JSONObject liveAd(Call c, JSONObject a) {
        return obj("cover", c.img("liveAd" + a.optInt("id")), "title", a.optString("title"), "remark", a.optString("remark"), "url", a.optString("url"));
    }

    static JSONObject hotSubject(Call c, JSONObject col) {
        return obj("id", col.optInt("id"), "title", col.optString("title"), "icon_url", c.img("column" + col.optInt("id")));
    }

    static List<JSONObject> inColumn(Store s, JSONObject col) {
        return filter(s.movies, mv -> contains(mv.optJSONArray("cols"), col.optInt("id")));
    }

    static List<JSONObject> byActress(Store s, JSONObject a) {
        return filter(s.movies, mv -> mv.optInt("actress") == a.optInt("id"));
    }

    static long views(List<JSONObject> movies) {
        long n = 0;
        for (JSONObject mv : movies) n += mv.optInt("onclick");
        return n;
    }

    static boolean contains(JSONArray a, Object value) {
        // Compares the values as text, so a stored "5" and a stored 5 both match 5; a null array
        // matches nothing.
        for (int i = 0; a != null && i < a.length(); i++) if (String.valueOf(a.opt(i)).equals(String.valueOf(value))) return true;
        return false;
    }

    static List<JSONObject> filter(List<JSONObject> in, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : in) if (keep.test(o)) out.add(o);
        return out;
    }

    /** condition 1 most played, 2 latest, 3 most liked; anything else keeps the catalogue order. */
    static List<JSONObject> sorted(List<JSONObject> in, int condition) {
        List<JSONObject> out = new ArrayList<>(in);
        String key = condition == 1 ? "onclick" : condition == 2 ? "time" : condition == 3 ? "zan" : null;
        // Sorts a copy, largest first, reading the key as a long. Ties keep their input order,
        // since List.sort is stable.
        if (key != null) out.sort((a, b) -> Long.compare(b.optLong(key), a.optLong(key)));
        return out;
    }

    static <T> List<T> top(List<T> in, int n) {
        // Returns a view backed by in, not a copy; when n exceeds the size, the whole list comes
        // back.
        return in.subList(0, Math.min(n, in.size()));
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE;
        // With 23 items, page 3 gives items 20 to 22 and page 4 an empty list. A non-empty page is
        // a view of all, like top().
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    static JSONArray each(List<JSONObject> in, Fn f) throws Exception {
        JSONArray out = new JSONArray();
        // A Fail thrown by f propagates, so one bad item aborts the whole list.
        for (JSONObject o : in) out.put(f.apply(o));
        return out;
    }
}
