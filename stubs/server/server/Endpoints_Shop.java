// Part of the backend stand-in: the shop endpoints.
package server;

class Endpoints_Shop {

    static void register(final StubServer s) {
    }
}
