/*
 * Adds cTAKES Sentences inside the Segments that a classpath script names. An OpenNLP sentence
 * model finds the sentences, and each is split further wherever the split pattern matches.
 */
package org.zenlalia.cbri.sent

import java.util.regex.Matcher
import java.util.regex.Pattern

import opennlp.tools.sentdetect.SentenceDetectorME
import opennlp.tools.sentdetect.SentenceModel
import opennlp.tools.util.Span
import org.apache.ctakes.typesystem.type.textspan.Segment
import org.apache.ctakes.typesystem.type.textspan.Sentence
import org.apache.uima.UimaContext
import org.apache.uima.fit.component.JCasAnnotator_ImplBase
import org.apache.uima.fit.descriptor.ConfigurationParameter
import org.apache.uima.fit.util.JCasUtil
import org.apache.uima.jcas.JCas
import org.apache.uima.resource.ResourceInitializationException
import org.zenlalia.cbri.dsl.GroovyAnnotator

class SentenceDetector extends JCasAnnotator_ImplBase {

    static final String SD_SPLIT_PATTERN = 'splitPattern'
    static final String SD_MODEL_FILE_PARAM = 'modelFile'
    static final String SD_SEGMENTS_TO_PARSE = 'segmentsToParse'

    /**
     * Optional, and when unset or empty the pattern stays null and each model sentence is kept
     * whole.
     */
    @ConfigurationParameter(name = SD_SPLIT_PATTERN, mandatory = false)
    String splitPattern

    /**
     * Classpath path of the OpenNLP sentence model, read once in initialize.
     */
    @ConfigurationParameter(name = SD_MODEL_FILE_PARAM, mandatory = true)
    String modelFile

    /** Classpath script whose value is the collection of Segment ids to parse. */
    @ConfigurationParameter(name = SD_SEGMENTS_TO_PARSE, mandatory = true)
    String segmentsToParse

    Pattern pattern
    SentenceDetectorME detector
    /**
     * Filled from the result of the segmentsToParse script, and process checks each Segment id
     * against it.
     */
    Collection<String> segmentIds

    @Override
    void initialize(UimaContext context) throws ResourceInitializationException {
        // Must come first: the uimaFIT base class injects the configuration parameters here, and
        // the fields used below would still be null without it.
        super.initialize(context)
        pattern = splitPattern ? Pattern.compile(splitPattern) : null
        InputStream model = SentenceDetector.classLoader.getResourceAsStream(modelFile)
        // getResourceAsStream gives null for a missing resource, and failing here stops the
        // pipeline at creation instead of at the first document.
        if (model == null)
            throw new ResourceInitializationException(new FileNotFoundException(modelFile))
        // The stream is closed once SentenceModel has read it, because the detector keeps only the
        // parsed model.
        model.withCloseable { detector = new SentenceDetectorME(new SentenceModel(it)) }
        // The script runs once with no jcas bound, and its last value (for example
        // ['SIMPLE_SEGMENT']) becomes the id collection.
        segmentIds = GroovyAnnotator.parseScript(segmentsToParse).run() as Collection<String>
    }

    @Override
    void process(JCas jcas) {
        // Restarts at 0 for each CAS and keeps counting across segments, so numbers run through
        // the whole document in the order sentences are created.
        int number = 0
        // Segments whose id is not listed, including a null id, get no sentences.
        JCasUtil.select(jcas, Segment).findAll { it.id in segmentIds }.each { Segment segment ->
            String text = segment.coveredText
            // Spans are offsets into the segment's text, which is why segment.begin is added when
            // each Sentence is built.
            detector.sentPosDetect(text).each { Span span ->
                split(text, span.start, span.end).each { int[] piece ->
                    Sentence sentence = new Sentence(jcas, segment.begin + piece[0], segment.begin + piece[1])
                    sentence.sentenceNumber = number++
                    sentence.addToIndexes()
                }
            }
        }
    }

    /** Cuts text[begin..end) at each pattern match and trims whitespace off every piece. */
    List<int[]> split(String text, int begin, int end) {
        List<int[]> pieces = []
        int start = begin
        // region confines matches to the sentence span. A null pattern gives a null matcher, the
        // loop never runs, and the whole span becomes one trimmed piece.
        Matcher m = pattern?.matcher(text)?.region(begin, end)
        while (m?.find()) {
            // Each piece ends at the match start, and the matched text itself belongs to no piece.
            addTrimmed(pieces, text, start, m.start())
            start = m.end()
        }
        // Adds the tail after the last match, or the whole span if nothing matched. For example,
        // with text "ab: cd", span 0..6 and a match of ':' at 2..3, the pieces are [0,2) and
        // [3,6), and the second is trimmed to [4,6).
        addTrimmed(pieces, text, start, end)
        pieces
    }

    /**
     * Offsets stay relative to text. A piece that is empty or all whitespace, such as one between
     * two adjacent matches, is dropped rather than added as an empty sentence.
     */
    private static void addTrimmed(List<int[]> pieces, String text, int start, int end) {
        while (start < end && Character.isWhitespace(text.charAt(start))) start++
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) end--
        if (start < end) pieces << ([start, end] as int[])
    }
}
