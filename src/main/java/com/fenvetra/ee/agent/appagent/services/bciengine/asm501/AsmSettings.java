/*
 * Holds one fixed integer constant and one mutable static counter for this package.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

public class AsmSettings
{
    public static final int ASM_API = 327680;
    public static int counter;
}
