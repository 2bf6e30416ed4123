/*
 * Declares an enum with no constants, holding only a public static flag that starts false.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb;

public enum EJBType {
    ;

    public static boolean stateFlag;
}
