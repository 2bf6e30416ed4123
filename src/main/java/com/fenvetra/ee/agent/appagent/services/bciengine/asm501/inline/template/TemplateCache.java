package com.fenvetra.ee.agent.appagent.services.bciengine.asm501.inline.template;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The templates read so far, by the name of their class.
 */
public final class TemplateCache {
    /**
     * One cache serves the whole process. Its map allows concurrent reads and puts.
     */
    private static final TemplateCache instance = new TemplateCache();

    private final ConcurrentHashMap<String, MethodTemplateData> templates = new ConcurrentHashMap<String, MethodTemplateData>();

    private TemplateCache() {
    }

    public static TemplateCache getInstance() {
        return instance;
    }

    public MethodTemplateData get(String templateClassName) {
        return templates.get(templateClassName);
    }

    /**
     * Keeps the template under the name of its class, unless one is kept already.
     *
     * @return the template kept before, or null
     */
    public MethodTemplateData putIfAbsent(MethodTemplateData key, MethodTemplateData template) {
        return templates.putIfAbsent(key.getClassName(), template);
    }
}
