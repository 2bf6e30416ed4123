package com.fenvetra.ee.util.javaspecific;

import java.util.ArrayList;

public class CompatList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 1L;
}
