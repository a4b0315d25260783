// Stand-in for the book server (the *.bookhost.example hosts of BookApiService), which can't be had here: its data set, what the requests change (logins, shelves, balances, purchases, sign-ins, tasks, read messages), and the answer of each endpoint.
package com.ixneren.reader.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ixneren.reader.stub.server.BookServerStub.Handler;
import com.ixneren.reader.stub.server.BookServerStub.Req;
import com.ixneren.reader.stub.server.BookServerStub.Route;

import static com.ixneren.reader.stub.server.BookServerStub.route;

final class Library {
    /** Price in K币 of one VIP chapter. */
    static final int CHAPTER_PRICE = 10;
    static final int PAGE_SIZE = 10;
    /** Status codes of failed answers. */
    static final int NOT_LOGGED_IN = 10001, WRONG_PASSWORD = 31302, NO_SUCH_USER = 31303, USER_EXISTS = 31304,
            WRONG_CODE = 31305, NOT_ENOUGH_KB = 40001, NOT_SUBSCRIBED = 40003, NOT_FOUND = 40004, ALREADY_DONE = 40009;

    // ---- the data set, as data.json writes it ----
    static final class Data {
        List<Category> categories;
        List<Book> books;
        List<User> users;
        List<String> hot_words;
        List<Message> messages;
        List<Notice> notices;
        Map<String, List<Task>> tasks;
        List<Activity> activities;
        List<Horn> horn;
        List<SeedComment> comments;
    }

    static final class SeedComment {
        long book_id, uid;
        String content;
    }

    static final class Category {
        int id, site;
        String name;
        List<Category> child_node;
    }

    static final class Book {
        long id, author_id;
        String name, author, intro;
        int category_1, category_2, site, clicks, words;
        boolean finished, free;
        OneBook onebook;
        List<String> tags;
        List<Chapter> chapters;
    }

    static final class OneBook {
        int kb, oldkb;
    }

    static final class Chapter {
        String name, text;
        int vip;
    }

    static final class User {
        int uid, gender, balance, coupon, month_status;
        String mobile, password, nick_name;
        List<Long> shelf;
        // state the requests build
        transient Set<Long> chapters, books, top;
        transient Set<Integer> signed, readMessages;
        transient Set<String> claimed;
        transient String hobby;
        transient int consumes;
        transient String device;
    }

    static final class Message {
        int id, type;
        String title, content;
    }

    static final class Notice {
        int id;
        String title, content, target;
    }

    static final class Task {
        String field, name;
        int award;
    }

    static final class Activity {
        int id;
        String title, image, url;
    }

    static final class Horn {
        String content, horn_target;
    }

    private final String base;
    private final Data data;
    private final Map<String, Integer> tokens = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final Map<Long, List<Map<String, Object>>> comments = new HashMap<>();
    private int nextUid = 20001, nextToken = 1, nextComment = 1;

    Library(String base) throws java.io.IOException {
        this.base = base;
        try (Reader in = new InputStreamReader(BookServerStub.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = BookServerStub.GSON.fromJson(in, Data.class);
        }
        data.users = new CopyOnWriteArrayList<>(data.users);
        data.horn = new CopyOnWriteArrayList<>(data.horn);
        for (User u : data.users) init(u);
        for (SeedComment c : data.comments) comments(c.book_id).add(comment(c.book_id, userById(c.uid), "", c.content));
    }

    private static User init(User u) {
        u.shelf = new ArrayList<>(u.shelf == null ? Collections.<Long>emptyList() : u.shelf);
        u.chapters = new LinkedHashSet<>();
        u.books = new LinkedHashSet<>();
        u.top = new LinkedHashSet<>();
        u.signed = new TreeSet<>();
        u.readMessages = new LinkedHashSet<>();
        u.claimed = new LinkedHashSet<>();
        return u;
    }

    // ---- helpers ----
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = obj(kv);
        m.put("status", obj("code", 0, "msg", "ok"));
        return m;
    }

