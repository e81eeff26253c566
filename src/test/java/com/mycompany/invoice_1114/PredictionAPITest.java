/*
 * Loads the model and label files once, then checks that PredictionAPI turns a text and a quantity
 * into a JSON object with name, quantity and path fields.
 */
package com.mycompany.invoice_1114;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PredictionAPITest {
    private static PredictionAPI api;

    /**
     * The JUnit annotation needs a static method, so one loaded instance is shared by every test.
     */
    @BeforeAll
    static void load() throws Exception {
        api = new PredictionAPI("src/main/resources/NB.model", "src/main/resources/labels.txt");
    }

    private static JsonObject predict(String text, int quantity) throws Exception {
        return JsonParser.parseString(api.processAndPredict(text, quantity)).getAsJsonObject();
    }

    @Test
    void itemsOfDifferentCategoriesGetTheirOwnLabels() throws Exception {
        assertEquals("食品/飲料", predict("可口可樂 936ml", 1).get("path").getAsString());
        assertEquals("交通/停車", predict("停車費", 1).get("path").getAsString());
    }

    @Test
    void textWithNoWordsLeftStillGetsALabel() throws Exception {
        List<String> labels = Files.readAllLines(Path.of("src/main/resources/labels.txt"));
        // The empty string and the stop word "的" leave no words to classify, yet the name and
        // quantity must still be echoed back and a known label chosen.
        for (String text : new String[] {"", "的"}) {
            JsonObject result = predict(text, 3);
            assertEquals(text, result.get("name").getAsString());
            assertEquals(3, result.get("quantity").getAsInt());
            assertTrue(labels.contains(result.get("path").getAsString()));
        }
    }
}
