/*
 * Bean that carries two match strings, and its equality, hashing and named toString all compare
 * both fields.
 */
package org.zenlalia.cbri.cancer.text.service

import groovy.transform.EqualsAndHashCode
import groovy.transform.ToString

@ToString(includeNames = true)
@EqualsAndHashCode
class SuggestionSource {
    String match_value
    String sentence_match_value
}
