package com.fenvetra.ee.events;

public interface ContentSummarizer {
}
