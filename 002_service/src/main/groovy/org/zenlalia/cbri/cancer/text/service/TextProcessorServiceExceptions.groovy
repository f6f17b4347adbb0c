/*
 * Thrown from a handler, this unchecked exception makes Spring reply HTTP 500 with a fixed reason.
 */
package org.zenlalia.cbri.cancer.text.service

import org.springframework.http.HttpStatus
import org.springframework.web.bind.annotation.ResponseStatus

@ResponseStatus(value = HttpStatus.INTERNAL_SERVER_ERROR, reason = "Error loading abstraction")
class TextProcessorServiceExceptions extends RuntimeException {
    TextProcessorServiceExceptions(String message) { super(message) }
}
