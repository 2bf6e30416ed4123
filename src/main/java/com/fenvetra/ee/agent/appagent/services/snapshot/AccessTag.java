/*
 * Empty marker type, passed only as an ignored argument to CallCounter's constructor.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

class AccessTag {
    AccessTag() {
        super();
    }
}
