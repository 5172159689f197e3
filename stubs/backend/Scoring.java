package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Scores and remedies from content.json. Every placed item earns PointsPerItem in one of its
 * favourable directions and nothing elsewhere. Each distinct misplaced (item, direction) pair gets
 * one remedy per template; completed remedies win back their points for that pair, capped at
 * PointsPerItem. A score is the points earned as a share of MaxScore.
 */
final class Scoring {
    static final List<String> DIRS = List.of("N", "NE", "E", "SE", "S", "SW", "W", "NW", "C");

    /** One remedy for one misplaced (item, direction) pair; its id is ITEM.DIR.TEMPLATE. */
    record Remedy(String id, String item, String dir, JsonObject template) {
        int points() { return template.get("Points").getAsInt(); }
        String section() { return BackendServer.s(template, "Section"); }
        String category() { return BackendServer.s(template, "Category"); }
    }

    final Map<String, JsonObject> items = new LinkedHashMap<>();
    final Map<String, JsonObject> dirs = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final List<JsonObject> templates = new ArrayList<>();
    final JsonObject remediesText;
    final int perItem, maxScore;
    private final JsonArray levels;

    Scoring(JsonObject c) {
        for (JsonElement e : c.getAsJsonArray("Items")) items.put(BackendServer.s(e.getAsJsonObject(), "Key"), e.getAsJsonObject());
        for (JsonElement e : c.getAsJsonArray("Directions")) dirs.put(BackendServer.s(e.getAsJsonObject(), "Key"), e.getAsJsonObject());
        remediesText = c.getAsJsonObject("Remedies");
        for (JsonElement e : remediesText.getAsJsonArray("Categories")) categories.put(BackendServer.s(e.getAsJsonObject(), "Category"), e.getAsJsonObject());
        for (JsonElement e : remediesText.getAsJsonArray("Templates")) templates.add(e.getAsJsonObject());
        JsonObject rules = c.getAsJsonObject("Rules");
        perItem = rules.get("PointsPerItem").getAsInt();
        maxScore = rules.get("MaxScore").getAsInt();
        levels = c.getAsJsonArray("Levels");
    }

    boolean favourable(String item, String dir) {
        JsonObject it = items.get(item);
        if (it == null) return false;
        for (JsonElement e : it.getAsJsonArray("Favourable")) if (e.getAsString().equals(dir)) return true;
        return false;
    }

    List<Remedy> remedies(Store.Place p) {
        Set<String> pairs = new LinkedHashSet<>();
        for (String[] pl : p.placements) if (!favourable(pl[0], pl[1])) pairs.add(pl[0] + "." + pl[1]);
        List<Remedy> out = new ArrayList<>();
        for (String pair : pairs) {
            String[] ip = pair.split("\\.");
            for (JsonObject t : templates) out.add(new Remedy(pair + "." + BackendServer.s(t, "Key"), ip[0], ip[1], t));
        }
        return out;
    }

    Remedy remedy(Store.Place p, String id) {
        for (Remedy r : remedies(p)) if (r.id().equalsIgnoreCase(id)) return r;
        return null;
    }

    /** Points won back by completed remedies for a misplaced pair, at most PointsPerItem. */
    int recovered(Store.Place p, String item, String dir) {
        int sum = 0;
        for (JsonObject t : templates)
            if (p.done.contains(item + "." + dir + "." + BackendServer.s(t, "Key"))) sum += t.get("Points").getAsInt();
        return Math.min(perItem, sum);
    }

    /**
     * True when the other completed remedies of the same pair already give full points, so this
     * one adds nothing when completed and takes nothing away when undone.
     */
    boolean capped(Store.Place p, Remedy r) {
        int others = 0;
        for (JsonObject t : templates) {
            String id = r.item() + "." + r.dir() + "." + BackendServer.s(t, "Key");
            if (!id.equals(r.id()) && p.done.contains(id)) others += t.get("Points").getAsInt();
        }
        return others >= perItem;
    }

    /** Score of the whole place (dir == null) or of one direction, with or without remedies. */
    int score(Store.Place p, String dir, boolean withRemedies) {
        int n = 0, sum = 0;
        for (String[] pl : p.placements) {
            if (dir != null && !dir.equals(pl[1])) continue;
            n++;
            sum += favourable(pl[0], pl[1]) ? perItem : withRemedies ? recovered(p, pl[0], pl[1]) : 0;
        }
        return n == 0 ? 0 : Math.round((float) maxScore * sum / (perItem * n));
    }

    String level(int score) {
        for (JsonElement e : levels)
            if (score >= e.getAsJsonObject().get("Min").getAsInt()) return BackendServer.s(e.getAsJsonObject(), "Level");
        return "FAIR";
    }

    /** Fills #ITEM#, #DIRECTION#, #BEST#, #COLOUR#, #ELEMENT# and #SYMBOL# for a pair. */
    String text(String template, String item, String dir) {
        JsonObject it = items.getOrDefault(item, new JsonObject()), d = dirs.getOrDefault(dir, new JsonObject());
        List<String> best = new ArrayList<>();
        if (it.has("Favourable")) for (JsonElement e : it.getAsJsonArray("Favourable")) best.add(BackendServer.s(dirs.getOrDefault(e.getAsString(), new JsonObject()), "Name"));
        return template.replace("#ITEM#", BackendServer.s(it, "FullName").toLowerCase())
                .replace("#DIRECTION#", BackendServer.s(d, "Name"))
                .replace("#BEST#", String.join(" or ", best))
                .replace("#COLOUR#", BackendServer.s(d, "Colour"))
                .replace("#ELEMENT#", BackendServer.s(d, "Element").toLowerCase())
                .replace("#SYMBOL#", BackendServer.s(d, "Symbol"));
    }
}
