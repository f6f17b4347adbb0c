/*
 * Holds one AbstractionSchema in a single property; Groovy generates toString with property names,
 * plus equals and hashCode.
 */
package org.zenlalia.cbri.cancer.text.service

import groovy.transform.EqualsAndHashCode
import groovy.transform.ToString

@ToString(includeNames = true)
@EqualsAndHashCode
class AbstractionSchemaContainer {

    /**
     * Equality and hash code depend only on this property.
     */
    AbstractionSchema abstractor_abstraction_schema
}
