/*
 * Orders custom match point definitions by descending rule priority: p2 - p1 is positive when o2
 * ranks higher, so priority 10 sorts before priority 3.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import java.util.Comparator;

class PriorityComparator implements Comparator<CustomMatchPointDefinition> {

    public int compare(CustomMatchPointDefinition o1, CustomMatchPointDefinition o2) {
        int p1 = o1.getMatchPointRule().getPriority();
        int p2 = o2.getMatchPointRule().getPriority();

        return p2 - p1;
    }
}
