/*
 * Builds XML synonym dictionaries from term lists. Each generator reads its input into DictEntry
 * objects, each holding a code, a canonical label and a set of variant spellings. It then uses a
 * MarkupBuilder to write a synonym root with one token element per entry and one variant child per
 * label. The three generators differ in input layout, in how rows are grouped and in the token
 * attributes they emit.
 */
package org.zenlalia.cbri.cancer.text

import com.xlson.groovycsv.CsvParser
import groovy.xml.MarkupBuilder

class DictCreator {

    static class DictEntry {
        String code
        String canonLabel
        /**
         * A TreeSet keeps variants sorted and drops repeated spellings, so each label appears once
         * under its token.
         */
        Set<String> variants = new TreeSet<String>()
        Map<String, String> attrs = new HashMap<String, String>()
    }

    static void genICDO3MorphDictFile(File input, File output) {
        Collection<DictEntry> entries = new ArrayList<DictEntry>()
        DictEntry entry = null
        // Rows are grouped by order: a 'title' row opens an entry and every following row adds a
        // variant to it, so each title row must precede its synonym rows.
        input.withReader('utf8') {
            // skip the header line
            it.readLine()
            String line = null
            while ((line = it.readLine()) != null) {
                String[] fields = line.split('\t')
                if (fields[1] == 'title') {
                    entry = new DictEntry()
                    entries << entry
                    entry.code = fields[0]
                    entry.canonLabel = fields[2]
                    // The title text is stored as given; only the canonical attribute and the
                    // other variants have double quotes removed.
                    entry.variants << fields[2]
                }
                else {
                    entry.variants << fields[2].replaceAll('"', '')
                }
            }
        }
        Writer writer = output.newWriter('utf8')
        writer.write('<?xml version="1.0" encoding="UTF-8" ?>\n')
        MarkupBuilder builder = new MarkupBuilder(writer)
        builder.synonym() {
            // Entries are written in input order, because the list preserves the order of the
            // title rows.
            entries.each { DictEntry e ->
                token(canonical:e.canonLabel.replaceAll('"', ''),
                        SemClass:'Morph',
                        AttributeType:'ICDO-3',
                        AttributeValue:e.code) {
                    e.variants.each { String label ->
                        builder.variant(base:label)
                    }
                }
            }
        }
        writer.close()
    }

    static void genNAACCRDictFile(File input, File output) {
        Collection<DictEntry> entries = new ArrayList<DictEntry>()
        DictEntry entry = null
        input.withReader('utf8') {
            // Auto-detection lets the parser choose the separator and quoting, and the header row
            // supplies the column names used below.
            def data = CsvParser.parseCsv(autoDetect:true, it)
            for (line in data) {
                // Each CSV row becomes its own entry with a single variant, so repeated terms are
                // not merged.
                entry = new DictEntry()
                entry.canonLabel = line.'term'
                entry.code = line.'naaccrid'
                entry.variants << line.'term'
                entry.attrs['NAACCRID'] = line.'naaccrid'
                entry.attrs['Term'] = line.'term'
                entry.attrs['TermType'] = line.'TermType'
                entry.attrs['Morph'] = line.'Morph'
                entry.attrs['Histo'] = line.'Histo'
                entry.attrs['Behavior'] = line.'Behavior'
                entry.attrs['Site'] = line.'Site'
                entries << entry
            }

            // Writing happens inside the reader closure, after every row has been collected.
            Writer writer = output.newWriter('utf8')
            writer.write('<?xml version="1.0" encoding="UTF-8" ?>\n')
            MarkupBuilder builder = new MarkupBuilder(writer)
            builder.synonym() {
                entries.each { DictEntry e ->
                    token(canonical:e.attrs['Term'],
                            SemClass:e.attrs['TermType'],
                            AttributeType:'NAACCRID',
                            AttributeValue:e.attrs['NAACCRID']) {
                        e.variants.each { String label ->
                            builder.variant(base:label)
                        }
                    }
                }
            }
            writer.close()
        }
    }

    static void genRevisedZenlaLiaDictFile(File input, File output) {
        Map<String, DictEntry> entries = new HashMap<String, DictEntry>()
        DictEntry entry
        input.withReader('utf8') {
            def data = CsvParser.parseCsv(autoDetect:true, it)
            for (line in data) {
                // Removes ', NOS' in any case, so 'Carcinoma, NOS' becomes 'Carcinoma'.
                def term = line.'Term'.replaceAll('(?i), NOS', '')
                // Rows that share a Code merge into one entry. A row whose Canonical column is
                // exactly 'TRUE' sets the label, and a later such row overwrites it; without one,
                // the label stays null.
                entry = entries[line.'Code']
                if (entry == null) {
                    entry = new DictEntry()
                    entry.code = line.'Code'
                }
                if (line.'Canonical' == 'TRUE')
                    entry.canonLabel = term
                entry.variants << term
                entries[line.'Code'] = entry
            }
            Writer writer = output.newWriter('utf8')
            writer.write('<?xml version="1.0" encoding="UTF-8" ?>\n')
            MarkupBuilder builder = new MarkupBuilder(writer)
            builder.synonym() {
                // HashMap iteration order is unspecified, so token order may not follow the input.
                entries.each { e ->
                    token(canonical: e.value.canonLabel,
                            Code: 'ICD0',
                            Value: e.value.code) {
                        e.value.variants.each { String label ->
                            builder.variant(base:label)
                        }
                    }
                }
            }
            writer.close()
        }
    }

    static void main (String... args) {
        // The input is found on the classpath, while the output path is resolved against the
        // working directory.
        def input = new File(DictCreator.getResource('/icdo3/Morphenglish.txt').toURI())
        def output = new File('src/main/resources/dict/Morphenglish.xml')
        DictCreator.genICDO3MorphDictFile(input, output)
    }


}
