// Part of the backend stand-in: the orders endpoints.
package server;

class Endpoints_Orders {

    static void register(final StubServer s) {
    }
}
