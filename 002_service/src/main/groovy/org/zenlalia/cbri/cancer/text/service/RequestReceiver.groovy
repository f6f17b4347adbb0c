/*
 * Turns suggestion requests arriving as Reactor events into dictionary-based suggestions and posts
 * them to a REST endpoint. The first request for an abstraction schema id fetches the schema over
 * HTTP, writes it to a temporary dictionary XML file, and builds a UIMA aggregate engine plus one
 * JCas from it. That pair is cached by schema id and reused for every later request with the same
 * id. Positive dictionary matches are grouped by canonical term into one suggestion each, and a
 * single "unknown" suggestion is sent when nothing matches.
 */
package org.zenlalia.cbri.cancer.text.service

import groovy.util.logging.Log4j

import org.apache.log4j.Priority
import org.apache.uima.analysis_engine.AnalysisEngine
import org.apache.uima.fit.factory.AggregateBuilder
import org.apache.uima.jcas.JCas
import org.apache.uima.conceptMapper.DictTerm
import org.zenlalia.cbri.cancer.text.PipelineCreator
import org.zenlalia.cbri.cancer.type.DictionaryIdentifiedAnnotation
import org.zenlalia.cbri.dsl.UIMAUtil
import org.springframework.stereotype.Service
import org.springframework.web.client.RestTemplate

import reactor.event.Event
import reactor.function.Consumer

/**
 * Consumer for UIMA mapping requests.
 */
@Service
@Log4j
class RequestReceiver implements Consumer<Event<SuggestionRequest>> {
  /// per abstraction schema pipelines we can reuse
  private Map<String, Tuple> engines = new HashMap<String, Tuple>()

  @Override
  void accept(Event<SuggestionRequest> ev) {
    String abst_id = ev.data.abstractor_abstraction_schema_id
    if (engines[abst_id] == null) { // time to instantiate a pipeline for the schema
      if (log.isEnabledFor(Priority.INFO))
        log.info("loading abstraction schema: ${abst_id}")
      // The schema is fetched only while no engine is cached for this id, so later changes at that
      // URI are not seen by this instance.
      AbstractionSchemaContainer container = new RestTemplate().getForObject(ev.data.abstractor_abstraction_schema_uri, AbstractionSchemaContainer)
      AbstractionSchema schema = container.abstractor_abstraction_schema
      File tempFile = File.createTempFile("dictionary", ".xml")
      // The file is removed only when the JVM exits, so the dictionary path given to the pipeline
      // stays valid for as long as the engine is cached.
      tempFile.deleteOnExit()
      DictionaryLoader.createDictFile(schema, tempFile)
      AggregateBuilder builder = PipelineCreator.makePipeline(tempFile.toURI().toString())
      AnalysisEngine engine = builder.createAggregate()
      JCas jcas = engine.newJCas()
      // Index 0 holds the engine and index 1 holds the JCas, which matches how they are read back
      // below.
      engines[abst_id] = new Tuple(engine, jcas)
    }
    AnalysisEngine engine = engines[abst_id].get(0)
    JCas jcas = engines[abst_id].get(1)
    // Reset clears the text and annotations left by the previous request, so earlier matches do
    // not reach this result.
    jcas.reset()
    if (log.isEnabledFor(Priority.INFO))
      log.info("processing text: ${ev.data.text}")
    jcas.setDocumentText(ev.data.text)
    engine.process(jcas)
    // Set after processing so the select below reads this document's annotations.
    UIMAUtil.jcas = jcas
    Map suggestions = new HashMap()
    UIMAUtil.select(type: DictionaryIdentifiedAnnotation).grep {
      it.polarity == 1 // only return positives
    }.each { DictionaryIdentifiedAnnotation ann ->
      DictTerm dt = ann.dictSource
      // For example, two matches that share the canonical term "X" yield one suggestion carrying
      // two sources.
      if (suggestions[dt.dictCanon] != null) { // exists? then add a suggestion source only
        Suggestion sug = suggestions[dt.dictCanon]
        sug.suggestion_sources << new SuggestionSource(
                match_value: dt.coveredText,
                sentence_match_value: dt.enclosingSpan.coveredText
        )
      }
      else { // doesn't exist yet, so create new suggestion
        Suggestion sug = new Suggestion(
                abstractor_abstraction_source_id: ev.data.abstractor_abstraction_source_id,
                source_id: ev.data.source_id,
                source_method: ev.data.source_method,
                source_type: ev.data.source_type,
                value: dt.dictCanon,
                unknown: null,
                not_applicable: null,
                suggestion_sources: [
                        new SuggestionSource(
                                match_value: dt.coveredText,
                                sentence_match_value: dt.enclosingSpan.coveredText
                        )
                ]
        )
        suggestions[dt.dictCanon] = sug
      }
    }

    // check for no suggestions -- if so, then return suggestion with "unknown" = 1
    if (suggestions.size() == 0) {
      // This suggestion has a null value and one source whose match fields are both null.
      Suggestion sug = new Suggestion(
              abstractor_abstraction_source_id: ev.data.abstractor_abstraction_source_id,
              source_id: ev.data.source_id,
              source_method: ev.data.source_method,
              source_type: ev.data.source_type,
              value: null,
              unknown: 1,
              not_applicable: null,
              suggestion_sources: [
                      new SuggestionSource(
                              match_value: null,
                              sentence_match_value: null
                      )
              ]
      )
      suggestions['unknown'] = sug
    }
    RestTemplate rtemp = new RestTemplate()
    // One POST is made per suggestion, and the response is discarded.
    suggestions.each { k, v ->
      rtemp.postForObject(ev.data.abstractor_abstraction_abstractor_suggestions_uri,
          new SuggestionContainer(abstractor_suggestion: v), Object)
    }
  }
}
