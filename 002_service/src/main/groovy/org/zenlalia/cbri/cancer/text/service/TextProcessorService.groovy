/*
 * Spring Boot REST service that takes JSON suggestion requests on POST /suggest and hands each one
 * to a RequestReceiver through a Reactor event bus. The handler returns without a result. The
 * constructor builds the event-loop reactor and registers the receiver under the 'requests' key
 * before any request can be published.
 */
package org.zenlalia.cbri.cancer.text.service

import groovy.util.logging.Log4j
import org.apache.log4j.BasicConfigurator
import org.apache.log4j.Level
import org.springframework.boot.SpringApplication
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RequestMethod
import org.springframework.web.bind.annotation.RestController
import org.springframework.web.client.RestClientException

import reactor.core.Environment
import reactor.core.Reactor
import reactor.core.spec.Reactors
import reactor.event.Event

import static reactor.event.selector.Selectors.$

@SpringBootApplication
@RestController
@Log4j
class TextProcessorService {
    Environment env
    Reactor reactor
    RequestReceiver receiver

    TextProcessorService() {
        // Sets this class's logger to INFO so the per-request log line in suggest is emitted.
        log.level = Level.INFO

        receiver = new RequestReceiver()
        // event-loop reactor; incoming requests are handed to the receiver
        reactor = Reactors.reactor().env(new Environment()).dispatcher(Environment.EVENT_LOOP).get()
        // The selector key must match the 'requests' key that suggest publishes to, or events
        // reach no consumer.
        reactor.on($('requests'), receiver)
    }

    static void setupClass() {
        BasicConfigurator.configure()
    }

    @RequestMapping(method = RequestMethod.POST, produces = ["application/json"], value = '/suggest', consumes = ["application/json"])
    void suggest(@RequestBody(required= true) SuggestionRequest request) {
        log.info("processing request")
        try {
            reactor.notify('requests', Event.wrap(request))
        } catch (RestClientException e) {
            log.error("${e.message}")
            // Spring answers this with HTTP 500 through the exception's response status.
            throw new TextProcessorServiceExceptions(e.message)
        }
    }

    static void main(String... args) {
        setupClass()
        SpringApplication.run TextProcessorService, args
    }
}
