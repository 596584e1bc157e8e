package com.valmerix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app server's database: an in-memory JSON store seeded from the data file
 * stubs/data/stubs/api-store.json (on the test class path as /stubs/api-store.json). Each section
 * is an array of records; the server's handlers read and change it. Dates in the file are written
 * relative to the day the store is made ("today-3" is three days ago, "today-3 18:02:00" adds a
 * time), so the seeded history stays recent. Not thread-safe on its own: StandInApiServer
 * serializes the handlers.
 */
public class ApiStore {
    public static final String SEED = "/stubs/api-store.json";

    private static final Pattern RELATIVE_DATE = Pattern.compile("today-(\\d+)(.*)");

    private final JsonObject root;

    private ApiStore(JsonObject root) {
        this.root = root;
    }

    /** A fresh store holding the seed data. */
    public static ApiStore seeded() {
        try (InputStream in = ApiStore.class.getResourceAsStream(SEED)) {
            if (in == null) {
                throw new IllegalStateException("Seed data " + SEED + " is not on the class path");
            }
            JsonElement seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            return new ApiStore(resolveDates(seed, LocalDate.now()).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read " + SEED, e);
        }
    }

    private static JsonElement resolveDates(JsonElement e, LocalDate today) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                field.setValue(resolveDates(field.getValue(), today));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDates(array.get(i), today));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(e.getAsString());
            if (m.matches()) {
                return new JsonPrimitive(today.minusDays(Integer.parseInt(m.group(1))) + m.group(2));
            }
        }
        return e;
    }

    /** The records of one section; an absent section is created empty. */
    public JsonArray table(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** A section that is one object (settings such as the links list). */
    public JsonObject object(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** The first record of a section whose field equals value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** The next free number for an id field of a section. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) {
                max = Math.max(max, o.get(field).getAsInt());
            }
        }
        return max + 1;
    }

    /** The stored user holding this token, or null. */
    public JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        return find("users", "token", token);
    }

    public JsonObject userById(int userId) {
        return find("users", "userId", userId);
    }
}
