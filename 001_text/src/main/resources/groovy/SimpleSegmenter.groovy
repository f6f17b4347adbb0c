// One Segment over the whole document; PathReportSegmentsToParse names its id.
import org.apache.ctakes.typesystem.type.textspan.Segment

Segment segment = new Segment(jcas, 0, jcas.documentText.length())
segment.id = 'SIMPLE_SEGMENT'
segment.addToIndexes()
