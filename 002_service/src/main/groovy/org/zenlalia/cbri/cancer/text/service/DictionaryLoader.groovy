/*
 * Gathers one entry per schema object value, holding its vocabulary, code, label and variant
 * labels, then writes all entries as UTF-8 XML. The output is one synonym root with one token per
 * entry, tagged with the schema predicate, and nested variant elements.
 */
package org.zenlalia.cbri.cancer.text.service

import groovy.xml.MarkupBuilder

/**
 * Writes the object values of an abstraction schema out as an XML synonym dictionary.
 */
class DictionaryLoader {

    static void createDictFile(AbstractionSchema schema, File output) {

        Collection<DictEntry> entries = new ArrayList()
        DictEntry entry = null
        schema.object_values.each { ObjectValue objVal ->
            entry = new DictEntry()

            entry.type = objVal.vocabulary
            entry.code = objVal.vocabulary_code
            entry.canonLabel = objVal.value
            objVal.object_value_variants.each { ObjectValueVariant variant ->
                entry.variants << variant.value
            }
            entries << entry
        }
        Writer writer = output.newWriter('utf8')
        // MarkupBuilder emits only elements, so the XML declaration is written by hand first.
        writer.write('<?xml version="1.0" encoding="UTF-8" ?>\n')
        MarkupBuilder builder = new MarkupBuilder(writer)
        builder.synonym() {
            entries.each { DictEntry e ->
                token(canonical:e.canonLabel.replaceAll("\"",""), SemClass:schema.predicate, AttributeType:e.type, AttributeValue:e.code) {
                    e.variants.each { String label ->
                        builder.variant(base:label)
                    }
                }

            }
        }
        writer.close()
    }

    static class DictEntry {

        String type
        String code
        String canonLabel
        /**
         * TreeSet drops duplicate variant labels and sorts the rest, so variant elements come out
         * in alphabetical order.
         */
        Set<String> variants = new TreeSet<String>()
        Map<String, String> attrs = new HashMap<String, String>()
    }

}
