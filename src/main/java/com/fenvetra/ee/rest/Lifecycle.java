package com.fenvetra.ee.rest;

public class Lifecycle {
}
