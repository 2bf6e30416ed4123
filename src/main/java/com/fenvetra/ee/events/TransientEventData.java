package com.fenvetra.ee.events;

public class TransientEventData {
}
