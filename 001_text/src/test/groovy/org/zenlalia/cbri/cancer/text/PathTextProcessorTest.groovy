/*
 * Tests PathTextProcessor.processText, which returns an array of strings. It holds one JSON object
 * per mention with its entry code and polarity, an empty array when no dictionary term is found,
 * and the stack trace lines when the analysis engine throws.
 */
package org.zenlalia.cbri.cancer.text

import org.apache.uima.analysis_engine.AnalysisEngine
import org.apache.uima.analysis_engine.AnalysisEngineProcessException
import org.junit.jupiter.api.Test

import static org.junit.jupiter.api.Assertions.assertEquals
import static org.junit.jupiter.api.Assertions.assertTrue

class PathTextProcessorTest {

    @Test
    void givesTheEntryCodeAndPolarityOfEachMention() {
        String text = new File('src/test/resources/data/pathresults/Z64513.txt').text
        // Results follow the order of the mentions, and the negated second term has polarity -1.
        assertEquals(['{"code":"8500/3","polarity":1}', '{"code":"8520/3","polarity":-1}'],
                PathTextProcessor.processText(text) as List)
    }

    @Test
    void textWithoutDictionaryTermsGivesNothing() {
        assertEquals([], PathTextProcessor.processText('Benign fibrofatty tissue.') as List)
    }

    @Test
    void aFailingEngineGivesTheStackTraceAsStrings() {
        AnalysisEngine real = PathTextProcessor.engine
        // A map coerced to AnalysisEngine stands in for the static engine field, and only its
        // process method is defined.
        PathTextProcessor.engine = [process: { throw new AnalysisEngineProcessException() }] as AnalysisEngine
        try {
            String[] result = PathTextProcessor.processText('Invasive ductal carcinoma.')
            // The thrown exception was created inside this test class, so one trace line names it.
            assertTrue(result.any { it.contains('PathTextProcessorTest') })
        } finally {
            // The real engine is put back even if the assertion fails, so other tests still run
            // the real pipeline.
            PathTextProcessor.engine = real
        }
    }
}
