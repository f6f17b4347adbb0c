/*
 * Builds the full aggregate engine from PipelineCreator with a dictionary freshly generated from
 * the ZenlaLia CSV fixture. It runs one three-sentence document and checks each mention's covered
 * text, polarity and canonical dictionary entry, covering dictionary lookup, negation and sentence
 * splitting together.
 */
package org.zenlalia.cbri.cancer.text

import org.apache.uima.analysis_engine.AnalysisEngine
import org.apache.uima.fit.util.JCasUtil
import org.apache.uima.jcas.JCas
import org.junit.jupiter.api.Test
import org.zenlalia.cbri.cancer.type.DictionaryIdentifiedAnnotation

import static org.junit.jupiter.api.Assertions.assertEquals

class PipelineCreatorTest {

    @Test
    void marksTermsAndNegatesThemWithinTheirSplitSentence() {
        File dict = File.createTempFile('zenlalia', '.xml')
        DictCreator.genRevisedZenlaLiaDictFile(new File('src/test/resources/data/zenlalia.csv'), dict)
        // makePipeline takes the dictionary location as a URI string, and the result is turned
        // into one aggregate engine.
        AnalysisEngine engine = PipelineCreator.makePipeline(dict.toURI().toString()).createAggregate()
        JCas jcas = engine.newJCas()
        // "negative for" precedes the second term in its own sentence, so that mention is expected
        // at -1.
        jcas.documentText = 'Diagnosis: invasive ductal carcinoma. Margins negative for lobular carcinoma.\nNo residual tumor: lobular carcinoma present.'
        engine.process(jcas)
        // JCasUtil.select returns annotations in document order, so the expected list follows the
        // text.
        def mentions = JCasUtil.select(jcas, DictionaryIdentifiedAnnotation).collect {
            [it.coveredText, it.polarity, it.dictSource.dictCanon]
        }
        assertEquals([['invasive ductal carcinoma', 1, 'Infiltrating duct carcinoma'],
                      ['lobular carcinoma', -1, 'Lobular carcinoma'],
                      // the colon splits the sentence, so the cue before it negates nothing
                      ['lobular carcinoma', 1, 'Lobular carcinoma']], mentions)
    }
}
