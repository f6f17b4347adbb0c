/*
 * One value of an abstraction schema, with its vocabulary, code in that vocabulary and variant
 * spellings.
 */
package org.zenlalia.cbri.cancer.text.service

import groovy.transform.EqualsAndHashCode
import groovy.transform.ToString

@ToString(includeNames = true)
@EqualsAndHashCode
class ObjectValue {
    String value
    String vocabulary
    String vocabulary_code
    List<ObjectValueVariant> object_value_variants
}
