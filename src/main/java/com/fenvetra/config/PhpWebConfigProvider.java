package com.fenvetra.config;

/**
 * The rule parser of the PHP web entry points: the servlet rules of {@link WebConfigProvider}.
 */
public class PhpWebConfigProvider extends WebConfigProvider {
}
