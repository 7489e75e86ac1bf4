// Part of the backend stand-in: the forum endpoints.
package server;

class Endpoints_Forum {

    static void register(final StubServer s) {
    }
}
