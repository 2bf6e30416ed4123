package com.fenvetra.ee.rest.controller;

public class ResourceInfo {
}
