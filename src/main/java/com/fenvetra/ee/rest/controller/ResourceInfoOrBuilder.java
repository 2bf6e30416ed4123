package com.fenvetra.ee.rest.controller;

public interface ResourceInfoOrBuilder {
}
