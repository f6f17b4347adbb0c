/*
 * Holds one Suggestion, and its equality, hashing and toString all come from that field.
 */
package org.zenlalia.cbri.cancer.text.service

import groovy.transform.EqualsAndHashCode
import groovy.transform.ToString

@ToString(includeNames = true)
@EqualsAndHashCode
class SuggestionContainer {
    Suggestion abstractor_suggestion
}
