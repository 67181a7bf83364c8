package app.descriptor;

import functions.ValueSetter;

/**
 * A descriptor for a mutable property, i.e. a property defined with "var"
 */
public interface MutablePropertyDescriptor extends PropertyDescriptor, VariableDescriptor {
    /**
     * The setter is itself a callable descriptor and can write the property's value.
     */
    public MutablePropertyDescriptor.Setter getSetter();

    public interface Setter extends CallableDescriptor, ValueSetter {
    }
}
