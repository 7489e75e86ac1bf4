// Part of the backend stand-in: the account endpoints.
package server;

class Endpoints_Account {

    static void register(final StubServer s) {
    }
}
