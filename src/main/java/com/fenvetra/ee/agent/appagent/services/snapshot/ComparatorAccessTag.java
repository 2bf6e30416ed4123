package com.fenvetra.ee.agent.appagent.services.snapshot;

class ComparatorAccessTag {
    ComparatorAccessTag() {
        super();
    }
}