    static Map<String, Object> fail(int code, String msg) {
        return obj("status", obj("code", code, "msg", msg));
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    String img(String name) {
        return base + "/img/" + name + ".png";
    }

    String cover(Book b) {
        return base + "/cover/" + b.id + ".png";
    }

    Book book(long id) {
        for (Book b : data.books) if (b.id == id) return b;
        return null;
    }

    Category category(int id) {
        for (Category c : data.categories) {
            if (c.id == id) return c;
            for (Category child : c.child_node) if (child.id == id) return child;
        }
        return null;
    }

    static long chapterId(Book b, int index) {
        return b.id * 100 + index + 1;
    }

    /** The chapter of that id and its book, or null. */
    Object[] chapter(long chapterId) {
        Book b = book(chapterId / 100);
        int index = (int) (chapterId % 100) - 1;
        return b == null || index < 0 || index >= b.chapters.size() ? null : new Object[]{b, index};
    }

    User user(Req r) {
        Integer uid = tokens.get(r.s("access_token", ""));
        if (uid == null) return null;
        for (User u : data.users) if (u.uid == uid) return u;
        return null;
    }

    User userById(long uid) {
        for (User u : data.users) if (u.uid == uid) return u;
        return null;
    }

    boolean canRead(User u, Book b, int index) {
        return b.free || b.chapters.get(index).vip == 0 || (u != null && (u.month_status == 1 || u.books.contains(b.id) || u.chapters.contains(chapterId(b, index))));
    }

    /** A book as the list models read it: the union of the names they use. */
    Map<String, Object> summary(Book b) {
        Category c1 = category(b.category_1), c2 = category(b.category_2);
        Chapter last = b.chapters.get(b.chapters.size() - 1);
        return obj("book_id", b.id, "id", b.id, "book_name", b.name, "name", b.name, "title", b.name, "author_id", b.author_id,
                "author_name", b.author, "cover", cover(b), "intro", b.intro, "category_1", b.category_1, "category_2", b.category_2,
                "category_name_1", c1 == null ? "" : c1.name, "category_name_2", c2 == null ? "" : c2.name, "site", b.site,
                "word_count", b.words, "book_status", b.finished ? "03" : "01", "vip", b.free ? "N" : "Y", "tag", b.tags.get(0),
                "target", "kpath://book/" + b.id, "url_type", "1", "total_click", b.clicks,
                "last_update_chapter_id", chapterId(b, b.chapters.size() - 1), "last_update_chapter_name", last.name);
    }

    List<Map<String, Object>> summaries(List<Book> books) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Book b : books) list.add(summary(b));
        return list;
    }

    List<Book> books(java.util.function.Predicate<Book> filter, Comparator<Book> order) {
        List<Book> list = new ArrayList<>();
        for (Book b : data.books) if (filter.test(b)) list.add(b);
        if (order != null) list.sort(order);
        return list;
    }

    static final Comparator<Book> BY_CLICKS = (a, b) -> b.clicks - a.clicks;

    /** A plain one-colour PNG, the colour taken from the name, so each cover or image shows as its own block. */
    static byte[] png(String name) throws java.io.IOException {
        int[] palette = {0x5B8FF9, 0x5AD8A6, 0xF6BD16, 0xE8684A, 0x6DC8EC, 0x9270CA, 0xFF9D4D, 0x269A99};
        int w = 60, h = 80, rgb = palette[(name.hashCode() & 0x7fffffff) % palette.length];
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream out = new java.util.zip.DeflaterOutputStream(deflated)) {
            out.write(raw);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", deflated.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws java.io.IOException {
        java.io.DataOutputStream out = new java.io.DataOutputStream(png);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        out.writeInt(body.length);
        out.writeBytes(type);
        out.write(body);
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }

    private final Map<String, String> codes = new HashMap<>();

    /** The SMS code sent to a mobile: its last four digits. */
    boolean codeOk(String mobile, String code) {
        synchronized (codes) {
            return code != null && code.equals(codes.get(mobile));
        }
    }

    User userByMobile(String mobile) {
        for (User u : data.users) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    synchronized User newUser(String mobile, String password, String nick) {
        User u = new User();
        u.uid = nextUid++;
        u.mobile = mobile;
        u.password = password;
        u.nick_name = nick;
        data.users.add(init(u));
        return u;
    }

    /** Now plus days, as the configs write times. */
    static String time(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    synchronized Map<String, Object> login(User u) {
        String token = "tk" + u.uid + "x" + nextToken++;
        tokens.put(token, u.uid);
        return ok("data", obj("uid", u.uid, "access_token", token, "email", u.mobile != null ? u.mobile : "u" + u.uid, "password", u.password, "nick_name", u.nick_name,
                "is_first", obj("status", 0, "count", 0)));
    }

    Map<String, Object> account(User u) {
        return ok("data", obj("uid", u.uid, "nick_name", u.nick_name, "avatar", img("avatar" + u.uid), "mobile", u.mobile == null ? 0 : Long.parseLong(u.mobile),
                "gender", u.gender, "account", obj("balance", u.balance, "couponbalance", u.coupon),
                "month_read", obj("status", u.month_status, "expire", u.month_status == 1 ? 0 : 1, "end_time", 0, "old_member", 0)));
    }

    // ---- endpoints ----
    void routes(List<Route> r) {
        route(r, "GET", "/cover/(\\d+)\\.png", q -> png("cover" + q.g(1)));
        route(r, "GET", "/img/(\\w+)\\.png", q -> png(q.g(1)));
        // a font to download: any TrueType font of this machine, under the name asked for
        route(r, "GET", "/font/(\\w+)\\.ttf", q -> {
            if (!new java.io.File("/usr/share/fonts").isDirectory()) return fail(NOT_FOUND, "没有字体");
            try (java.util.stream.Stream<java.nio.file.Path> fonts = java.nio.file.Files.walk(java.nio.file.Paths.get("/usr/share/fonts"))) {
                java.util.Optional<java.nio.file.Path> font = fonts.filter(f -> f.toString().endsWith(".ttf")).sorted().findFirst();
                return font.isPresent() ? java.nio.file.Files.readAllBytes(font.get()) : fail(NOT_FOUND, "没有字体");
            }
        });

        // book detail, directory, reading, shelf and purchases
        route(r, "GET", "/v2/book/(\\d+)/merge", q -> {
            Book b = book(q.gl(1));
            if (b == null) return fail(NOT_FOUND, "书籍不存在");
            User u = user(q);
            Map<String, Object> d = summary(b);
            boolean subscribed = false;
            for (int i = 0; u != null && i < b.chapters.size(); i++) subscribed |= u.chapters.contains(chapterId(b, i));
            d.putAll(obj("total_click", b.clicks, "week_click", b.clicks / 20, "month_click", b.clicks / 5, "chapter_total", b.chapters.size(),
                    "first_chapter_id", chapterId(b, 0), "first_chapter_name", b.chapters.get(0).name, "keyword_arr", b.tags, "iltc", "0",
                    "is_jingpin", b.onebook != null ? "Y" : "N", "is_member", u != null ? u.month_status : 0, "is_subscribe", subscribed ? 1 : 0,
                    "is_buy_onebook", u != null && u.books.contains(b.id) ? 1 : 0, "limit_free", b.free ? 1 : 0,
                    "last_update_chapter_date", System.currentTimeMillis() - 3600 * 1000));
            if (b.onebook != null) d.put("onebook", obj("is_sale", 1, "kb", b.onebook.kb, "oldkb", b.onebook.oldkb, "member_sale", 0,
                    "end_time", System.currentTimeMillis() / 1000 + 3 * 86400));
            List<Object> recommend = new ArrayList<>();
            for (Book o : books(o -> o.id != b.id, (x, y) -> (x.site == b.site) != (y.site == b.site) ? (x.site == b.site ? -1 : 1) : y.clicks - x.clicks)) {
                recommend.add(obj("book_id", o.id, "title", o.name, "cover", cover(o), "author_id", o.author_id, "author_name", o.author));
            }
            List<Map<String, Object>> list = comments(b.id);
            // a limited-free book carries one benefit package (its id is the book's) until the user claims it
            List<Object> fuli = new ArrayList<>();
            if (b.free && (u == null || !u.claimed.contains("fuli" + b.id))) fuli.add(b.id);
            return ok("data", d, "fuli_info", obj("is_fuli", fuli.size(), "horn_id", fuli), "recommend", recommend,
                    "author_book", summaries(books(o -> o.author_id == b.author_id && o.id != b.id, null)),
                    "author_info", obj("uid", b.author_id, "nick_name", b.author, "avatar", img("author" + b.author_id)),
                    "comment", obj("total", list.size(), "lists", list.subList(0, Math.min(3, list.size()))));
        });
        route(r, "GET", "/v2/book/(\\d+)/volumes", q -> {
            Book b = book(q.gl(1));
            if (b == null) return fail(NOT_FOUND, "书籍不存在");
            User u = user(q);
            List<Object> chapters = new ArrayList<>();
            for (int i = 0; i < b.chapters.size(); i++) {
                long id = chapterId(b, i);
                boolean vip = b.chapters.get(i).vip == 1, bought = u != null && (u.books.contains(b.id) || u.chapters.contains(id));
                chapters.add(obj("id", id, "name", b.chapters.get(i).name, "vip", vip ? "Y" : "N", "price", vip ? CHAPTER_PRICE : 0,
                        "free", vip && canRead(null, b, i) || vip && u != null && u.month_status == 1 ? 1 : 0, "subscribe", bought ? 1 : 0,
                        "last_id", i > 0 ? id - 1 : 0, "next_id", i + 1 < b.chapters.size() ? id + 1 : 0));
            }
            return ok("data", obj("book_name", b.name, "vip", b.free ? "N" : "Y", "is_jingpin", b.onebook != null ? "Y" : "N",
                    "is_member", u != null ? u.month_status : 0, "volumes", java.util.Arrays.asList(obj("id", 1, "code", 1, "name", "正文", "chapters", chapters))));
        });
        route(r, "GET", "/v2/book/(\\d+)/chapter/(\\d+)/content", q -> {
            Object[] c = chapter(q.gl(2));
            if (c == null || ((Book) c[0]).id != q.gl(1)) return fail(NOT_FOUND, "章节不存在");
            Book b = (Book) c[0];
            int index = (Integer) c[1];
            if (!canRead(user(q), b, index)) return fail(NOT_SUBSCRIBED, "本章为VIP章节，请先订阅");
            return ok("data", obj("id", q.gl(2), "name", b.chapters.get(index).name, "content", b.chapters.get(index).text));
        });
        route(r, "POST", "/v2/user/shelf/edit", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            long id = Long.parseLong(q.s("book_id", "0"));
            if (book(id) == null) return fail(NOT_FOUND, "书籍不存在");
            synchronized (u) {
                if (!u.shelf.contains(id)) u.shelf.add(0, id);
            }
            return ok();
        });
        route(r, "DELETE", "/v2/user/shelf/edit", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            synchronized (u) {
                for (String id : q.s("book_id", "").split(",")) if (!id.trim().isEmpty()) u.shelf.remove(Long.valueOf(id.trim()));
            }
            return ok();
        });
        Handler shelf = q -> {
            User u = user(q);
            if (u == null) u = userById(q.i("uid", 0));
            // a guest's shelf is empty, and it still gets the recommendation
            List<Book> list = new ArrayList<>();
            if (u != null) synchronized (u) {
                for (long id : u.top) if (u.shelf.contains(id)) list.add(book(id));
                for (long id : u.shelf) if (!u.top.contains(id)) list.add(book(id));
            }
            List<Map<String, Object>> rows = summaries(list);
            for (Map<String, Object> row : rows) row.put("is_top", u.top.contains((Long) row.get("book_id")) ? 1 : 0);
            Book rec = books(b -> true, BY_CLICKS).get(0);
            return ok("data", rows, "recommend_info", obj("book_id", rec.id, "book_name", rec.name, "cover", cover(rec)));
        };
        route(r, "POST", "/v2/user/shelf", shelf);
        route(r, "GET", "/v2/user/shelf", shelf);
        route(r, "GET", "/v2/user/shelf/top/(create|del)/(\\d+)", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            synchronized (u) {
                if (q.g(1).equals("create")) u.top.add(q.gl(2)); else u.top.remove(q.gl(2));
            }
            return ok("data", obj("book_id", q.gl(2)));
        });
        route(r, "POST", "/v2/one/book/buybook", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            Book b = book(Long.parseLong(q.s("book_id", "0")));
            if (b == null || b.onebook == null) return fail(NOT_FOUND, "本书不支持全本购买");
            synchronized (u) {
                if (u.books.contains(b.id)) return fail(ALREADY_DONE, "已购买全本");
                if (u.balance < b.onebook.kb) return fail(NOT_ENOUGH_KB, "K币余额不足");
                u.balance -= b.onebook.kb;
                u.books.add(b.id);
                u.consumes++;
            }
            return ok();
        });
        route(r, "GET", "/v2/one/book/isbuy", q -> {
            User u = user(q);
            return ok("data", obj("state", u != null && u.books.contains(Long.parseLong(q.s("book_id", "0")))));
        });
        route(r, "POST", "/v2/book/(\\d+)/subscribe", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            List<Object> done = new ArrayList<>(), had = new ArrayList<>(), poor = new ArrayList<>(), failed = new ArrayList<>();
            synchronized (u) {
                for (String s : q.s("chapter_ids", "").split(",")) {
                    if (s.trim().isEmpty()) continue;
                    long id = Long.parseLong(s.trim());
                    Object[] c = chapter(id);
                    Map<String, Object> item = obj("id", id);
                    if (c == null || ((Book) c[0]).id != q.gl(1)) failed.add(item);
                    else if (canRead(u, (Book) c[0], (Integer) c[1])) had.add(item);
                    else if (u.balance < CHAPTER_PRICE) poor.add(item);
                    else {
                        u.balance -= CHAPTER_PRICE;
                        u.chapters.add(id);
                        u.consumes++;
                        done.add(item);
                    }
                }
            }
            return ok("data", obj("success_chapters", done, "is_subscribed_chapters", had, "not_enough_kb_chapters", poor, "failed_chapters", failed));
        });

        // accounts
        route(r, "POST", "/v3/user/login", q -> {
            String name = q.s("username", "");
            for (User u : data.users) {
                if (name.equals(u.mobile) || name.equals("u" + u.uid)) {
                    return u.password.equals(q.s("password")) ? login(u) : fail(WRONG_PASSWORD, "密码错误");
                }
            }
            return fail(NO_SUCH_USER, "用户不存在");
        });
        route(r, "POST", "/v2/user/register", q -> {
            String device = q.s("device_flag", "");
            for (User u : data.users) if (!device.isEmpty() && device.equals(u.device)) return login(u);
            User u = newUser(null, String.valueOf(100000 + new java.util.Random().nextInt(900000)), "游客");
            u.device = device;
            return login(u);
        });
        route(r, "POST", "/v3/user/register", q -> {
            String mobile = q.any("mobile", "phone", "username"), password = q.any("password", "pwd");
            if (mobile == null || password == null) return fail(WRONG_CODE, "请填写手机号和密码");
            if (userByMobile(mobile) != null) return fail(USER_EXISTS, "该手机号已注册");
            if (!codeOk(mobile, q.any("auth_code", "code", "sms_code", "verify_code"))) return fail(WRONG_CODE, "验证码错误");
            return login(newUser(mobile, password, "书友" + mobile.substring(Math.max(0, mobile.length() - 4))));
        });
        route(r, "POST", "/v2/user/login/sns", q -> {
            String device = "sns" + q.s("sns_type", "") + ":" + q.s("union_id", "");
            for (User u : data.users) if (device.equals(u.device)) return login(u);
            // The social network is never asked to confirm this login. Any sns_type and union_id
            // pair is accepted, and a pair not seen before creates a new account with a random
            // password.
            User u = newUser(null, String.valueOf(100000 + new java.util.Random().nextInt(900000)), q.s("nick_name", "书友"));
            u.device = device;
            return login(u);
        });
        route(r, "PUT", "/v2/user/updatefirst", q -> fail(ALREADY_DONE, "活动已结束"));
        route(r, "GET", "/v2/user/(\\d+)", q -> {
            User u = userById(q.gl(1));
            return u == null ? fail(NO_SUCH_USER, "用户不存在") : account(u);
        });
        route(r, "GET", "/v[23]/user/message/(\\d+)", q -> {
            String mobile = q.g(1);
            if (mobile.length() != 11) return fail(WRONG_CODE, "手机号格式不正确");
            synchronized (codes) {
                // No text message is sent here. The code is only stored in codes for codeOk to
                // compare, so it works without any phone receiving it.
                codes.put(mobile, mobile.substring(7));
            }
            return ok("data", obj("mobile", mobile, "is_register", userByMobile(mobile) != null ? 1 : 0));
        });
        route(r, "POST", "/v3/user/password/reset", q -> {
            String mobile = q.any("mobile", "phone", "username"), password = q.any("password", "new_password", "pwd");
            User u = mobile == null ? null : userByMobile(mobile);
            if (u == null) return fail(NO_SUCH_USER, "用户不存在");
            if (!codeOk(mobile, q.any("auth_code", "code", "sms_code", "verify_code"))) return fail(WRONG_CODE, "验证码错误");
            if (password != null) u.password = password;
            return ok("data", obj("uid", u.uid));
        });
        route(r, "POST", "/v2/user/phone/binding", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            String mobile = q.s("mobile", "");
            if (userByMobile(mobile) != null) return fail(USER_EXISTS, "该手机号已绑定其他帐号");
            if (!codeOk(mobile, q.s("auth_code"))) return fail(WRONG_CODE, "验证码错误");
            u.mobile = mobile;
            return ok("data", obj("mobile", mobile));
        });
        route(r, "GET", "/v2/user/group", q -> {
            User u = user(q);
            return ok("data", obj("group_name_str", u == null ? "guest" : u.month_status == 1 ? "member,user" : "user"));
        });
        route(r, "GET", "/v2/user/gethoby", q -> {
            User u = user(q);
            return ok("data", obj("is_hoby", u != null && u.hobby != null ? 1 : 0, "catids", u == null || u.hobby == null ? "" : u.hobby));
        });
        route(r, "GET", "/v2/user/hoby", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            u.gender = q.i("sex", u.gender);
            u.hobby = q.s("catids", "");
            return ok();
        });

        // configs and logs
        route(r, "GET", "/v2/book/config/client/c58", q -> {
            String from = time(-1), to = time(30);
            return ok("data", obj("splash", java.util.Arrays.asList(obj("title", "新书推荐", "cover", img("splash"), "startTime", from, "endTime", to,
                    "urlType", "1", "book_id", "1002", "url", "", "book_list", "")),
                    "alert", java.util.Arrays.asList(obj("id", "1", "title", "读书节", "position", "1,2,3,4", "urlType", "1", "book_id", "1004",
                            "url", "", "book_list", "", "coupon", "", "startTime", from, "endTime", to, "cover", img("alert"), "tags", ""))));
        });
        route(r, "GET", "/others/client/ad", q -> ok("data", new ArrayList<>()));
        route(r, "GET", "/v2/book/config/shelfcontrol/c58", q -> ok("data", java.util.Arrays.asList(
                obj("title", "书架管理", "url_type", "0"), obj("title", "导入本地书", "url_type", "1"))));
        route(r, "GET", "/config/reader\\.(.+)\\.json", q -> obj("versionCode", 1, "versionName", "1.0", "updateLog", "", "downloadUrl", ""));
        route(r, "POST", "/pv/(up)?log\\.php", q -> ok());
        route(r, "POST", "/v2/user/read_num/send_coupon", q -> ok());
        route(r, "GET", "/v2/task/designated_book", q -> ok("data", summaries(books(b -> !b.free, BY_CLICKS).subList(0, 3))));

        // comments and search
        Handler commentList = q -> {
            List<Map<String, Object>> list = comments(q.gl(1));
            synchronized (this) {
                return ok("data", obj("total", list.size(), "lists", page(list, q.i("page", 1), PAGE_SIZE)));
            }
        };
        route(r, "GET", "/v2/book/(\\d+)/comment", commentList);
        route(r, "GET", "/book/(\\d+)/comment", commentList);
        route(r, "POST", "/v2/book/(\\d+)/comment", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            String content = q.s("content", "").trim();
            if (content.length() < 5) return fail(WRONG_CODE, "评论不能少于5个字");
            if (book(q.gl(1)) == null) return fail(NOT_FOUND, "书籍不存在");
            synchronized (this) {
                comments(q.gl(1)).add(0, comment(q.gl(1), u, q.s("title", ""), content));
            }
            return ok();
        });
        route(r, "GET", "/v2/book/(\\d+)/comment/(\\d+)", q -> {
            Map<String, Object> c = findComment(q.gl(1), q.gl(2));
            if (c == null) return fail(NOT_FOUND, "评论不存在");
            synchronized (this) {
                @SuppressWarnings("unchecked") List<Object> replies = (List<Object>) c.get("replies");
                return ok("data", obj("comment", c, "total", replies.size(), "lists", page(replies, q.i("page", 1), q.i("num", PAGE_SIZE))));
            }
        });
        route(r, "POST", "/v2/book/(\\d+)/comment/(\\d+)", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            Map<String, Object> c = findComment(q.gl(1), q.gl(2));
            if (c == null) return fail(NOT_FOUND, "评论不存在");
            synchronized (this) {
                @SuppressWarnings("unchecked") List<Object> replies = (List<Object>) c.get("replies");
                replies.add(comment(q.gl(1), u, q.s("title", ""), q.s("content", "")));
                c.put("reply_count", replies.size());
            }
            return ok();
        });
        route(r, "GET", "/v2/book/(\\d+)/fanscomment/bg", q -> ok("data", obj("fans_info", obj("device_info", 0, "level", 0))));
        route(r, "GET", "/v2/book/search", q -> {
            String key = q.s("key", q.s("keyword", q.s("word", ""))).trim();
            List<Book> found = key.isEmpty() ? new ArrayList<Book>() : books(b -> b.name.contains(key) || b.author.contains(key), BY_CLICKS);
            return ok("data", summaries(page(found, q.i("page", 1), PAGE_SIZE)));
        });
        route(r, "GET", "/v2/book/search/hot", q -> {
            List<Object> words = new ArrayList<>();
            for (String w : data.hot_words) words.add(obj("title", w, "word", w, "url_type", "0"));
            return ok("data", words);
        });
        route(r, "GET", "/v2/book/search/pre", q -> {
            String key = q.s("key", "").trim();
            List<Object> list = new ArrayList<>();
            for (Book b : data.books) if (!key.isEmpty() && (b.name.contains(key) || b.author.contains(key))) list.add(obj("id", b.id, "key", b.name, "value", b.author, "is_history", false));
            return ok("data", list);
        });
        route(r, "GET", "/v2/book/(\\d+)/read_end", q -> {
            Book b = book(q.gl(1));
            if (b == null) return fail(NOT_FOUND, "书籍不存在");
            return ok("data", obj("book_status", b.finished ? "03" : "01", "content", b.finished ? "全书完，感谢阅读" : "作者正在努力更新中"));
        });
        route(r, "GET", "/v2/user/(\\d+)/book", q -> {
            long author = q.gl(1);
            List<Book> list = books(b -> b.author_id == author, BY_CLICKS);
            if (list.isEmpty()) return fail(NOT_FOUND, "作者不存在");
            return ok("data", obj("author_info", obj("uid", author, "nick_name", list.get(0).author, "avatar", img("author" + author)), "lists", summaries(list)));
        });
        // nobody has rewarded a book here (rewards are paid), so every fan starts at level 0 and the ranks are empty
        route(r, "GET", "/v2/book/(\\d+)/fanslevel/up", q -> user(q) == null ? fail(NOT_LOGGED_IN, "请先登录") : ok("data", obj("level", 0, "level_name", "书童", "score", 0)));
        route(r, "GET", "/v2/book/(\\d+)/(fans/rank|hongbao/rank|rank)", q -> ok("data", obj("total", 0, "lists", new ArrayList<>())));
        route(r, "POST", "/v2/fuli/(\\d+)/(\\d+)/(\\d+)", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            Book b = book(q.gl(2));
            if (b == null || !b.free || q.gl(3) != b.id) return fail(NOT_FOUND, "福利不存在");
            return u.claimed.add("fuli" + b.id) ? ok() : fail(ALREADY_DONE, "福利已领过");
        });

        // lists of the store's other pages
        route(r, "GET", "/v2/book/boutique/stacks", q -> ok("data", summaries(page(books(b -> !b.free, BY_CLICKS), q.i("page", 1), PAGE_SIZE))));
        route(r, "GET", "/v2/book/boutique/freebook/c56", q -> ok("data", summaries(page(books(b -> b.free, BY_CLICKS), q.i("page", 1), PAGE_SIZE))));
        route(r, "GET", "/v2/book/boutique/list", q -> ok("data", summaries(page(books(b -> b.onebook != null, BY_CLICKS), q.i("page", 1), PAGE_SIZE))));
        route(r, "GET", "/v2/book/boutique/notice", q -> ok("data", notice(data.notices.get(0))));
        route(r, "GET", "/v2/client/notice", q -> {
            List<Object> list = new ArrayList<>();
            for (Notice n : data.notices) list.add(notice(n));
            return ok("data", obj("lists", list));
        });
        Handler topics = q -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < TOPICS.length; i++) list.add(topic(i + 1, false));
            return ok("data", list);
        };
        route(r, "GET", "/v2/bookstore/special", topics);
        route(r, "GET", "/v2/book/special", topics);
        route(r, "GET", "/v2/bookstore/special/(\\d+)", q -> q.gl(1) >= 1 && q.gl(1) <= TOPICS.length ? ok("data", topic((int) q.gl(1), true)) : fail(NOT_FOUND, "专题不存在"));
        route(r, "GET", "/v2/finish/merge", q -> ok("data", summaries(books(b -> b.finished, BY_CLICKS))));
        route(r, "GET", "/v2/finish/book", q -> {
            int cat = q.i("category", 0), max = q.i("max_kb", Integer.MAX_VALUE), min = q.i("min_kb", 0);
            List<Book> list = books(b -> b.finished && (cat <= 0 || b.category_1 == cat) && (b.onebook == null ? 0 : b.onebook.kb) >= min
                    && (b.onebook == null ? 0 : b.onebook.kb) <= max, BY_CLICKS);
            return ok("data", summaries(page(list, q.i("page", 1), q.i("num", PAGE_SIZE))));
        });
        route(r, "GET", "/v2/activity/center", q -> {
            List<Object> list = new ArrayList<>();
            for (Activity a : data.activities) list.add(obj("id", a.id, "title", a.title, "cover", img(a.image), "image", img(a.image), "url", a.url,
                    "start_time", time(-1), "end_time", time(30), "status", 1));
            return ok("data", obj("lists", list));
        });

        // tasks, sign-in, messages, horn
        route(r, "GET", "/v2/user/task/index", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            List<Task> tasks = data.tasks.get(q.s("type", "week"));
            if (tasks == null) return fail(NOT_FOUND, "没有这类任务");
            Map<String, Object> d = obj();
            for (Task t : tasks) d.put(t.field, obj("field", t.field, "title", t.name, "state", String.valueOf(taskState(u, q.s("type", "week"), t.field)),
                    "text", "+" + t.award + "书券", "num", t.field.startsWith("consume") ? u.consumes : 0, "url", ""));
            return ok("data", d);
        });
        route(r, "GET", "/v2/user/task/receive", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            String type = q.s("type", "week"), field = q.s("field", "");
            List<Task> tasks = data.tasks.get(type);
            for (Task t : tasks == null ? Collections.<Task>emptyList() : tasks) {
                if (!t.field.equals(field)) continue;
                synchronized (u) {
                    int state = taskState(u, type, field);
                    if (state != 1) return fail(ALREADY_DONE, state == 2 ? "奖励已领取" : "任务未完成");
                    u.claimed.add(type + ":" + field);
                    u.coupon += t.award;
                }
                return ok("data", obj("num", t.award));
            }
            return fail(NOT_FOUND, "任务不存在");
        });
        route(r, "GET", "/v2/user/sign/(info|data|in)", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            // the bookshelf's sign/data tells by day_coupon 1 whether today is signed, and its text follows "今日"/"明日"
            boolean forShelf = q.g(1).equals("data");
            synchronized (u) {
                return ok("data", obj("is_sign", u.signed.contains(today) ? 1 : 0, "day", u.signed.size(), "sign_days", new ArrayList<>(u.signed),
                        "today", today, "day_coupon", forShelf ? (u.signed.contains(today) ? 1 : 0) : SIGN_COUPON, "coupon", u.coupon,
                        "text", forShelf ? "签到领" + SIGN_COUPON + "书券" : u.signed.contains(today) ? "今日已签到" : "签到领书券",
                        "month_days", Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), "awards", signAwards(u)));
            }
        });
        route(r, "POST", "/v2/user/sign/in", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            synchronized (u) {
                if (!u.signed.add(today)) return fail(ALREADY_DONE, "今日已签到");
                u.coupon += SIGN_COUPON;
                return ok("data", obj("coupon", SIGN_COUPON, "day", u.signed.size()));
            }
        });
        route(r, "GET", "/v2/user/sign/retroactive", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            int day = q.i("day", 0);
            synchronized (u) {
                if (day < 1 || day >= Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) return fail(WRONG_CODE, "只能补签本月之前的日子");
                if (u.signed.contains(day)) return fail(ALREADY_DONE, "这天已签到");
                if (u.coupon < SIGN_COUPON) return fail(NOT_ENOUGH_KB, "书券不足，无法补签");
                u.coupon -= SIGN_COUPON;
                u.signed.add(day);
                return ok("data", obj("day", day, "sign_count", u.signed.size()));
            }
        });
        route(r, "GET", "/v2/user/sign/reccoupon", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            int days = q.i("type", 0);
            synchronized (u) {
                if (!SIGN_AWARDS.containsKey(days)) return fail(NOT_FOUND, "没有这个奖励");
                if (u.signed.size() < days) return fail(WRONG_CODE, "累计签到天数不够");
                if (!u.claimed.add("sign:" + days)) return fail(ALREADY_DONE, "奖励已领取");
                u.coupon += SIGN_AWARDS.get(days);
                return ok("data", obj("coupon", SIGN_AWARDS.get(days)));
            }
        });
        route(r, "GET", "/v2/user/msg/unread", q -> {
            User u = user(q);
            int n = 0;
            for (Message m : data.messages) if (u != null && !u.readMessages.contains(m.id)) n++;
            return ok("data", obj("num", n));
        });
        route(r, "GET", "/v2/user/msg", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            List<Object> list = new ArrayList<>();
            for (Message m : page(data.messages, q.i("page", 1), PAGE_SIZE)) list.add(message(u, m));
            return ok("data", obj("total", data.messages.size(), "lists", list));
        });
        route(r, "GET", "/v2/user/msg/(\\d+)(_\\w*)?", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            for (Message m : data.messages) {
                if (m.id != q.gl(1)) continue;
                synchronized (u) {
                    u.readMessages.add(m.id);
                }
                return ok("data", message(u, m));
            }
            return fail(NOT_FOUND, "消息不存在");
        });
        route(r, "GET", "/v2/horn/config", q -> {
            List<Object> styles = new ArrayList<>(), texts = new ArrayList<>(), prices = new ArrayList<>();
            for (int i = 1; i <= 3; i++) styles.add(obj("id", i, "img", img("horn" + i), "price", (i - 1) * 10));
            for (Horn h : data.horn) texts.add(obj("content", h.content));
            prices.add(obj("price", 100));
            return ok("data", obj("style", obj("lists", styles), "content", obj("lists", texts), "explain", obj("lists",
                    java.util.Arrays.asList(obj("content", "喇叭会在书城顶部滚动展示"))), "price", obj("lists", prices)));
        });
        route(r, "GET", "/v2/horn/search", q -> {
            String name = q.s("name", "");
            if (q.i("type", 1) == 1) {
                for (User u : data.users) if (u.nick_name != null && u.nick_name.equals(name)) return ok("data", obj("id", u.uid, "name", u.nick_name));
            } else {
                for (Book b : data.books) if (b.author.equals(name)) return ok("data", obj("id", b.author_id, "name", b.author));
            }
            return fail(NOT_FOUND, "没有找到");
        });
        route(r, "POST", "/v2/horn/free/use", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            String content = q.s("content", "").trim();
            if (content.isEmpty()) return fail(WRONG_CODE, "喇叭内容不能为空");
            synchronized (u) {
                if (!u.claimed.add("horn:" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR))) return fail(ALREADY_DONE, "今日免费喇叭已用完");
            }
            synchronized (this) {
                Horn h = new Horn();
                h.content = content;
                h.horn_target = q.i("book_id", 0) > 0 ? "kpath://book/" + q.s("book_id") : "";
                data.horn.add(0, h);
            }
            return ok();
        });
        route(r, "GET", "/v2/horn/user/list", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            boolean used = u.claimed.contains("horn:" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            return ok("data", obj("lists", java.util.Arrays.asList(obj("name", "免费喇叭", "num", used ? 0 : 1, "expire", time(1)))));
        });
        route(r, "GET", "/v2/horn/user/consume/log", q -> ok("data", obj("lists", new ArrayList<>())));

        // money: coupons, records, orders (never paid here)
        route(r, "GET", "/v2/user/coupon/(list|other/list)", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            return ok("data", obj("total", u.coupon, "lists", u.coupon > 0 ? java.util.Arrays.asList(obj("amount", u.coupon, "title", "书券", "end_time", time(30))) : new ArrayList<>()));
        });
        route(r, "GET", "/v2/one/book/buylist", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            List<Book> list = new ArrayList<>();
            for (long id : u.books) list.add(book(id));
            return ok("data", summaries(list));
        });
        route(r, "GET", "/v2/user/order/consume/log", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            List<Object> list = new ArrayList<>();
            for (long id : u.books) list.add(obj("book_id", id, "book_name", book(id).name, "title", "全本购买", "kb", book(id).onebook.kb));
            for (long id : u.chapters) {
                Object[] c = chapter(id);
                list.add(obj("book_id", ((Book) c[0]).id, "book_name", ((Book) c[0]).name, "title", ((Book) c[0]).chapters.get((Integer) c[1]).name, "kb", CHAPTER_PRICE));
            }
            return ok("data", obj("total", list.size(), "lists", page(list, q.i("page", 1), PAGE_SIZE)));
        });
        route(r, "GET", "/v2/user/order/log", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            List<Object> list = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> o : orders) if (o.get("uid").equals(u.uid)) list.add(o);
            }
            return ok("data", obj("total", list.size(), "lists", page(list, q.i("page", 1), PAGE_SIZE)));
        });
        route(r, "GET", "/v2/user/order/pay", q -> ok("data", java.util.Arrays.asList(obj("min", 50, "max", 99, "amount", 5),
                obj("min", 100, "max", 499, "amount", 15), obj("min", 500, "max", 100000, "amount", 100))));
        route(r, "POST", "/v2/user/order/create", q -> {
            User u = user(q);
            if (u == null) return fail(NOT_LOGGED_IN, "请先登录");
            String fee = q.s("total_amount", ""); // in fen, as the app sends it
            if (!fee.matches("\\d{1,9}") || Integer.parseInt(fee) <= 0) return fail(WRONG_CODE, "充值金额不正确");
            String amount = String.format(java.util.Locale.ROOT, "%.2f", Integer.parseInt(fee) / 100.0);
            Map<String, Object> order;
            synchronized (this) {
                String no = "SO" + System.currentTimeMillis() + orders.size();
                order = obj("uid", u.uid, "out_trade_no", no, "total_amount", amount, "total_fee", Integer.parseInt(fee),
                        "subject", "K币充值", "body", "充值" + amount + "元", "platform", q.i("platform", 1), "type", q.i("type", 1), "status", "unpaid",
                        "created_at", System.currentTimeMillis() / 1000);
                orders.add(order);
            }
            Map<String, Object> d = new LinkedHashMap<>(order);
            d.remove("uid");
            // The sign, appid, partnerid and prepayid are fixed or made-up strings rather than
            // values issued by a pay service, so a WeChat Pay or other pay SDK given this order
            // cannot complete it. The order keeps status unpaid, and no route here credits K币 for
            // it.
            d.putAll(obj("sign", "app_id=YOUR_APP_ID&biz_content=" + no(order) + "&sign_type=RSA2", "appid", "YOUR_APP_ID", "partnerid", "YOUR_MERCHANT_ID",
                    "prepayid", "wx" + no(order), "noncestr", Long.toHexString(System.nanoTime()), "timestamp", System.currentTimeMillis() / 1000, "package", "Sign=WXPay"));
            return ok("platform", q.i("platform", 1), "data", d);
        });
        // WeChat Pay's server-side step is not offered here. The call always fails, so a recharge
        // never reaches the user's balance.
        route(r, "POST", "/pay/wxpay/app_new_pay.php", q -> fail(NOT_FOUND, "微信支付不可用"));

        // book store and discover
        route(r, "GET", "/v2/book/category", q -> {
            List<Object> groups = new ArrayList<>();
            String[] names = {"出版分类", "男生分类", "女生分类"};
            for (int site = 1; site <= 3; site++) {
                List<Object> cats = new ArrayList<>();
                for (Category c : data.categories) {
                    if (c.site != site) continue;
                    final int id = c.id;
                    cats.add(obj("id", c.id, "name", c.name, "icon", img("cat" + c.id), "site", c.site,
                            "total_book", books(b -> b.category_1 == id, null).size(), "child_node", c.child_node));
                }
                groups.add(obj("name", names[site - 1], "child_node", cats));
            }
            // The server's fourth group, the personal categories, which this data set has none of.
            groups.add(obj("name", "个性定制", "child_node", new ArrayList<>()));
            return ok("total_book", data.books.size(), "week_book", 2, "data", groups);
        });
        Handler bookRoom = q -> {
            int cat1 = q.i("category_1", -1), cat2 = q.i("category_2", -1), site = q.i("site", -1), free = q.i("book_free", 0),
                    status = q.i("book_status", 0), words = q.i("word_count", 0), sort = q.i("sort_type", 3);
            int[] bounds = {0, 0, 300000, 500000, 1000000, 2000000, Integer.MAX_VALUE};
            List<Book> list = books(b -> (cat1 < 0 || b.category_1 == cat1) && (cat2 < 0 || b.category_2 == cat2)
                    && (site <= 0 || b.site == site) && (free == 0 || b.free == (free == 1))
                    && (status == 0 || status == 3 || b.finished == (status == 2))
                    && (words < 1 || words > 5 || (b.words >= bounds[words] && b.words < bounds[words + 1])),
                    sort == 4 ? (a, b) -> Long.compare(b.id, a.id) : BY_CLICKS);
            return ok("data", summaries(page(list, q.i("page", 1), PAGE_SIZE)));
        };
        route(r, "GET", "/v2/book", bookRoom);
        route(r, "GET", "/v2/book/solr", bookRoom);
        route(r, "GET", "/v2/book/rank", q -> ok("data", summaries(page(rank(q.i("type", 1), q.i("site", -1), q.i("category_1", -1)), q.i("page", 1), PAGE_SIZE))));
        route(r, "GET", "/v2/book/rank/merge", q -> {
            List<Object> ranks = new ArrayList<>();
            for (int type = 1; type <= RANKS.length; type++) {
                List<Book> list = rank(type, -1, -1);
                ranks.add(obj("type", type, "name", RANKS[type - 1], "icon", img("rank" + type), "lists", summaries(list.subList(0, Math.min(3, list.size())))));
            }
            return ok("data", ranks);
        });
        route(r, "GET", "/v2/book/today/free", q -> {
            int site = q.i("site", 3);
            List<Book> list = books(b -> b.site == site || b.free, BY_CLICKS);
            return ok("data", java.util.Arrays.asList(obj("type", 1, "lists", summaries(list.subList(0, Math.min(2, list.size())))),
                    obj("type", 2, "lists", summaries(list.subList(0, Math.min(3, list.size())))), obj("type", 3, "lists", summaries(list))));
        });
        route(r, "GET", "/v2/book/boutique/findpage/c58", q -> ok("data", obj("lists", summaries(books(b -> true, BY_CLICKS).subList(0, 3)),
                "flow", obj("is_flow", false, "name", "流量专区", "url", "http://h5.reader.example/flow"))));
        route(r, "GET", "/v2/client/boutique/index", q -> "8".equals(q.s("type")) ? ok("data", java.util.Arrays.asList(
                obj("type", 1, "sex", "0", "name", "精选"), obj("type", 2, "sex", "1", "name", "男生"),
                obj("type", 3, "sex", "2", "name", "女生"), obj("type", 4, "sex", "0", "name", "分类"))) : ok("data", feed(q)));
        route(r, "GET", "/v2/book/search/key", q -> {
            List<Object> hot = new ArrayList<>();
            for (String w : data.hot_words) hot.add(obj("title", w, "url_type", "0"));
            List<Object> interest = new ArrayList<>();
            for (Book b : books(x -> true, BY_CLICKS).subList(0, 4)) interest.add(obj("title", b.name, "url_type", "1", "book_id", b.id));
            return ok("data", obj("lists", obj("hot", obj("lists", hot), "interest", obj("lists", interest), "extend", new ArrayList<>())));
        });
        route(r, "GET", "/horn/androidBookstore.json", q -> {
            Horn h = data.horn.get((int) (System.currentTimeMillis() / 30000 % data.horn.size()));
            return obj("data", obj("horn_content", h.content, "horn_target", h.horn_target, "target", h.horn_target, "url", "",
                    "published_at", String.valueOf(System.currentTimeMillis() / 1000)));
        });
        route(r, "GET", "/horn/androidReadView.json", q -> obj("data", obj("horn_content", data.horn.get(0).content)));
    }

    synchronized List<Map<String, Object>> comments(long bookId) {
        return comments.computeIfAbsent(bookId, k -> new ArrayList<>());
    }

    Map<String, Object> comment(long bookId, User u, String title, String content) {
        return obj("id", nextComment++, "book_id", bookId, "uid", u.uid, "title", title, "summary", content, "content", content,
                "created_at", System.currentTimeMillis(), "reply_count", 0, "replies", new ArrayList<>(),
                "marks", obj("uid", u.uid, "nick_name", u.nick_name, "avatar", img("avatar" + u.uid), "level", 1, "level_name", "见习"));
    }

    synchronized Map<String, Object> findComment(long bookId, long id) {
        for (Map<String, Object> c : comments(bookId)) if (((Number) c.get("id")).longValue() == id) return c;
        return null;
    }

    Map<String, Object> notice(Notice n) {
        return obj("id", n.id, "title", n.title, "content", n.content, "target", n.target, "url", n.target, "status", "1", "endTime", time(30));
    }

    static final String[][] TOPICS = {{"雨夜书单", "适合下雨天读的故事", "1001,1006"}, {"治愈时光", "温暖人心的小日子", "1004,1003,1007"}};

    Map<String, Object> topic(int id, boolean withBooks) {
        String[] t = TOPICS[id - 1];
        List<Book> list = new ArrayList<>();
        for (String b : t[2].split(",")) list.add(book(Long.parseLong(b)));
        return obj("id", id, "title", t[0], "intro", t[1], "cover", img("topic" + id), "target", "kpath://topic/" + id, "lists", withBooks ? summaries(list) : null);
    }

    static final int SIGN_COUPON = 5;
    /** Coupons for reaching a number of signed days in a month. */
    static final Map<Integer, Integer> SIGN_AWARDS = new LinkedHashMap<>();

    static {
        SIGN_AWARDS.put(7, 20);
        SIGN_AWARDS.put(15, 50);
        SIGN_AWARDS.put(30, 100);
    }

    List<Object> signAwards(User u) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> a : SIGN_AWARDS.entrySet()) {
            list.add(obj("type", a.getKey(), "coupon", a.getValue(), "state", u.claimed.contains("sign:" + a.getKey()) ? 2 : u.signed.size() >= a.getKey() ? 1 : 0));
        }
        return list;
    }

    /** 0 to do, 1 done and unclaimed, 2 claimed; the server knows only logins, purchases and sign-ins, the app counts the rest itself. */
    static int taskState(User u, String type, String field) {
        if (u.claimed.contains(type + ":" + field)) return 2;
        boolean done = field.equals("login") || field.equals("consume1") && u.consumes >= 1 || field.equals("consume5") && u.consumes >= 5
                || field.equals("sign30") && u.signed.size() >= 30;
        return done ? 1 : 0;
    }

    Map<String, Object> message(User u, Message m) {
        return obj("id", m.id, "type", m.type, "message_type", String.valueOf(m.type), "title", m.title, "content", m.content,
                "is_read", u.readMessages.contains(m.id) ? 1 : 0, "created_at", System.currentTimeMillis() / 1000);
    }

    static String no(Map<String, Object> order) {
        return (String) order.get("out_trade_no");
    }

    static final String[] RANKS = {"点击榜", "畅销榜", "新书榜", "完结榜", "免费榜", "收藏榜", "出版畅销榜", "出版新书榜"};

    /** The books of a ranking: types 7 and 8 rank the published books, 4 the finished, 5 the free, 3 and 8 by newness. */
    List<Book> rank(int type, int site, int category) {
        return books(b -> (site <= 0 || b.site == site) && (category < 0 || b.category_1 == category) && (type != 4 || b.finished)
                && (type != 5 || b.free) && (type < 7 || b.site == 1),
                type == 3 || type == 8 ? (a, b) -> Long.compare(b.id, a.id) : type == 2 ? (a, b) -> b.words - a.words : BY_CLICKS);
    }

    /** The featured feed of a store page: sex "1" puts the boys' books first, "2" the girls'; page 0 is the base feed, later pages the books of the chosen labels. */
    List<Object> feed(Req q) {
        final int site = "1".equals(q.s("sex")) ? 2 : "2".equals(q.s("sex")) ? 3 : 0;
        List<Book> all = books(b -> true, (a, b) -> site != 0 && (a.site == site) != (b.site == site) ? (a.site == site ? -1 : 1) : b.clicks - a.clicks);
        List<Object> items = new ArrayList<>();
        int page = q.i("page", 0);
        if (page > 0) {
            String label = q.s("label", "");
            if (page > 1 || label.isEmpty()) return items;
            for (Book b : all) {
                for (String tag : b.tags) if (("," + label + ",").contains("," + tag + ",")) {
                    items.add(obj("type", 1, "title", tag, "lists", java.util.Arrays.asList(summary(b))));
                    break;
                }
            }
            return items;
        }
        List<Map<String, Object>> banner = summaries(all.subList(0, 3));
        for (Map<String, Object> b : banner) b.put("cover_syt", img("banner" + b.get("book_id")));
        items.add(obj("type", 100, "title", "轮播", "lists", banner));
        String[][] head = {{"排行", "kpath://rank/1"}, {"分类", "kpath://category"}, {"限免", "kpath://free/"}, {"专题", "kpath://topic/"}, {"完本", "kpath://singlesale"}};
        List<Object> heads = new ArrayList<>();
        for (String[] h : head) heads.add(obj("name", h[0], "title", h[0], "target", h[1], "cover_syt", img("head" + heads.size())));
        items.add(obj("type", 153, "lists", heads));
        items.add(obj("type", 101, "title", "主编力荐", "icon", img("icon101"), "target", "", "lists", summaries(all)));
        items.add(obj("type", 102, "title", "限时免费", "icon", img("icon102"), "target", "kpath://free/",
                "end_time", time(1), "lists", summaries(all.subList(0, 4))));
        items.add(obj("type", 105, "title", "热门连载", "icon", img("icon105"), "target", "", "lists", summaries(books(b -> !b.finished, null).subList(0, 5))));
        items.add(obj("type", 107, "name", "完本精选", "icon", img("icon107"), "target", "kpath://singlesale", "lists", summaries(all.subList(0, 4))));
        // the other row kinds: 8 books with 查看更多, 4 books with 换一换, special, two and one image, other banner, notices, rank
        items.add(obj("type", 106, "title", "编辑推荐", "icon", img("icon106"), "target", "kpath://singlesale", "lists", summaries(all)));
        items.add(obj("type", 136, "name", "猜你喜欢", "icon", img("icon136"), "target", "", "lists", summaries(all)));
        List<Object> specials = new ArrayList<>(), notices = new ArrayList<>();
        for (int t = 1; t <= TOPICS.length; t++) specials.add(obj("title", TOPICS[t - 1][0], "sub_title", TOPICS[t - 1][1], "cover", img("topic" + t), "target", "kpath://topic/" + t));
        items.add(obj("type", 108, "lists", specials));
        items.add(obj("type", 149, "lists", java.util.Arrays.asList(obj("cover", img("girls")), obj("cover", img("boys")))));
        items.add(obj("type", 150, "lists", java.util.Arrays.asList(obj("cover", img("free"), "target", "kpath://free/"))));
        items.add(obj("type", 154, "lists", java.util.Arrays.asList(obj("cover_syt", img("month"), "target", "kpath://baoyuebs"), obj("cover_syt", img("balance"), "target", "kpath://balance"))));
        for (Notice n : data.notices) notices.add(notice(n));
        items.add(obj("type", 158, "lists", notices));
        items.add(obj("type", 198, "name", RANKS[0], "icon", img("rank1"), "target", "kpath://rank/1", "lists", summaries(rank(1, site, -1).subList(0, 3))));
        List<Object> tags = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Book b : all) for (String t : b.tags) if (seen.add(t)) tags.add(obj("tag", t, "name", t));
        items.add(obj("type", 109, "title", "我的个性化定制", "icon", img("icon109"), "lists", tags));
        return items;
    }
}
