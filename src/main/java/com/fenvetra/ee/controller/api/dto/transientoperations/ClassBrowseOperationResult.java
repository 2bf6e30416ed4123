package com.fenvetra.ee.controller.api.dto.transientoperations;

public class ClassBrowseOperationResult {
    private ClassBrowseInfo[] classesInfo;

    public void setClassesInfo(ClassBrowseInfo[] classesInfo) {
        this.classesInfo = classesInfo;
    }
}
