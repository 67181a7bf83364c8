package app.descriptor;

/**
 * A declaration that can be called, such as a property's setter.
 */
public interface CallableDescriptor extends DeclarationDescriptor {
}
