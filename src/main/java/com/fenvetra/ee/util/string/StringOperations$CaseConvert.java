/*
 * Package-private enum of three case settings: none, lower_case and upper_case.
 */
package com.fenvetra.ee.util.string;

enum StringOperations$CaseConvert {
    none,
    lower_case,
    upper_case
}
