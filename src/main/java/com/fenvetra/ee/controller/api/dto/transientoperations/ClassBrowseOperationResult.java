/*
 * Result of a class browse operation. It holds one array of found classes, which is filled only
 * through its setter.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

public class ClassBrowseOperationResult implements ITransientOperationResult {
    private static final long serialVersionUID = 1L;

    private ClassBrowseInfo[] classesInfo;

    public void setClassesInfo(ClassBrowseInfo[] classesInfo) {
        this.classesInfo = classesInfo;
    }
}
