/*
 * Holds one string value, with generated value-based equality, hashing and named toString.
 */
package org.zenlalia.cbri.cancer.text.service

import groovy.transform.EqualsAndHashCode
import groovy.transform.ToString

@ToString(includeNames = true)
@EqualsAndHashCode
class ObjectValueVariant {
	
	/**
	 * As the only property, this alone decides equality and hash codes.
	 */
	String value
	
}
