/*
 * Shared helpers for pipeline scripts and their callers: holds the JCas being worked on and
 * selects its annotations by type.
 */
package org.zenlalia.cbri.dsl

import org.apache.uima.fit.util.JCasUtil
import org.apache.uima.jcas.JCas

class UIMAUtil {

    static JCas jcas

    static void setJCas(JCas aJCas) {
        jcas = aJCas
    }

    /**
     * Returns the annotations of the given type, subtypes included, in document order.
     */
    static List select(Map args) {
        JCasUtil.select(jcas, args.type as Class) as List
    }
}
