package org.zenlalia.cbri.cancer.text

import org.apache.uima.analysis_engine.AnalysisEngine
import org.apache.uima.fit.util.JCasUtil
import org.apache.uima.jcas.JCas
import org.junit.jupiter.api.Test
import org.zenlalia.cbri.cancer.type.DictionaryIdentifiedAnnotation

import static org.junit.jupiter.api.Assertions.assertEquals

class PipelineCreatorTest {

    @Test
    void marksTermsAndNegatesThemWithinTheirSentence() {
        File dict = File.createTempFile('zenlalia', '.xml')
        DictCreator.genRevisedZenlaLiaDictFile(new File('src/test/resources/data/zenlalia.csv'), dict)
        AnalysisEngine engine = PipelineCreator.makePipeline(dict.toURI().toString()).createAggregate()
        JCas jcas = engine.newJCas()
        jcas.documentText = 'Left breast biopsy.\nDiagnosis: invasive ductal carcinoma. No lobular carcinoma is seen.'
        engine.process(jcas)
        def mentions = JCasUtil.select(jcas, DictionaryIdentifiedAnnotation).collect {
            [it.coveredText, it.polarity, it.dictSource.dictCanon]
        }
        assertEquals([['invasive ductal carcinoma', 1, 'Infiltrating duct carcinoma'],
                      ['lobular carcinoma', -1, 'Lobular carcinoma']], mentions)
    }
}
