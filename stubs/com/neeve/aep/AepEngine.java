// Stand-in for the com.neeve platform, which no registry serves: the engine that hosts one app. It
// hands the app itself and its sender, creates the app's state once, and passes each message to the
// app's handler for that message type, one message at a time.
package com.neeve.aep;

import com.neeve.aep.annotations.EventHandler;
import com.neeve.server.app.annotations.AppInjectionPoint;
import com.neeve.server.app.annotations.AppStateFactoryAccessor;
import com.neeve.sma.MessageView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class AepEngine {
    public enum HAPolicy {
        StateReplication
    }

    private final Object _app;
    private final AepMessageSender _messageSender = new AepMessageSender();
    private final HashMap<Class<?>, Method> _handlers = new HashMap<Class<?>, Method>();
    private final Object _state;

    public AepEngine(Object app) throws ReflectiveOperationException {
        _app = app;
        IAepApplicationStateFactory stateFactory = null;
        for (Method method : app.getClass().getMethods()) {
            if (method.isAnnotationPresent(AppInjectionPoint.class)) {
                method.invoke(app, method.getParameterTypes()[0] == AepEngine.class ? this : _messageSender);
            } else if (method.isAnnotationPresent(AppStateFactoryAccessor.class)) {
                stateFactory = (IAepApplicationStateFactory)method.invoke(app);
            } else if (method.isAnnotationPresent(EventHandler.class)) {
                _handlers.put(method.getParameterTypes()[0], method);
            }
        }
        _state = stateFactory.createState(null);
    }

    /**
     * Runs the request's handler in the calling thread and returns the reply that it sent, or null
     * when it sent none. The handler has ended when this returns, so the timeout is never reached.
     */
    public synchronized MessageView injectRequestAndWaitForReply(MessageView request, int timeout) {
        final Method handler = _handlers.get(request.getClass());
        if (handler == null) {
            throw new IllegalArgumentException("no handler for " + request.getClass().getSimpleName());
        }
        _messageSender._reply = null;
        try {
            handler.invoke(_app, request, _state);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return _messageSender._reply;
    }
}
