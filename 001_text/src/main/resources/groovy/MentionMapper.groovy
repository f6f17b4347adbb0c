// One DictionaryIdentifiedAnnotation per ConceptMapper DictTerm, over the same span.
import static org.zenlalia.cbri.dsl.UIMAUtil.*

import org.apache.uima.conceptMapper.DictTerm
import org.zenlalia.cbri.cancer.type.DictionaryIdentifiedAnnotation

select(type: DictTerm).each { DictTerm term ->
    DictionaryIdentifiedAnnotation mention = new DictionaryIdentifiedAnnotation(jcas, term.begin, term.end)
    mention.dictSource = term
    mention.polarity = 1
    mention.addToIndexes()
}
