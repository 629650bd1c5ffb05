// Stands in for Forge's MinecraftForge and its event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus {
        private final List<Method> listeners = new ArrayList<>();

        public void register(Class<?> subscriber) {
            for (Method method : subscriber.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class)) listeners.add(method);
            }
        }

        /**
         * Ignores priority and cancellation, both of which Forge's bus honours.
         */
        public void post(Object event) {
            for (Method listener : listeners) {
                if (!listener.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    listener.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
