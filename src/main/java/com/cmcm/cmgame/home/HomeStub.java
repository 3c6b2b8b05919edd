/*
 * Package-private class with no members or behavior.
 */
package com.cmcm.cmgame.home;

class HomeStub {
}
