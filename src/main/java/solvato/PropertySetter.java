/*
 * Drives a bean-style property through an animation. onFade turns the fraction into a pair of
 * neighbouring key values, the interpolator blends them, and the result is written by reflection.
 * The setter is looked up on the first step from that value's runtime type and cached for all
 * later steps. Failures are logged, never thrown.
 */
package solvato;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An {@link Animation} that writes a property of an object on every step of a fade: the property
 * {@code name} is set through the object's {@code setName} method to the value the interpolator
 * gives between the key values (spread evenly over the fade; the first value at 0, the last at 1).
 */
public final class PropertySetter implements Animation {

    private static final Logger LOG = Logger.getLogger(PropertySetter.class.getName());

    private final Object target;
    private final String property;
    private final Interpolator interpolator;
    private final Object[] values;
    private Method setter;

    public PropertySetter(Object target, String property, Interpolator interpolator, Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("No values for property " + property);
        }
        this.target = target;
        this.property = property;
        this.interpolator = interpolator;
        // The array is copied, so later changes to the caller's array don't alter the fade.
        this.values = values.clone();
    }

    @Override
    public void onFade(float fraction) {
        set(valueAt(fraction));
    }

    /** The value at the fraction (0 to 1) of the fade. */
    private Object valueAt(float fraction) {
        if (values.length == 1) {
            return values[0];
        }
        // Example with three values: intervals is 2, and fraction 0.75 gives 1.5, index 1 and
        // local 0.5, halfway between values[1] and values[2]. Fraction 1 gives index min(2, 1) = 1
        // and local 1, so the last value is reached without reading past the array.
        float f = Math.max(0f, Math.min(1f, fraction));
        int intervals = values.length - 1;
        int index = Math.min((int) (f * intervals), intervals - 1);
        float local = f * intervals - index;
        return interpolator.interpolate(values[index], values[index + 1], local);
    }

    private void set(Object value) {
        try {
            // If the lookup throws, setter stays null and the search is tried again on the next
            // step.
            if (setter == null) {
                setter = findSetter(value);
            }
            setter.invoke(target, value);
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Can't set " + property + " of " + target, e);
        }
    }

    private Method findSetter(Object value) throws NoSuchMethodException {
        String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == 1
                    && (value == null || MethodType.methodType(m.getParameterTypes()[0]).wrap().returnType().isInstance(value))) {
                return m;
            }
        }
        throw new NoSuchMethodException(name);
    }
}
