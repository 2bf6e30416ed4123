/*
 * Two event correlation kinds: an added id and a file download URL.
 */
package com.fenvetra.ee.controller.api.constants;

public enum EventCorrelationType {
    ADD_ID,
    FILE_DOWNLOAD_URL
}
