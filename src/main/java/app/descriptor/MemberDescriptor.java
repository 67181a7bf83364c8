package app.descriptor;

/**
 * A declaration that is a member: a function or a variable.
 */
public interface MemberDescriptor extends DeclarationDescriptor {
}
