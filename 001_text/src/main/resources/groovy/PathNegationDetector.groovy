// Sets polarity -1 on each mention that a negation cue precedes within its sentence.
import static org.zenlalia.cbri.dsl.UIMAUtil.*

import org.apache.ctakes.typesystem.type.textspan.Sentence
import org.apache.uima.fit.util.JCasUtil
import org.zenlalia.cbri.cancer.type.DictionaryIdentifiedAnnotation

def cue = ~/(?i)\b(no|not|negative for|without|free of|absence of|absent)\b/

select(type: DictionaryIdentifiedAnnotation).each { DictionaryIdentifiedAnnotation mention ->
    Sentence sentence = JCasUtil.selectCovering(jcas, Sentence, mention.begin, mention.end).find()
    int start = sentence ? sentence.begin : 0
    if (jcas.documentText.substring(start, mention.begin) =~ cue)
        mention.polarity = -1
}
