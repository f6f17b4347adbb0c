// The ids of the Segments that SentenceDetector parses.
['SIMPLE_SEGMENT']
