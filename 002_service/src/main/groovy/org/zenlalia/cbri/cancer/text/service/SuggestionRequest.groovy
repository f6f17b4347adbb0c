/*
 * Mutable bean grouping schema, abstraction and source identifiers, URIs and the text, with
 * generated toString and equality.
 */
package org.zenlalia.cbri.cancer.text.service

import groovy.transform.EqualsAndHashCode
import groovy.transform.ToString

/**
 * Generated equals and hashCode compare every property, text included.
 */
@ToString(includeNames = true)
@EqualsAndHashCode
class SuggestionRequest {
    Integer abstractor_abstraction_schema_id
    String abstractor_abstraction_schema_uri
    String abstractor_abstraction_abstractor_suggestions_uri
    Integer abstractor_abstraction_id
    Integer abstractor_abstraction_source_id
    Integer source_id
    String source_type
    String source_method

    //the text
    String text
}
