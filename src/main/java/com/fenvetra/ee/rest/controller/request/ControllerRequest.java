package com.fenvetra.ee.rest.controller.request;

public interface ControllerRequest {
}
