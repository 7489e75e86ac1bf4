// Part of the backend stand-in: the manager endpoints.
package server;

class Endpoints_Manager {

    static void register(final StubServer s) {
    }
}
