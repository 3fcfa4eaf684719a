/*
 * Answers the app's backend requests over HTTP on the loopback address. handle merges the query
 * string and form body into one map and passes it, with the path, to answer while holding the
 * server's lock. A reply that is a String is sent as it is, any other object is sent as Gson JSON,
 * and a null reply becomes a 404. Ids of users and torrents are their 1-based positions in the
 * lists. Each catalogue torrent lists its sites as "Name" or "Name:0", and the ":0" suffix marks a
 * site whose download is inactive.
 */
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in for the app's own backend, which can't be had: the endpoints that provider.ServiceDataProvider
 * calls, on the JDK's HTTP server. Users, saved torrents and push keys live in memory; the torrent catalogue
 * is read from catalogue.tsv beside this file. The verify number that a real server would mail is printed.
 * Alone (see README.md): stub.StubServer [port], on 127.0.0.1, port 8377 by default.
 */
public class StubServer implements HttpHandler {

    /**
     * Sets both the rows per listing page and the page count that torrentheader.php reports.
     */
    static final int PAGE_SIZE = 10;
    /**
     * Sent as plain text whenever the user id, email and password don't match one user.
     */
    static final String AUTHENTICATION_FAILED = "AUTHENTICATION FAILED";

    /**
     * id is the 1-based position in users; number is the six-digit verify number; verified becomes
     * true only through verifyuser.php.
     */
    static class User {
        int id;
        String name, email, password, number;
        boolean verified;
    }

    /**
     * id is the 1-based position among the non-comment catalogue lines; each sites entry is "Name"
     * or "Name:0".
     */
    static class Torrent {
        int id, sizeMb, seeders, leechers;
        String name;
        LocalDate date;
        double rating;
        String[] sites;
    }

    static class SavedTorrent {
        /**
         * transient keeps userid and archived out of the Gson JSON, so clients only get the site,
         * name, link and date fields.
         */
        transient int userid, archived;
        String sitename, sitelogo, name, link, dateadded;
    }

    private final HttpServer server;
    private final PrintStream out;
    private final String base;
    private final List<Torrent> catalogue = new ArrayList<>();
    /**
     * The newest catalogue date, not today, anchors the week and fresh windows, so results don't
     * change as time passes.
     */
    private final LocalDate newest;
    private final List<User> users = new ArrayList<>();
    private final List<SavedTorrent> saved = new ArrayList<>();
    private final Set<String> keys = new HashSet<>();
    private final Random random = new Random();
    private final Gson gson = new Gson();

