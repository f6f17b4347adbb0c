/*
 * Assembles a six-stage UIMA aggregate for pathology text. The stages run in this order:
 * segmenting, sentence splitting, tokenizing, dictionary lookup, mention mapping and negation
 * detection. makePipeline returns the builder rather than a finished description. main turns that
 * builder into an aggregate description and writes it out as an XML descriptor file.
 */
package org.zenlalia.cbri.cancer.text

import org.apache.uima.UIMAFramework
import org.apache.uima.analysis_engine.AnalysisEngineDescription
import org.apache.uima.conceptMapper.ConceptMapper
import org.apache.uima.conceptMapper.support.dictionaryResource.DictionaryResource_impl
import org.apache.uima.fit.factory.AggregateBuilder
import org.apache.uima.fit.factory.AnalysisEngineFactory
import org.apache.uima.fit.factory.ExternalResourceFactory
import org.apache.uima.fit.factory.TypeSystemDescriptionFactory
import org.apache.uima.resource.ResourceInitializationException
import org.apache.uima.resource.metadata.TypeSystemDescription
import org.apache.uima.util.InvalidXMLException
import org.apache.uima.util.XMLInputSource
import org.zenlalia.cbri.dsl.GroovyAnnotator
import org.zenlalia.cbri.sent.SentenceDetector
import org.xml.sax.SAXException

class PipelineCreator {

    static AggregateBuilder makePipeline(String dictFile) throws ResourceInitializationException, InvalidXMLException, IOException, SAXException {

        TypeSystemDescription tsd = TypeSystemDescriptionFactory.createTypeSystemDescription()
        tsd.resolveImports()

        // ConceptMapper matches contiguous token runs inside each Sentence against the dictionary,
        // ignoring case and token order. Each match becomes a DictTerm whose DictCanon,
        // AttributeType and AttributeValue features carry the entry's canonical, Code and Value
        // attributes. The OffsetTokenizer descriptor named here tokenizes the dictionary entries,
        // and the same descriptor runs as a stage below, so entries and text split alike.
        AnalysisEngineDescription conceptMapper = AnalysisEngineFactory.createEngineDescription(ConceptMapper,
        	'caseMatch', 'ignoreall',
        	'ResultingAnnotationName', 'org.apache.uima.conceptMapper.DictTerm',
        	'AttributeList', ['canonical', 'Code', 'Value'] as String[],
        	'FeatureList', ['DictCanon', 'AttributeType', 'AttributeValue'] as String[],
        	'SearchStrategy', 'ContiguousMatch',
        	'OrderIndependentLookup', true,
        	'PrintDictionary', false,
        	'FindAllMatches', false,
        	'ReplaceCommaWithAND', false,
        	'LanguageID', 'en',
        	'TokenizerDescriptorPath', '/descriptors/OffsetTokenizer.xml',
        	'TokenAnnotation', 'uima.tt.TokenAnnotation',
        	'SpanFeatureStructure', 'org.apache.ctakes.typesystem.type.textspan.Sentence',
        	'ResultingAnnotationName', 'org.apache.uima.conceptMapper.DictTerm',
        	'ResultingEnclosingSpanName', 'enclosingSpan',
        	'MatchedTokensFeatureName', 'matchedTokens',
        	'ResultingAnnotationMatchedTextFeature', 'matchedText'        
        )

        // Binds the dictionary location, a URL string such as the file: one in main, as the
        // resource the ConceptMapper loads its entries from.
        ExternalResourceFactory.createDependencyAndBind conceptMapper, ConceptMapper.PARAM_DICT_FILE, DictionaryResource_impl.class, dictFile
               
        AnalysisEngineDescription offsetTokenizer = UIMAFramework.getXMLParser().parseAnalysisEngineDescription(new XMLInputSource(PipelineCreator.getResource('/descriptors/OffsetTokenizer.xml')))

        AnalysisEngineDescription segmenter = AnalysisEngineFactory.createEngineDescription( GroovyAnnotator, GroovyAnnotator.PARAM_SCRIPT_FILE, 'groovy/SimpleSegmenter.groovy')
       
        AnalysisEngineDescription mentionMapper =  AnalysisEngineFactory.createEngineDescription( GroovyAnnotator, GroovyAnnotator.PARAM_SCRIPT_FILE, 'groovy/MentionMapper.groovy')
        
        // Sentences are split by the model and also by the pattern. The pattern matches whitespace
        // ahead of a dash, optionally after newlines, or a colon followed by one whitespace
        // character. The named script sets which segments get parsed.
        AnalysisEngineDescription sentDetector = AnalysisEngineFactory.createEngineDescription ( SentenceDetector,
            SentenceDetector.SD_SPLIT_PATTERN, '([\\r\\n]*\\s+(?=-))|(:[\\s\\r\\n])',
            SentenceDetector.SD_MODEL_FILE_PARAM, 'models/sd-med-model.zip',
            SentenceDetector.SD_SEGMENTS_TO_PARSE, 'groovy/PathReportSegmentsToParse.groovy')

        AnalysisEngineDescription negDetector =  AnalysisEngineFactory.createEngineDescription( GroovyAnnotator, GroovyAnnotator.PARAM_SCRIPT_FILE, 'groovy/PathNegationDetector.groovy')

        // Stage order matters. Sentences must exist before ConceptMapper limits its spans to them,
        // and tokens before it matches. ConceptMapper's DictTerms are produced before the two
        // script stages that follow.
        AggregateBuilder builder = new AggregateBuilder()
        builder.add(segmenter)
        builder.add(sentDetector)
        builder.add(offsetTokenizer)
        builder.add(conceptMapper)
        builder.add(mentionMapper)
        builder.add(negDetector)
              
        builder
         
    }

    static void main(String... args){
        // Writes the aggregate as an XML descriptor under src/main/resources, from where it can
        // later be loaded off the classpath.
        AggregateBuilder builder = makePipeline('file:dict/ICD-O-1.14.15.xml')
        AnalysisEngineDescription desc = builder.createAggregateDescription()
        PrintWriter writer = new PrintWriter(new File('src/main/resources/descriptors/PathTextPipeline.xml'))
        desc.toXML(writer)
        writer.close()
    }
}
