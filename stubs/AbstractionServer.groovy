/*
 * Stand-in for the abstraction server, which lies outside this project. It serves the abstraction
 * schema JSON it is given at /schema and takes the suggestions that the service POSTs to
 * /suggestions, handing each one, as the JSON text that arrived, to a closure; main prints them.
 */
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

class AbstractionServer {

    static HttpServer start(String schemaJson, int port, Closure onSuggestion) {
        HttpServer server = HttpServer.create(new InetSocketAddress('localhost', port), 0)
        server.createContext('/schema') { HttpExchange exchange -> reply(exchange, 200, schemaJson) }
        server.createContext('/suggestions') { HttpExchange exchange ->
            onSuggestion(exchange.requestBody.getText('UTF-8'))
            reply(exchange, 201, '{}')
        }
        server.start()
        server
    }

    static void reply(HttpExchange exchange, int status, String json) {
        byte[] body = json.getBytes('UTF-8')
        exchange.responseHeaders.add('Content-Type', 'application/json')
        exchange.sendResponseHeaders(status, body.length)
        exchange.responseBody.withStream { it.write(body) }
    }

    // args: the schema JSON file, and the port (8081 if not given)
    static void main(String... args) {
        int port = args.length > 1 ? args[1] as int : 8081
        start(new File(args[0]).getText('UTF-8'), port) { String suggestion -> println suggestion }
        println "abstraction server stand-in: http://localhost:${port}/schema, http://localhost:${port}/suggestions"
    }
}
