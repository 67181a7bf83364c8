/*
 * Marker type: a DeclarationDescriptor subtype that declares no members of its own.
 */
package app.descriptor;

public interface ClassifierDescriptor extends DeclarationDescriptor {
}
