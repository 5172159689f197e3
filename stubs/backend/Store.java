package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** In-memory state of the stand-in backend: accounts, their places, issued tokens and purchases. */
final class Store {

    /** A registered user, or a guest (onboard) account that has only a board token. */
    static final class Account {
        final String id;
        final boolean guest;
        String email = "", name = "", salt = "", hash = "";
        String gender = "", dateOfBirth = "", birthPlace = "", latitude = "", longitude = "", locationOffset = "", timezoneId = "";
        String deviceId = "";
        final List<Place> places = new ArrayList<>();          // the first one is the master place
        final Map<String, JsonObject> purchases = new LinkedHashMap<>(); // by purchase token or order id
        final Set<String> pushTokens = new LinkedHashSet<>();

        Account(String id, boolean guest) { this.id = id; this.guest = guest; }

        Place master() { return places.isEmpty() ? null : places.get(0); }
        boolean premium() { return !purchases.isEmpty(); }
    }

    /** One house or office with the items the user placed in its nine zones. */
    static final class Place {
        final String id;
        String name, latitude = "", longitude = "", locationOffset = "";
        final long created;
        long updated;
        List<String[]> placements = new ArrayList<>();          // {item key, direction key}
        final Set<String> done = new LinkedHashSet<>();         // ids of completed remedies
        int edits;                                              // rearrangements after the first save

        Place(String id, String name, long now) { this.id = id; this.name = name; this.created = now; this.updated = now; }
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> account id
    final Map<String, String> purchaseOwners = new HashMap<>();  // purchase key -> account id
    final Map<String, String> devicePushTokens = new HashMap<>();
    final List<JsonObject> campaigns = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 100;

    Account newAccount(boolean guest) {
        Account a = new Account("U" + nextId++, guest);
        accounts.put(a.id, a);
        return a;
    }

    Place newPlace(Account owner, String name, long now) {
        Place p = new Place(String.valueOf(nextId++), name, now);
        owner.places.add(p);
        return p;
    }

    String issueToken(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String t = (a.guest ? "B" : "T") + HexFormat.of().formatHex(b);
        tokens.put(t, a.id);
        return t;
    }

    Account byToken(String token) {
        String id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    Account byEmail(String email) {
        for (Account a : accounts.values())
            if (!a.guest && a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    Account guestForDevice(String deviceId) {
        if (deviceId.isEmpty()) return null;
        for (Account a : accounts.values())
            if (a.guest && a.deviceId.equals(deviceId)) return a;
        return null;
    }

    void remove(Account a) {
        accounts.remove(a.id);
        tokens.values().removeIf(a.id::equals);
        purchaseOwners.values().removeIf(a.id::equals);
    }

    void setPassword(Account a, String password) {
        byte[] s = new byte[12];
        random.nextBytes(s);
        a.salt = HexFormat.of().formatHex(s);
        a.hash = hash(a.salt, password);
    }

    boolean checkPassword(Account a, String password) {
        return MessageDigest.isEqual(a.hash.getBytes(StandardCharsets.UTF_8),
                hash(a.salt, password).getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
