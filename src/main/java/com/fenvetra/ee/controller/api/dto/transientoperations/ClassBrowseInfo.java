package com.fenvetra.ee.controller.api.dto.transientoperations;

public class ClassBrowseInfo {
}
