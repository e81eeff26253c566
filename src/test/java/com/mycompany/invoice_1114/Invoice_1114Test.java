/*
 * Runs the program's main entry end to end against the real files under src/main/resources. With
 * the CSV input present, it must write a JSON array holding one result per input line. With the
 * input absent, it must write no output at all. Each test deletes the output first, so a file left
 * by an earlier run cannot pass the checks.
 */
package com.mycompany.invoice_1114;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class Invoice_1114Test {
    private static final Path INPUT = Path.of("src/main/resources/data_pre.csv");
    private static final Path OUTPUT = Path.of("src/main/resources/predicted_results.json");

    @Test
    void mainWritesOneObjectPerInputLine() throws Exception {
        Files.deleteIfExists(OUTPUT);
        Invoice_1114.main(new String[0]);

        List<String> lines = Files.readAllLines(INPUT);
        List<String> labels = Files.readAllLines(Path.of("src/main/resources/labels.txt"));
        String json = Files.readString(OUTPUT);
        // The array must be pretty-printed, opening with a bracket and newline and closing with a
        // newline and bracket; the raw text is the failure message.
        assertTrue(json.startsWith("[\n") && json.endsWith("\n]"), json);
        JsonArray results = JsonParser.parseString(json).getAsJsonArray();
        assertEquals(lines.size(), results.size());
        // Results keep input order: each line becomes the item name with quantity 1 and a path
        // taken from labels.txt.
        for (int i = 0; i < lines.size(); i++) {
            JsonObject result = results.get(i).getAsJsonObject();
            assertEquals(lines.get(i), result.get("name").getAsString());
            assertEquals(1, result.get("quantity").getAsInt());
            assertTrue(labels.contains(result.get("path").getAsString()));
        }
    }

    @Test
    void mainWritesNothingWithoutInputFile() throws Exception {
        // The input is moved aside rather than deleted, and the finally block moves it back even
        // when an assertion fails, so later tests still find it.
        Path moved = Files.move(INPUT, INPUT.resolveSibling("data_pre.csv.moved"));
        try {
            Files.deleteIfExists(OUTPUT);
            Invoice_1114.main(new String[0]);
            assertFalse(Files.exists(OUTPUT));
        } finally {
            Files.move(moved, INPUT);
        }
    }
}
