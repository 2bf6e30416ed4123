package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class TransactionConfigs implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

}
