// Sets polarity -1 on each mention that a negation cue precedes within its sentence, the span
// that ConceptMapper matched it in.
import static org.zenlalia.cbri.dsl.UIMAUtil.*

import org.zenlalia.cbri.cancer.type.DictionaryIdentifiedAnnotation

def cue = ~/(?i)\b(no|not|negative for|without|free of|absence of|absent)\b/

select(type: DictionaryIdentifiedAnnotation).each { DictionaryIdentifiedAnnotation mention ->
    if (jcas.documentText.substring(mention.dictSource.enclosingSpan.begin, mention.begin) =~ cue)
        mention.polarity = -1
}
