// Part of the backend stand-in: the house endpoints.
package server;

class Endpoints_House {

    static void register(final StubServer s) {
    }
}
