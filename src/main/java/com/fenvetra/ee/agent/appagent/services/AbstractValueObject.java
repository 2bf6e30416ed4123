/*
 * Forces every subclass to supply its own equals, hashCode and toString, since all three are
 * redeclared abstract over ValueObject.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.util.ValueObject;

abstract class AbstractValueObject implements ValueObject {
    @Override
    public abstract boolean equals(Object obj);

    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();
}
