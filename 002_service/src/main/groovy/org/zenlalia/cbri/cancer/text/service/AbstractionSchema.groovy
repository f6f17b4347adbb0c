/*
 * One abstraction schema as the abstraction server sends it: a predicate and the object values
 * that can be suggested for it.
 */
package org.zenlalia.cbri.cancer.text.service

import groovy.transform.EqualsAndHashCode
import groovy.transform.ToString

@ToString(includeNames = true)
@EqualsAndHashCode
class AbstractionSchema {
    String predicate
    List<ObjectValue> object_values
}
