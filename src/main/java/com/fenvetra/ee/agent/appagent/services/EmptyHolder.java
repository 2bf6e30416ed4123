/*
 * Declares an empty package-private class with no members.
 */
package com.fenvetra.ee.agent.appagent.services;

class EmptyHolder {
}
