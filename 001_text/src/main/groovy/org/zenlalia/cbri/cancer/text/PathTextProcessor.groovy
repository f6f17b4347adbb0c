/*
 * Runs a UIMA pipeline over a text and returns each identified mention as a JSON string. The
 * pipeline comes from an XML descriptor on the classpath. A static initializer builds one engine
 * and one JCas when the class loads. processText reuses that pair on every call and is
 * synchronized so that calls never interleave on it. It hands the processed JCas to the shared
 * select helper before reading the annotations.
 */
package org.zenlalia.cbri.cancer.text

import static org.zenlalia.cbri.dsl.UIMAUtil.*

import com.google.gson.JsonObject

import org.apache.ctakes.typesystem.type.textsem.IdentifiedAnnotation
import org.apache.uima.UIMAFramework
import org.apache.uima.analysis_engine.AnalysisEngine
import org.apache.uima.analysis_engine.AnalysisEngineDescription
import org.apache.uima.analysis_engine.AnalysisEngineProcessException
import org.apache.uima.fit.factory.AnalysisEngineFactory
import org.apache.uima.jcas.JCas
import org.apache.uima.resource.ResourceInitializationException
import org.apache.uima.util.InvalidXMLException
import org.apache.uima.util.XMLInputSource

class PathTextProcessor {

    static AnalysisEngine engine
    static JCas jcas

    static {
        try {
            AnalysisEngineDescription desc = UIMAFramework.getXMLParser().parseAnalysisEngineDescription(new XMLInputSource(PathTextProcessor.getResource('/descriptors/PathTextPipeline.xml')))
            engine = AnalysisEngineFactory.createEngine(desc)
            jcas = engine.newJCas()
        } catch (InvalidXMLException e) {
            e.printStackTrace()
        } catch (IOException e) {
            e.printStackTrace()
        } catch (ResourceInitializationException e) {
            e.printStackTrace()
        }

        // Load failures are only printed above. Groovy asserts always run, so a failed load
        // surfaces here as an error during class initialization.
        assert engine != null
    }


    static synchronized String[] processText (String text) {
        List retVals = new ArrayList()
        try {
            // Resetting clears the previous call's text and annotations, which would otherwise mix
            // into this result.
            jcas.reset()
            jcas.setDocumentText(text)
            engine.process(jcas)
            // select reads from the JCas set here, so this must come after process.
            setJCas(jcas)
            select(type: IdentifiedAnnotation).each { IdentifiedAnnotation mention ->
                JsonObject jobject = new JsonObject()
                // Each mention becomes one object holding the code of its dictionary entry, which
                // ConceptMapper copies into the DictTerm's AttributeValue, and its polarity.
                def term = mention.dictSource
                jobject.addProperty("code", term.getStringValue(term.type.getFeatureByBaseName('AttributeValue')))
                jobject.addProperty("polarity", mention.polarity)
                retVals.add jobject.toString()
            }
        } catch (AnalysisEngineProcessException e) {
            return e.stackTrace*.toString() as String[]
        }
        retVals.toArray(new String[retVals.size()])
    }

    static void main(String... args) {
        String text = new File('src/test/resources/data/pathresults/Z64513.txt').text
        processText(text).each { println it }
    }

}
