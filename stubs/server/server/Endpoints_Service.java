// Part of the backend stand-in: the service endpoints.
package server;

class Endpoints_Service {

    static void register(final StubServer s) {
    }
}
