/*
 * Unchecked exception that Spring maps to a 404 response with reason "No such schema" when it
 * escapes a request handler.
 */
package org.zenlalia.cbri.cancer.text.service

import org.springframework.http.HttpStatus
import org.springframework.web.bind.annotation.ResponseStatus

@ResponseStatus(value=HttpStatus.NOT_FOUND, reason="No such schema")
class AbstractionSchemaNotFoundException extends RuntimeException {

}
