/*
 * Tests DictCreator by parsing the XML it writes with XmlSlurper and checking tokens, codes,
 * canonical names and variants. main writes the Morph dictionary into the source resources, while
 * the NAACCR and ZenlaLia generators read CSV fixtures and write to temp files. The expected
 * outputs differ between formats: NAACCR keeps repeated codes as separate tokens, and ZenlaLia
 * merges rows that share a code and drops ", NOS" from the canonical name.
 */
package org.zenlalia.cbri.cancer.text

import org.junit.jupiter.api.Test

import static org.junit.jupiter.api.Assertions.assertEquals

class DictCreatorTest {

    @Test
    void morphMainWritesOneTokenPerTitleRowWithItsSynonyms() {
        // main takes no arguments here and writes its output into src/main/resources, so running
        // this test rewrites that file before the next line reads it back.
        DictCreator.main()
        def synonym = new XmlSlurper().parse(new File('src/main/resources/dict/Morphenglish.xml'))
        // The order of the asserted list is the token order in the written file.
        assertEquals(['8010/3', '8140/3', '8500/3', '8520/3'], synonym.token*.@AttributeValue*.text())
        def duct = synonym.token.find { it.@AttributeValue == '8500/3' }
        assertEquals('Infiltrating duct carcinoma, NOS', duct.@canonical.text())
        assertEquals(['Ductal carcinoma, NOS', 'Infiltrating duct carcinoma, NOS', 'Invasive ductal carcinoma'], duct.variant*.@base*.text())
    }

    @Test
    void naaccrKeepsEveryRowAsItsOwnEntry() {
        File out = File.createTempFile('naaccr', '.xml')
        DictCreator.genNAACCRDictFile(new File('src/test/resources/data/naaccr.csv'), out)
        def tokens = new XmlSlurper().parse(out).token
        // Code 521 appears twice, so a repeated code in the CSV still yields two separate tokens.
        assertEquals(['521', '521', '400'], tokens*.@AttributeValue*.text())
        assertEquals(['Histology', 'Histology', 'Site'], tokens*.@SemClass*.text())
        assertEquals('Breast', tokens[2].variant.@base.text())
    }

    @Test
    void zenlaLiaMergesRowsByCodeAndDropsNos() {
        File out = File.createTempFile('zenlalia', '.xml')
        DictCreator.genRevisedZenlaLiaDictFile(new File('src/test/resources/data/zenlalia.csv'), out)
        def tokens = new XmlSlurper().parse(out).token
        // The ZenlaLia format keys tokens by a Value attribute, while the other two formats use
        // AttributeValue.
        def duct = tokens.find { it.@Value == '8500/3' }
        assertEquals('Infiltrating duct carcinoma', duct.@canonical.text())
        assertEquals(['Infiltrating duct carcinoma', 'Invasive ductal carcinoma'], duct.variant*.@base*.text())
        assertEquals('Lobular carcinoma', tokens.find { it.@Value == '8520/3' }.@canonical.text())
        // Only two tokens remain, so CSV rows with the same code collapse into one token.
        assertEquals(2, tokens.size())
    }
}
