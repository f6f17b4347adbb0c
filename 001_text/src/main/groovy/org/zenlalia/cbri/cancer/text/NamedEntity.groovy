/*
 * Value holder pairing matched text with a code and its code set; equality compares all three.
 */
package org.zenlalia.cbri.cancer.text

import groovy.transform.EqualsAndHashCode
import groovy.transform.ToString

@ToString(includeNames = true)
@EqualsAndHashCode
class NamedEntity {

    String matchedText
    String code
    String codeSet

}
