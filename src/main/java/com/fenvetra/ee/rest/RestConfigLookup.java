package com.fenvetra.ee.rest;

public interface RestConfigLookup {
}
