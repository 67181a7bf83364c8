/*
 * Variable descriptor that is itself a ValueGetter and also exposes its getter accessor and
 * delegate object.
 */
package app.descriptor;

import functions.ValueGetter;

public interface PropertyDescriptor extends VariableDescriptor, ValueGetter {
    public PropertyDescriptor.Getter getGetter();

    public Object getDelegate();

    public interface Getter extends VariableDescriptor.VariableAccessor, ValueGetter {
    }
}
