package app.descriptor;

/**
 * Root of the descriptor types: anything declared (a classifier, a member, a callable).
 */
public interface DeclarationDescriptor {
}
