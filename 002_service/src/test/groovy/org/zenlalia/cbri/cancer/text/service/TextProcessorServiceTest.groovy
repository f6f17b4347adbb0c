/*
 * End-to-end test of TextProcessorService against the stub abstraction server. The stub is started
 * on an OS-chosen port with the shared schema JSON, and the service is started on another free
 * port. Each test POSTs a suggestion request naming the stub's /schema and /suggestions URLs, then
 * waits on a static queue for the JSON that the service posts back to the stub.
 */
package org.zenlalia.cbri.cancer.text.service

import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.springframework.web.client.RestTemplate

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import static org.junit.jupiter.api.Assertions.assertEquals
import static org.junit.jupiter.api.Assertions.assertNull

class TextProcessorServiceTest {

    /**
     * The stub's closure runs on its HTTP thread and adds each posted body here, and the test
     * thread blocks on poll until one arrives.
     */
    static BlockingQueue<String> arrived = new LinkedBlockingQueue<String>()
    static int abstractionPort
    static int servicePort

    @BeforeAll
    static void startServiceAndAbstractionServer() {
        // Port 0 lets the OS pick a free port, and the real one is read back from the bound server
        // address.
        abstractionPort = AbstractionServer.start(new File('../stubs/schema.json').getText('UTF-8'), 0) { arrived << it }.address.port
        // A socket is opened on port 0 only to learn a free port number, then closed so the
        // service can bind it.
        servicePort = new ServerSocket(0).withCloseable { it.localPort }
        TextProcessorService.main("--server.port=${servicePort}".toString())
    }

    static Suggestion suggest(String text) {
        // The response body is ignored (Void), because the suggestion comes back separately as a
        // POST to the stub.
        new RestTemplate().postForEntity("http://localhost:${servicePort}/suggest".toString(), new SuggestionRequest(
                abstractor_abstraction_schema_id: 1,
                abstractor_abstraction_schema_uri: "http://localhost:${abstractionPort}/schema",
                abstractor_abstraction_abstractor_suggestions_uri: "http://localhost:${abstractionPort}/suggestions",
                source_id: 7, text: text), Void)
        // Waits up to 60 seconds, and when nothing arrives the method returns null instead of
        // parsing.
        String json = arrived.poll(60, TimeUnit.SECONDS)
        json == null ? null : new ObjectMapper().readValue(json, SuggestionContainer).abstractor_suggestion
    }

    @Test
    void suggestsEachFoundValueAndLeavesNegatedOnesOut() {
        Suggestion found = suggest('Invasive ductal carcinoma. Margins negative for lobular carcinoma.')
        assertEquals('infiltrating duct carcinoma', found.value)
        assertEquals(7, found.source_id)
        assertEquals([new SuggestionSource(match_value: 'Invasive ductal carcinoma',
                sentence_match_value: 'Invasive ductal carcinoma.')], found.suggestion_sources)
        // No second suggestion arrives within 3 seconds, so the negated lobular carcinoma was not
        // suggested.
        assertNull(arrived.poll(3, TimeUnit.SECONDS))
    }

    @Test
    void answersUnknownWhenNothingMatches() {
        Suggestion unknown = suggest('Benign fibrofatty tissue.')
        // With no match, the single suggestion sets unknown to 1 and carries no value.
        assertEquals(1, unknown.unknown)
        assertNull(unknown.value)
    }
}
