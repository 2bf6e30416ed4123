package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.BaseRestRequest;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.rest.controller.request.RestResponse;
import com.fenvetra.ee.util.spi.ControllerResponse;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The default ConfigRequest, which the {@link DelegatingKernelFactory} makes when no delegate makes one: it posts
 * the values that the agent set on it to the controller, each as a parameter under its field's name. As an
 * answer it carries nothing: reading the controller's configuration is a delegate's work.
 */
class DefaultConfigRequest extends ConfigRequest {

    private static final Logger log = Logger.getLogger(DefaultConfigRequest.class);

    public ControllerResponse send() {
        return post(this, ConfigRequest.class);
    }

    /**
     * Posts the request's set values of the given type's fields that hold a text, a number or a flag.
     */
    static ControllerResponse post(Object request, Class<?> type) {
        // An empty anonymous subclass, so the request is sent with BaseRestRequest's own
        // behaviour.
        BaseRestRequest restRequest = new BaseRestRequest(new LoggerAdapter(log)) {
        };
        try {
            // getDeclaredFields covers only the given type, not its superclasses. Its order is
            // unspecified, so parameters may be set in any order.
            for (Field field : type.getDeclaredFields()) {
                Class<?> valueType = field.getType();
                // Static fields are shared rather than per request. Boxed numbers, other objects
                // and arrays are skipped, so an Integer field is never sent.
                if (Modifier.isStatic(field.getModifiers())
                        || !(valueType.isPrimitive() || valueType == String.class)) {
                    continue;
                }
                // Needed for private and protected fields; without it, get throws
                // IllegalAccessException.
                field.setAccessible(true);
                Object value = field.get(request);
                // Primitives are never null, so they are always sent, zero and false included: an
                // int field of 0 goes out as "0". Only a null String is left out.
                if (value != null) {
                    restRequest.setParameter(field.getName(), String.valueOf(value));
                }
            }
            return restRequest.send();
        } catch (IllegalAccessException e) {
            return new RestResponse(e);
        } catch (ControllerException e) {
            return new RestResponse(e);
        }
    }
}