    /** out gets what the server prints, the verify numbers among it. */
    public StubServer(int port, PrintStream out) throws IOException {
        this.out = out;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("/catalogue.tsv"), StandardCharsets.UTF_8))) {
            // Columns are tab-separated: name, size in MB, ISO date, seeders, leechers, rating and
            // comma-separated sites; a short or malformed line throws and stops construction.
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("#")) continue;
                String[] f = line.split("\t");
                Torrent t = new Torrent();
                t.id = catalogue.size() + 1;
                t.name = f[0];
                t.sizeMb = Integer.parseInt(f[1]);
                t.date = LocalDate.parse(f[2]);
                t.seeders = Integer.parseInt(f[3]);
                t.leechers = Integer.parseInt(f[4]);
                t.rating = Double.parseDouble(f[5]);
                t.sites = f[6].split(",");
                catalogue.add(t);
            }
        }
        // get() throws on an empty catalogue, so a file with only comments makes the constructor
        // fail.
        newest = catalogue.stream().map(t -> t.date).max(Comparator.naturalOrder()).get();
        // Port 0 picks a free port, and the next line reads the one actually bound, so getBaseUrl
        // is right in either case.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.start();
    }

    public String getBaseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stub server at " + new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8377, System.out).base);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // Drops the leading slash so that paths compare as plain endpoint names; the query string
        // is not part of the path.
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        int status = 200;
        if (path.equals("logo.png")) {
            body = StubServer.class.getResourceAsStream("/logo.png").readAllBytes();
        } else {
            // The body is parsed after the query, so a name in both keeps the body's value.
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery(),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object reply;
            // All reads and changes of users, saved and keys happen inside answer, under this one
            // lock.
            synchronized (this) {
                reply = answer(path, params);
            }
            if (reply == null) {
                status = 404;
                reply = "Unknown endpoint " + path;
            }
            // An empty reply gives length 0, which sendResponseHeaders treats as a chunked body.
            body = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "register.php": {
                // Emails are compared here without regard to case, while login.php compares them
                // exactly.
                for (User u : users)
                    if (u.email.equalsIgnoreCase(p.get("email")))
                        return "This email is already registered.";
                User u = new User();
                u.id = users.size() + 1;
                u.name = p.get("name");
                u.email = p.get("email");
                u.password = p.get("password");
                // 100000 plus a value from 0 to 899999 gives 100000 to 999999, so the number
                // always has six digits.
                u.number = String.valueOf(100000 + random.nextInt(900000));
                users.add(u);
                out.println("register.php: verify number for " + u.email + " is " + u.number);
                // The reply is the new id as text; the user can't log in until verifyuser.php
                // succeeds.
                return String.valueOf(u.id);
            }
            case "verifyuser.php": {
                User u = user(p.get("userid"));
                // An unknown user or a wrong number both give "0", and the text comparison means
                // the number must match exactly.
                if (u == null || !u.number.equals(p.get("verifynumber")))
                    return "0";
                u.verified = true;
                return "1";
            }
            case "login.php":
                // Only verified users can log in; a match returns the id as text, and anything
                // else returns "0".
                for (User u : users)
                    if (u.verified && u.email.equals(p.get("email")) && u.password.equals(p.get("password")))
                        return String.valueOf(u.id);
                return "0";
            case "verifiedusername.php": {
                User u = user(p.get("verifieduserid"));
                // An unknown or unverified user gets an empty name.
                return u != null && u.verified ? u.name : "";
            }
            case "addusertorrents.php": {
                if (!authorised(p.get("userid"), p))
                    return AUTHENTICATION_FAILED;
                SavedTorrent s = new SavedTorrent();
                // authorised found a user whose id text equals this value, so parseInt can't fail
                // here.
                s.userid = Integer.parseInt(p.get("userid"));
                s.name = p.get("name");
                s.link = p.get("link");
                s.sitelogo = p.get("torrentlogo");
                s.sitename = p.get("torrentsitename");
                s.dateadded = LocalDate.now().toString();
                saved.add(s);
                return "Saved " + s.name + " to your torrents.";
            }
            case "usertorrents.php": {
                if (!authorised(p.get("verifieduserid"), p))
                    return AUTHENTICATION_FAILED;
                List<SavedTorrent> list = new ArrayList<>();
                for (SavedTorrent s : saved)
                    if (String.valueOf(s.userid).equals(p.get("verifieduserid")) && String.valueOf(s.archived).equals(p.get("archieved")))
                        list.add(s);
                // skiprowcount drops that many rows from the front; a count past the end gives an
                // empty list, and a missing count gives 0.
                return list.subList(Math.min(list.size(), number(p.get("skiprowcount"))), list.size());
            }
            case "torrents.php":
            case "weektop.php":
            case "freshpopular.php": {
                List<Torrent> found = matching(path, p.get("search"), p.get("filter"));
                List<Map<String, Object>> page = new ArrayList<>();
                // Pages are 0-based; page 1 takes indexes 10 to 19, and the ranking i + 1 is the
                // place in the whole sorted list, 11 to 20.
                for (int i = number(p.get("page")) * PAGE_SIZE; i < found.size() && page.size() < PAGE_SIZE; i++) {
                    Map<String, Object> row = header(found.get(i));
                    row.put("ranking", String.valueOf(i + 1));
                    // The link is the torrent id as text, which torrent(), and through it the
                    // detail endpoints, look up.
                    row.put("link", String.valueOf(found.get(i).id));
                    page.add(row);
                }
                return page;
            }
            case "torrentheader.php": {
                // Counts only the search match, with no filter or date window; the page count
                // rounds up, so 21 torrents give (21 + 9) / 10 = 3 pages.
                int count = matching("torrents.php", p.get("search"), null).size();
                return List.of(Map.of("torrentcount", count, "pagecount", (count + PAGE_SIZE - 1) / PAGE_SIZE));
            }
            case "torrentdetailheader.php": {
                Torrent t = torrent(p.get("link"));
                return t == null ? List.of() : List.of(header(t));
            }
            case "torrentdetail.php": {
                List<Map<String, Object>> offers = new ArrayList<>();
                Torrent t = torrent(p.get("link"));
                // One offer per site in catalogue order; an unknown link gives an empty list.
                for (int i = 0; t != null && i < t.sites.length; i++) {
                    Map<String, Object> offer = new LinkedHashMap<>();
                    offer.put("torrentname", t.name);
                    offer.put("sitename", site(t, i));
                    offer.put("date", t.date.toString());
                    offer.put("logo", base + "logo.png");
                    offer.put("link", pageLink(t, i));
                    offer.put("active", active(t, i));
                    offers.add(offer);
                }
                return offers;
            }
            case "torrentsiteurl.php":
                // Only an active site whose page link equals the given link yields a magnet;
                // inactive or unknown links give an empty string.
                for (Torrent t : catalogue)
                    for (int i = 0; i < t.sites.length; i++)
                        if (pageLink(t, i).equals(p.get("link")) && active(t, i))
                            return "magnet:?xt=urn:btih:" + sha1(site(t, i) + "/" + t.name)
                                    + "&dn=" + URLEncoder.encode(t.name, StandardCharsets.UTF_8);
                return "";
            case "insertkey.php":
                // HashSet.add returns false for a key that is already present.
                return keys.add(p.get("key")) ? "Key stored." : "Key already stored.";
            case "checksystem.php": {
                long verified = users.stream().filter(u -> u.verified).count();
                return String.format(Locale.US, "System OK: %d users (%d verified), %d saved torrents, %d push keys, %d catalogue torrents",
                        users.size(), verified, saved.size(), keys.size(), catalogue.size());
            }
            default:
                return null;
        }
    }

    /** The catalogue torrents whose names hold every word of search, in the filter's order. */
    private List<Torrent> matching(String path, String search, String filter) {
        List<Torrent> found = new ArrayList<>();
        for (Torrent t : catalogue) {
            // Keeps torrents dated from newest minus 6 days, so the window spans 7 days counting
            // the newest.
            if (path.equals("weektop.php") && t.date.isBefore(newest.minusDays(6))) continue;
            // The fresh window spans 30 days, and torrents with no seeders are left out.
            if (path.equals("freshpopular.php") && (t.date.isBefore(newest.minusDays(29)) || t.seeders == 0)) continue;
            boolean all = true;
            // A null search becomes "", which splits to one empty word that every name contains,
            // so everything matches; matching ignores case.
            for (String word : (search == null ? "" : search).toLowerCase(Locale.ROOT).split("\\s+"))
                all &= t.name.toLowerCase(Locale.ROOT).contains(word);
            if (all) found.add(t);
        }
        Comparator<Torrent> order;
        // A null or unknown filter sorts by date.
        switch (filter == null ? "" : filter) {
            case "ByPeers": order = Comparator.comparingInt(t -> t.seeders + t.leechers); break;
            case "BySize": order = Comparator.comparingInt(t -> t.sizeMb); break;
            case "ByRating": order = Comparator.comparingDouble(t -> t.rating); break;
            default: order = Comparator.comparing(t -> t.date);
        }
        // Reversed gives largest first, and List.sort is stable, so ties keep catalogue order.
        found.sort(order.reversed());
        return found;
    }

    private Map<String, Object> header(Torrent t) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", t.name);
        // For example, 1536 MB shows as "1.5 GB" and 700 MB shows as "700 MB".
        row.put("size", t.sizeMb >= 1024 ? String.format(Locale.US, "%.1f GB", t.sizeMb / 1024.0) : t.sizeMb + " MB");
        row.put("date", t.date.toString());
        row.put("seeder", String.valueOf(t.seeders));
        row.put("leech", String.valueOf(t.leechers));
        return row;
    }

    private Torrent torrent(String link) {
        for (Torrent t : catalogue)
            if (String.valueOf(t.id).equals(link)) return t;
        return null;
    }

    private static String site(Torrent t, int i) {
        // Takes the text before the first colon, so "Name:0" gives "Name".
        return t.sites[i].split(":")[0];
    }

    private static boolean active(Torrent t, int i) {
        // Only the ":0" suffix marks a site as inactive; an entry ending in ":1" counts as active.
        return !t.sites[i].endsWith(":0");
    }

    private static String pageLink(Torrent t, int i) {
        // The link is built from the lower-cased site name and the torrent id, and
        // torrentsiteurl.php matches against it.
        return "https://" + site(t, i).toLowerCase(Locale.ROOT) + ".example/torrent/" + t.id;
    }

    private User user(String id) {
        for (User u : users)
            if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    private boolean authorised(String userid, Map<String, String> p) {
        User u = user(userid);
        // The email and password must match exactly, and an unknown user id fails.
        return u != null && u.email.equals(p.get("email")) && u.password.equals(p.get("password"));
    }

    /**
     * A missing (null) or non-numeric value gives 0, since parseInt throws NumberFormatException
     * for both.
     */
    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zeros, so %040x pads the hash back to 40 hex digits.
            return String.format("%040x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Every Java platform must provide SHA-1, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> params(String... encoded) {
        Map<String, String> params = new HashMap<>();
        for (String part : encoded)
            if (part != null)
                for (String pair : part.split("&")) {
                    // Pairs with no '=' or an empty name are skipped; a repeated name keeps the
                    // last value, and decoding turns '+' into a space.
                    int eq = pair.indexOf('=');
                    if (eq > 0)
                        params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
        return params;
    }
}
