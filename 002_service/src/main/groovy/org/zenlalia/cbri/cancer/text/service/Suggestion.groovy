/*
 * Carries one suggested value with its source details, unknown and not_applicable fields, and
 * supporting sources.
 */
package org.zenlalia.cbri.cancer.text.service

import groovy.transform.EqualsAndHashCode
import groovy.transform.ToString

@ToString(includeNames = true)
@EqualsAndHashCode
class Suggestion {
	Integer abstractor_abstraction_source_id
	Integer source_id
	String source_type
	String source_method
	String value
	Integer unknown
	Integer not_applicable
	Collection<SuggestionSource> suggestion_sources
}
