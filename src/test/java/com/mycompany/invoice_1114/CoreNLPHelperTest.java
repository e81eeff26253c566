/*
 * Checks that CoreNLPHelper returns the same pipeline object on every call and that this pipeline
 * splits a short Chinese phrase into two word tokens.
 */
package com.mycompany.invoice_1114;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import edu.stanford.nlp.ling.CoreAnnotations;
import edu.stanford.nlp.pipeline.Annotation;

import org.junit.jupiter.api.Test;

class CoreNLPHelperTest {
    @Test
    void sharedPipelineSegmentsChineseText() {
        assertSame(CoreNLPHelper.getPipeline(), CoreNLPHelper.getPipeline());
        Annotation document = new Annotation("巧克力餅乾");
        CoreNLPHelper.getPipeline().annotate(document);
        // Each token prints as its word and its one-based position joined by a hyphen.
        assertEquals("[巧克力-1, 餅乾-2]", document.get(CoreAnnotations.TokensAnnotation.class).toString());
    }
}
