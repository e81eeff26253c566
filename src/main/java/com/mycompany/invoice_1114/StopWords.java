package com.mycompany.invoice_1114;

import java.util.Set;

public class StopWords {
    // Common Chinese function words and the punctuation tokens the segmenter emits; they say
    // nothing about an item's category, so they are dropped before classification.
    private static final Set<String> STOP_WORDS = Set.of(
            "的", "了", "和", "與", "与", "及", "或", "在", "是", "有", "也", "就", "都", "而",
            "之", "其", "為", "为", "以", "於", "于", "對", "对", "把", "被", "從", "从", "等",
            "，", "、", "。", "（", "）", "(", ")", "：", "；", "！", "？", "「", "」", "《", "》",
            "【", "】", ",", ".", ":", ";", "!", "?", "-", "/", "*", "\"", "'", "“", "”");

    /**
     * Matching is exact, with no trimming or case folding. A null word throws
     * NullPointerException, because a Set.of set rejects null lookups.
     */
    public static boolean isStopWord(String word) {
        return STOP_WORDS.contains(word);
    }
}
