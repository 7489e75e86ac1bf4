// Part of the backend stand-in: the push endpoints.
package server;

class Endpoints_Push {

    static void register(final StubServer s) {
    }
}
